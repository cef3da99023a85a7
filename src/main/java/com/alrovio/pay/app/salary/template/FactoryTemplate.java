/*
 * Describes one row of a factory payroll spreadsheet for the EasyPOI Excel library. Each annotated
 * field is bound to a column by its Chinese header text, and fields that share a groupName sit
 * under one common parent header. Amounts and day counts are BigDecimal, so decimal values keep
 * exact precision.
 */
package com.alrovio.pay.app.salary.template;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class FactoryTemplate {
    /**
     * Every column uses the same width and height of 20.
     */
    @Excel(name = "工号", width = 20, height = 20)
    private String number;
    @Excel(name = "姓名", width = 20, height = 20)
    private String name;
    /**
     * The five day counts from here down share the attendance (考勤) parent header.
     */
    @Excel(name = "应出勤天数", groupName = "考勤", width = 20, height = 20)
    private BigDecimal should_attendance_days;
    @Excel(name = "事假天数", groupName = "考勤", width = 20, height = 20)
    private BigDecimal casual_leave_days;
    @Excel(name = "病假天数", groupName = "考勤", width = 20, height = 20)
    private BigDecimal sick_leave_days;
    @Excel(name = "缺勤天数", groupName = "考勤", width = 20, height = 20)
    private BigDecimal absence_days;
    @Excel(name = "旷工天数", groupName = "考勤", width = 20, height = 20)
    private BigDecimal absenteeism_days;
    /**
     * Weekday, weekend and statutory holiday overtime share the overtime (加班) parent header.
     */
    @Excel(name = "平时加班", groupName = "加班", width = 20, height = 20)
    private BigDecimal workDateOvertime;
    @Excel(name = "周末加班", groupName = "加班", width = 20, height = 20)
    private BigDecimal weekendOvertime;
    @Excel(name = "法定节假日加班", groupName = "加班", width = 20, height = 20)
    private BigDecimal holidaysOvertime;
    @Excel(name = "其他补款", width = 20, height = 20)
    private BigDecimal otherSubsidy;
    @Excel(name = "其他扣款", width = 20, height = 20)
    private BigDecimal otherCharged;
    /**
     * These six personal contributions reuse the same header names as the company fields below.
     * Only the group, personal part versus company benefits, tells the two sets apart.
     */
    @Excel(name = "养老保险", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal endowmentInsurancePersonal;
    @Excel(name = "医疗保险", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal medicalInsurancePersonal;
    @Excel(name = "工伤保险", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal employmentInjuryInsurancePersonal;
    @Excel(name = "生育保险", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal maternityInsurancePersonal;
    @Excel(name = "失业保险", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal unemploymentInsurancePersonal;
    @Excel(name = "公积金", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal housingFundPersonal;
    @Excel(name = "养老保险", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal endowmentInsuranceCompany;
    @Excel(name = "医疗保险", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal medicalInsuranceCompany;
    @Excel(name = "工伤保险", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal employmentInjuryInsuranceCompany;
    @Excel(name = "生育保险", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal maternityInsuranceCompany;
    @Excel(name = "失业保险", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal unemploymentInsuranceCompany;
    @Excel(name = "公积金", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal housingFundCompany;
    /**
     * The remarks column is kept as free text in a String rather than a number.
     */
    @Excel(name = "备注", width = 20, height = 20)
    private String description;
}
