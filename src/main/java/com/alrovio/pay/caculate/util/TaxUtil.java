/*
 * Computes withheld tax from cumulative income using seven progressive brackets. The taxable
 * amount is income minus both deductions and minus 5000 for each month, the matching bracket
 * applies its rate and quick deduction, taxDeduction is then subtracted, and negative results
 * become zero. The main method runs a twelve-month example.
 */
package com.alrovio.pay.caculate.util;

import java.math.BigDecimal;

public class TaxUtil {

    /**
     * Per-month allowance; it is scaled by the month argument, so month 12 removes 60000.
     */
    private static BigDecimal threshold = new BigDecimal("5000.00");
    public static BigDecimal caculateTax(BigDecimal taxIncome, BigDecimal specialDeduction, BigDecimal specialAdditional, BigDecimal taxDeduction, BigDecimal month){
        // All arguments must be non-null, as each is used directly in arithmetic.
        BigDecimal taxableIncome = taxIncome.subtract(specialDeduction).subtract(specialAdditional).subtract(threshold.multiply(month));

        BigDecimal tax=null;

        // Upper bounds are inclusive (compareTo below 1 means at most), and lower bounds are
        // exclusive (equal to 1 means greater). Taxable income at or below zero also lands here,
        // so for example -1000 gives -30 minus taxDeduction before clamping.
        if(taxableIncome.compareTo(new BigDecimal("36000")) <1){ // 3%     0
            tax = taxableIncome.multiply(new BigDecimal("0.03")).subtract(new BigDecimal("0")).subtract(taxDeduction);
        }
        // Example: taxable income 66000 gives 6600 - 2520 = 4080 before taxDeduction.
        if(taxableIncome.compareTo(new BigDecimal("144000")) <1 && taxableIncome.compareTo(new BigDecimal("36000")) == 1){ //10%  2520
            tax = taxableIncome.multiply(new BigDecimal("0.10")).subtract(new BigDecimal("2520")).subtract(taxDeduction);
        }
        if(taxableIncome.compareTo(new BigDecimal("300000")) <1 && taxableIncome.compareTo(new BigDecimal("144000")) == 1){ // 20%  16920
            tax = taxableIncome.multiply(new BigDecimal("0.20")).subtract(new BigDecimal("16920")).subtract(taxDeduction);
        }
        if(taxableIncome.compareTo(new BigDecimal("420000")) <1 && taxableIncome.compareTo(new BigDecimal("300000")) == 1){  // 25%  31920
            tax = taxableIncome.multiply(new BigDecimal("0.25")).subtract(new BigDecimal("31920")).subtract(taxDeduction);

        }
        if(taxableIncome.compareTo(new BigDecimal("660000")) <1 && taxableIncome.compareTo(new BigDecimal("420000")) == 1){  // 30%  52920
            tax = taxableIncome.multiply(new BigDecimal("0.30")).subtract(new BigDecimal("52920")).subtract(taxDeduction);
        }
        if(taxableIncome.compareTo(new BigDecimal("960000")) <1 && taxableIncome.compareTo(new BigDecimal("660000")) == 1){  // 35%  85920
            tax = taxableIncome.multiply(new BigDecimal("0.35")).subtract(new BigDecimal("85920")).subtract(taxDeduction);
        }
        // Everything above 960000 lands here, so together with the first branch every value
        // matches exactly one bracket and tax is set.
        if(taxableIncome.compareTo(new BigDecimal("960000")) == 1){  // 45%  181920
            tax = taxableIncome.multiply(new BigDecimal("0.45")).subtract(new BigDecimal("181920")).subtract(taxDeduction);

        }
        // 累计预扣：本月税额为负时不退税，记0
        return tax.max(new BigDecimal("0"));
    }

    /**
     * Worked case: 216000 - 54000 - 36000 - 60000 = 66000 taxable, 10% bracket, 6600 - 2520 - 3 =
     * 4077, printed with four decimal places from the multiplication scale.
     */
    public  static void main(String[] args) {
        BigDecimal income = new BigDecimal("216000.00");
        BigDecimal specialDeduction = new BigDecimal("54000.00");
        BigDecimal specialAdditional = new BigDecimal("36000.00");
        BigDecimal taxDeduction = new BigDecimal("3");
        BigDecimal month = new BigDecimal("12");

        BigDecimal tax = TaxUtil.caculateTax(income, specialDeduction, specialAdditional, taxDeduction, month);
        System.out.println(tax);
    }

}
