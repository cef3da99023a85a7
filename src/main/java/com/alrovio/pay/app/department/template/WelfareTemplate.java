/*
 * Maps one employee row of an easypoi Excel sheet to fields, one column per annotated field, with
 * contribution amounts split into a personal group and a company group of columns; Lombok's @Data
 * supplies the accessors that easypoi and Jackson use.
 */
package com.alrovio.pay.app.department.template;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class WelfareTemplate {

    @Excel(name = "工号", width = 20, height = 20)
    private String number;

    @Excel(name = "姓名", width = 20, height = 20)
    private String name;

    /**
     * JsonFormat affects only Jackson JSON reading and writing, where the date is rendered in the
     * GMT+8 zone as year-month-day with the time dropped.
     */
    @Excel(name = "固定月份-开始", width = 20, height = 20)
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date fixedTimeBegin;

    @Excel(name = "固定月份-结束", width = 20, height = 20)
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date fixedTimeEnd;

    /**
     * groupName places this column and the next four under one shared header; several column names
     * repeat in the company group, so only the group tells the two sets apart.
     */
    @Excel(name = "企业年金", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal enterpriseAnnuityPersonal;

    @Excel(name = "公积金", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal housingFundPersonal;

    @Excel(name = "失业保险", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal unemploymentInsurancePersonal;

    @Excel(name = "医疗保险", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal medicalInsurancePersonal;

    @Excel(name = "养老保险", groupName = "五险二金(个人部分)", width = 20, height = 20)
    private BigDecimal endowmentInsurancePersonal;

    @Excel(name = "企业年金", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal enterpriseAnnuityCompany;

    @Excel(name = "公积金", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal housingFundCompany;

    @Excel(name = "生育保险", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal maternityInsuranceCompany;

    @Excel(name = "失业保险", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal unemploymentInsuranceCompany;

    @Excel(name = "工伤保险", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal employmentInjuryInsuranceCompany;

    @Excel(name = "医疗保险", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal medicalInsuranceCompany;

    @Excel(name = "养老保险", groupName = "福利(公司部分)", width = 20, height = 20)
    private BigDecimal endowmentInsuranceCompany;

    /**
     * Free-text column that sits outside both groups.
     */
    @Excel(name = "备注", width = 20, height = 20)
    private String description;
}
