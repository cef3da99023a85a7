package com.alrovio.pay.caculate.domain;

import lombok.Data;

/**
 * Salary calculation formulas of one employee
 */
@Data
public class UserFormula {
    private int id;
    private String employeesNumber;//员工工号
    /**
     * Each formula is kept as raw text; nothing in this class parses or checks it.
     */
    private String baseSalaryFormula;//基本工资公式
    private String fullRewardFormula;//足勤奖公式
    private String strangePlaceAllowanceFormula;//驻外补贴公式
    private String qualificationsAllowanceFormula;//执业资格证津贴公式
    private String mealAllowanceFormula;//午餐补贴公式
    private String correspondedAllowanceFormula;//通信补贴公式
    private String allowanceFormula;//补贴公式
    private String otherSubsidyFormula;//其他补贴公式
    private String holidayExpensesFormula;//过节费公式
    private String heatAllowanceFormula;//取暖费公式
    private String sickLeaveChargedFormula;//病假扣款公式
    private String otherChargedFormula;//其他应扣公式
    private String sceneAllowanceFormula;//现场补贴公式
    private String actualMonthlySalaryFormula;//实发月工资公式
    private String monthlySubsidyBaseFormula;//月补贴基数公式
    private String commuterCarCostFormula;//班车费用公式
    private String overtimeSalaryFormula;//加班工资公式
    private String attendanceChargedFormula;//考勤扣款公式
    private String actualSubsidyFormula;//实发补贴公式
    private String individualIncomeTaxFormula;//个人所得税公式
    private String endowmentInsurancePersonalFormula;//个人养老保险公式
    private String medicalInsurancePersonalFormula;//个人医疗保险公式
    private String employmentInjuryInsurancePersonalFormula;//个人工伤保险公式
    private String maternityInsurancePersonalFormula;//个人生育保险公式
    private String unemploymentInsurancePersonalFormula;//个人失业保险公式
    private String housingFundPersonalFormula;//个人住房公积金公式
    private String endowmentInsuranceCompanyFormula;//单位养老保险公式
    private String medicalInsuranceCompanyFormula;//单位医疗保险公式
    /**
     * Kept as a String, so nothing here parses it as a date.
     */
    private String updateTime;//更新时间
}
