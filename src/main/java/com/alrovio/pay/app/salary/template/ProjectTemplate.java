/*
 * Describes one employee row of a salary spreadsheet for the easypoi Excel library, where each
 * annotated field is one column with the same 20-unit height and width. Fields with a groupName
 * sit under a shared parent header, which splits the row into attendance, payable allowances, the
 * employee's insurance and fund deductions, and the company's contributions. Amounts are
 * BigDecimal so decimal values stay exact, and Lombok's @Data generates the accessors.
 */
package com.alrovio.pay.app.salary.template;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class ProjectTemplate {
	@Excel(name = "工号", height = 20, width = 20)
	private String number;
	@Excel(name = "姓名", height = 20, width = 20)
	private String name;
	/**
	 * Lombok builds accessors from the field name as written, so this field gets
	 * getCasual_leave_days and setCasual_leave_days, and qualifications_allowance follows the same
	 * pattern.
	 */
	@Excel(name = "事假天数", groupName = "考勤", height = 20, width = 20)
	private BigDecimal casual_leave_days;
	@Excel(name = "病假天数", groupName = "考勤", height = 20, width = 20)
	private BigDecimal sickLeaveDays;
	@Excel(name = "异地补贴", groupName = "月应发工资", height = 20, width = 20)
	private BigDecimal strangePlaceAllowance;
	@Excel(name = "资证补贴", groupName = "月应发工资", height = 20, width = 20)
	private BigDecimal qualifications_allowance;
	@Excel(name = "其他补款", groupName = "月应发工资", height = 20, width = 20)
	private BigDecimal otherSubsidy;
	/**
	 * The column titles in this group repeat in the company group below, so only the groupName
	 * tells a personal column from its company twin.
	 */
	@Excel(name = "养老保险", groupName = "五险二金(个人部分)", height = 20, width = 20)
	private BigDecimal endowmentInsurancePersonal;
	@Excel(name = "医疗保险", groupName = "五险二金(个人部分)", height = 20, width = 20)
	private BigDecimal medicalInsurancePersonal;
	@Excel(name = "工伤保险", groupName = "五险二金(个人部分)", height = 20, width = 20)
	private BigDecimal employmentInjuryInsurancePersonal;
	@Excel(name = "生育保险", groupName = "五险二金(个人部分)", height = 20, width = 20)
	private BigDecimal maternityInsurancePersonal;
	@Excel(name = "失业保险", groupName = "五险二金(个人部分)", height = 20, width = 20)
	private BigDecimal unemploymentInsurancePersonal;
	@Excel(name = "公积金", groupName = "五险二金(个人部分)", height = 20, width = 20)
	private BigDecimal housingFundPersonal;
	@Excel(name = "养老保险", groupName = "福利(公司部分)", height = 20, width = 20)
	private BigDecimal endowmentInsuranceCompany;
	@Excel(name = "医疗保险", groupName = "福利(公司部分)", height = 20, width = 20)
	private BigDecimal medicalInsuranceCompany;
	@Excel(name = "工伤保险", groupName = "福利(公司部分)", height = 20, width = 20)
	private BigDecimal employmentInjuryInsuranceCompany;
	@Excel(name = "生育保险", groupName = "福利(公司部分)", height = 20, width = 20)
	private BigDecimal maternityInsuranceCompany;
	@Excel(name = "失业保险", groupName = "福利(公司部分)", height = 20, width = 20)
	private BigDecimal unemploymentInsuranceCompany;
	/**
	 * This field is declared among the company fields, but its groupName puts it with the personal
	 * deductions.
	 */
	@Excel(name = "企业年金", groupName = "五险二金(个人部分)", height = 20, width = 20)
	private BigDecimal enterpriseAnnuityPersonal;
	@Excel(name = "企业年金", groupName = "福利(公司部分)", height = 20, width = 20)
	private BigDecimal enterpriseAnnuityCompany;
	@Excel(name = "公积金", groupName = "福利(公司部分)", height = 20, width = 20)
	private BigDecimal housingFundCompany;
	/**
	 * This is a free-text remark column with no group.
	 */
	@Excel(name = "备注", height = 20, width = 20)
	private String description;
}
