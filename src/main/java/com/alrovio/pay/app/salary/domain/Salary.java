/*
 * Holds one salary record mapped to table t_salary: attendance day counts, base and performance
 * pay, subsidies, deductions, a completion flag and its date. Lombok generates the accessors,
 * equality and the no-argument constructor, so the class carries no logic of its own.
 */
package com.alrovio.pay.app.salary.domain;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Generated equals and hashCode compare every field, and callSuper=false leaves out the
 * superclass. Because BigDecimal equality is scale-sensitive, a record holding 1.0 differs from
 * one holding 1.00.
 */
@Table(name = "t_salary")
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
public class Salary {

    /**
     * The primary key, boxed as Integer so it can stay null until a value is assigned.
     */
    @Id
    private Integer id;

//    员工ID
    private Integer employeeId;
//    工种
    private Integer workType;
//    事假天数
    private BigDecimal casualLeaveDays;
//    病假天数
    private BigDecimal sickLeaveDays;
//    应出勤天数
    private BigDecimal shouldAttendanceDays;
//    实出勤天数
    private BigDecimal actualAttendanceDays;
//    旷工天数
    private BigDecimal absenceDays;
//    缺勤天数
    private BigDecimal absenteeismDays;
//    月基本工资
    private BigDecimal monthBaseSalary;
//    出勤率
    private BigDecimal attendanceRate;
//    实际月工资
    private BigDecimal actualMonthSalary;
//    月绩效工资
    private BigDecimal monthAchievementsSalary;
//    月补贴基数
    private BigDecimal monthSubsidyBase;
//    实际月补贴
    private BigDecimal actualMonthSubsidy;
//    工地补贴
    private BigDecimal workSubsidy;
//    外地补贴
    private BigDecimal strangePlaceAllowance;
//    职称补贴
    private BigDecimal qualificationsAllowance;
//    餐补
    private BigDecimal mealAllowance;
//    通信补
    private BigDecimal correspondedAllowance;
//    交补
    private BigDecimal allowance;
//    其他补贴
    private BigDecimal otherSubsidy;
//    节假日补贴
    private BigDecimal holidayExpenses;
//    取暖费
    private BigDecimal heatAllowance;
//    病假扣款
    private BigDecimal sickLeaveCharged;
//    通勤车费
    private BigDecimal commuterCarCost;
//    其他扣款
    private BigDecimal otherCharged;
//    福利发放ID
    private Integer welfareGrantId;
//    是否完结
    private Integer isComplete;
//    完结日期
    private Date completeDate;
//    更新时间
    private Date updateTime;
}
