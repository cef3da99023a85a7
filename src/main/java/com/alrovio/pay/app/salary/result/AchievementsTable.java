/*
 * Flat row of one employee's value in one payroll column, with the column's code, name and group.
 */
package com.alrovio.pay.app.salary.result;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 工资单中员工某列的值
 */
@Data
public class AchievementsTable {

    private Integer employeeId;
    /** 列编码 */
    private String enName;
    /** 列名 */
    private String chName;
    /** 分组号 */
    private Integer tableType;
    /**
     * Raw cell text; amount is a separate decimal field.
     */
    private String value;
    /** 值的id */
    private Integer dataId;
    /** 工资月份（或年份） */
    private String date;
    /** 金额 */
    private BigDecimal amount;
}
