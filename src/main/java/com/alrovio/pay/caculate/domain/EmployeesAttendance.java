/*
 * Lombok data holder for one employee's attendance, keyed by employee number: due, actual and
 * missed days by kind, attendance rate as text, and workday, weekend and holiday overtime.
 */
package com.alrovio.pay.caculate.domain;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 职工考勤
 */
@Data
public class EmployeesAttendance {

    private Integer id;

    private String employeesNumber;

    private BigDecimal shouldAttendanceDays;

    private BigDecimal actualAttendanceDays;

    private BigDecimal absenceDays;

    private BigDecimal casualLeaveDays;

    private BigDecimal sickLeaveDays;

    private BigDecimal absenteeismDays;

    private String attendanceRate;

    private BigDecimal workDateOvertime;

    private BigDecimal weekendOvertime;

    private BigDecimal holidaysOvertime;
}
