/*
 * Holds one row of a salary summary spreadsheet, with a department name, its head count and
 * BigDecimal amounts for pay, tax and the personal and company shares of each insurance, housing
 * fund and annuity item. EasyPoi's Excel annotations map each field to a column that is 20 wide
 * with height 20. Fields sharing a groupName, "个人部分" for personal or "公司部分" for company, are
 * placed under that common group header, so the same column name, such as 养老保险, can appear once in
 * each group without clashing.
 */
package com.alrovio.pay.app.salary.template;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok's Data annotation generates the getters, setters, equals, hashCode and toString, so the
 * class holds no logic. Every amount is a nullable BigDecimal wrapper, so a caller that adds
 * values must handle fields that were never set.
 */
@Data
public class SummarTemplate {
    /**
     * 部门
     */
    @Excel(name = "部门", width = 20, height = 20)
    private String departmentName;
    /**
     * 人数
     */
    @Excel(name = "人数", width = 20, height = 20)
    private Integer nums;
    /**
     * 养老保险（个人）
     */
    @Excel(name = "养老保险", groupName = "个人部分", width = 20, height = 20)
    private BigDecimal endowmentInsurancePersonal;
    /**
     * 医疗保险（个人）
     */
    @Excel(name = "医疗保险", groupName = "个人部分", width = 20, height = 20)
    private BigDecimal medicalInsurancePersonal;
    /**
     * 工伤保险（个人）
     */
    @Excel(name = "工伤保险", groupName = "个人部分", width = 20, height = 20)
    private BigDecimal employmentInjuryInsurancePersonal;
    /**
     * 生育保险（个人）
     */
    @Excel(name = "生育保险", groupName = "个人部分", width = 20, height = 20)
    private BigDecimal maternityInsurancePersonal;
    /**
     * 失业保险（个人）
     */
    @Excel(name = "失业保险", groupName = "个人部分", width = 20, height = 20)
    private BigDecimal unemploymentInsurancePersonal;
    /**
     * 住房公积金（个人）
     */
    @Excel(name = "住房公积金", groupName = "个人部分", width = 20, height = 20)
    private BigDecimal housingFundPersonal;
    /**
     * 企业年金（个人）
     */
    @Excel(name = "企业年金", groupName = "个人部分", width = 20, height = 20)
    private BigDecimal enterpriseAnnuityPersonal;
    /**
     * 工资应发
     */
    @Excel(name = "工资应发", width = 20, height = 20)
    private BigDecimal shouldSalary;
    /**
     * 代扣税
     */
    @Excel(name = "代扣税", width = 20, height = 20)
    private BigDecimal tax;
    /**
     * 工资实发
     */
    @Excel(name = "工资实发", width = 20, height = 20)
    private BigDecimal actualSalary;
    //公司部分
    /**
     * 养老保险（公司）
     */
    @Excel(name = "养老保险", groupName = "公司部分", width = 20, height = 20)
    private BigDecimal endowmentInsuranceCompany;
    /**
     * 医疗保险（公司）
     */
    @Excel(name = "医疗保险", groupName = "公司部分", width = 20, height = 20)
    private BigDecimal medicalInsuranceCompany;
    /**
     * 工伤保险（公司）
     */
    @Excel(name = "工伤保险", groupName = "公司部分", width = 20, height = 20)
    private BigDecimal employmentInjuryInsuranceCompany;
    /**
     * 生育保险（公司）
     */
    @Excel(name = "生育保险", groupName = "公司部分", width = 20, height = 20)
    private BigDecimal maternityInsuranceCompany;
    /**
     * 失业保险（公司）
     */
    @Excel(name = "失业保险", groupName = "公司部分", width = 20, height = 20)
    private BigDecimal unemploymentInsuranceCompany;

    /**
     * 住房公积金（公司）
     */
    @Excel(name = "公积金", groupName = "公司部分", width = 20, height = 20)
    private BigDecimal housingFundCompany;
    /**
     * 企业年金（公司）
     */
    @Excel(name = "企业年金", groupName = "公司部分", width = 20, height = 20)
    private BigDecimal enterpriseAnnuityCompany;

    /**
     * Carries no groupName, so it is a standalone column beside the grouped ones. This class only
     * stores the total; whatever fills it decides which amounts it adds up.
     */
    @Excel(name = "合计", width = 20, height = 20)
    private BigDecimal sumAmount;
}
