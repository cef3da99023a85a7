/*
 * Holds one employee's day counts, pay amounts and dates as a plain bean; Lombok generates
 * accessors, equals and hashCode, and unset fields stay null.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class SalaryDays {
    private Integer employeesId;
    private BigDecimal probationDays;
    private BigDecimal becomingDays;
    private BigDecimal vacationDays;
    private BigDecimal monthBaseSalary;
    private Integer workType;
    private BigDecimal sceneAllowance;
    /**
     * Dates are kept as text here; no format is checked or parsed.
     */
    private String initiationTime;
    private String leaveDate;
    private BigDecimal specialDeduction;
    private BigDecimal newBaseSalary;

}
