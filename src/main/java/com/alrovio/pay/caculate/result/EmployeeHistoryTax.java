/*
 * Holds one employee's tax amounts (income, two deductions and a tax deduction), with Lombok
 * generating accessors, equals, hashCode and toString.
 */
package com.alrovio.pay.caculate.result;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class EmployeeHistoryTax {

    private Integer employeeId;
    private BigDecimal taxIncome;
    private BigDecimal specialDeduction;
    private BigDecimal specialAdditional;
    private BigDecimal taxDeduction;

}
