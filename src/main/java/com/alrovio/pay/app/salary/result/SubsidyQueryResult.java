/*
 * Subsidy list row, widened with an employee id plus hire and leave dates for per-employee totals.
 */
package com.alrovio.pay.app.salary.result;

import com.alrovio.pay.app.salary.domain.Subsidy;

import java.util.Date;

import lombok.Data;

/**
 * 补贴列表行；按员工统计时另有员工id、入职和离职日期
 */
@Data
public class SubsidyQueryResult extends Subsidy {

    private Integer employeeId;

    private Date initiationTime;

    private Date leaveDate;
}
