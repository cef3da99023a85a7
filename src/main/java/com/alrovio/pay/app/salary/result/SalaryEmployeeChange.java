/*
 * Counts are Integer while day totals are BigDecimal, so fractional days fit; Lombok supplies
 * accessors and every unset field reads null.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 某月 离职/入职/转正/公假/病假
 */
@Data
public class SalaryEmployeeChange {
    private Integer leaveNum;

    private Integer becomingNum;

    private Integer initiationNum;

    private Integer casualLeaveNum;

    private Integer sickLeaveNum;

    private BigDecimal casualLeaveDays;

    private BigDecimal sickLeaveDays;
}
