package com.alrovio.pay.caculate.domain;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 工资单实体
 */
@Data
public class PayRoll {
    /** id */
    private int id;

    /** 员工id */
    private int employeesId;

    /** 基本工资 */
    private BigDecimal baseSalary;

    /** 全勤奖 */
    private BigDecimal fullReward;

    /** 外地岗位补助 */
    private BigDecimal strangePlaceAllowance;

    /** 从业资格证补助 */
    private BigDecimal qualificationsAllowance;

    /** 餐补 */
    private BigDecimal mealAllowance;

    /** 通讯补助 */
    private BigDecimal correspondedAllowance;

    /** 补贴 */
    private BigDecimal allowance;

    /** 其他补贴 */
    private BigDecimal otherSubsidy;

    /** 节日慰问费 */
    private BigDecimal holidayExpenses;

    /** 取暖补助 */
    private BigDecimal heatAllowance;

    /** 病假等应扣款 */
    private BigDecimal sickLeaveCharged;

    /** 通勤车费用 */
    private BigDecimal commuterCarCost;

    /** 其他应扣款 */
    private BigDecimal otherCharged;

    /** 现场补贴 */
    private BigDecimal sceneAllowance;

    /** 实发月薪 */
    private BigDecimal actualMonthlySalary;

    /** 月度补贴基数 */
    private BigDecimal monthlySubsidyBase;

    /** 实发补贴 */
    private BigDecimal actualSubsidy;

    /** 加班工资 */
    private BigDecimal overtimeSalary;

    /** 考勤扣款 */
    private BigDecimal attendanceCharged;

    /** 个人缴纳的养老保险 */
    private BigDecimal endowmentInsurancePersonal;

    /** 个人缴纳的医疗保险 */
    private BigDecimal medicalInsurancePersonal;

    /** 个人缴纳的工伤保险 */
    private BigDecimal employmentInjuryInsurancePersonal;

    /** 个人缴纳的生育保险 */
    private BigDecimal maternityInsurancePersonal;

    /** 个人缴纳的失业保险 */
    private BigDecimal unemploymentInsurancePersonal;

    /** 个人缴纳的住房公积金 */
    private BigDecimal housingFundPersonal;

    /** 公司缴纳的养老保险 */
    private BigDecimal endowmentInsuranceCompany;

    /** 公司缴纳的医疗保险 */
    private BigDecimal medicalInsuranceCompany;

    /** 公司缴纳的工伤保险 */
    private BigDecimal employmentInjuryInsuranceCompany;

    /** 公司缴纳的生育保险 */
    private BigDecimal maternityInsuranceCompany;

    /** 公司缴纳的失业保险 */
    private BigDecimal unemploymentInsuranceCompany;

    /** 公司缴纳的住房公积金 */
    private BigDecimal housingFundCompany;

    /** 个人所得税 */
    private BigDecimal individualIncomeTax;

    /** 发布时间 */
    private String releaseTime;

    /** 创建时间 */
    private String createTime;
}
