/*
 * Monthly pay-sheet summary: the sheet's id, status and amount, plus headcount and totals of gross
 * pay, tax and net pay.
 */
package com.alrovio.pay.app.salary.result;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 某月工资单汇总
 */
@Data
public class SalaryInfo {

    /** 工资月份 */
    private String date;
    private Integer organzationId;
    /** 工资单id */
    private Integer menuId;
    /** 发放状态 */
    private Integer status;
    /** 工资单金额 */
    private BigDecimal amount;
    /** 人数 */
    private Integer empNum;
    /** 应发合计 */
    private BigDecimal shouldSalary;
    /** 个税合计 */
    private BigDecimal tax;
    /** 实发合计 */
    private BigDecimal actualSalary;
}
