/*
 * Maps one row of a welfare spreadsheet to a Lombok data object through EasyPoi. Each @Excel field
 * binds to a column by its header text, and fields sharing a groupName sit under one parent
 * header.
 */
package com.alrovio.pay.app.department.template;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 福利 Excel 模板项
 */
@Data
public class FactoryWelfareTemplate {
    @Excel(name = "工号", height = 20, width = 20)
    private String number;
    @Excel(name = "姓名", height = 20, width = 20)
    private String name;
    /**
     * The Jackson pattern applies only to JSON, rendering this date as yyyy-MM-dd in GMT+8
     * whatever the server zone.
     */
    @Excel(name = "固定月份-开始", height = 20, width = 20)
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date fixedTimeBegin;
    @Excel(name = "固定月份-结束", height = 20, width = 20)
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date fixedTimeEnd;
    /**
     * Personal and company groups reuse headers such as 公积金, so each column is identified by its
     * header together with its group.
     */
    @Excel(name = "公积金", groupName = "五险二金(个人部分)", height = 20, width = 20)
    private BigDecimal housingFundPersonal;
    @Excel(name = "失业保险", groupName = "五险二金(个人部分)", height = 20, width = 20)
    private BigDecimal unemploymentInsurancePersonal;
    @Excel(name = "医疗保险", groupName = "五险二金(个人部分)", height = 20, width = 20)
    private BigDecimal medicalInsurancePersonal;
    @Excel(name = "养老保险", groupName = "五险二金(个人部分)", height = 20, width = 20)
    private BigDecimal endowmentInsurancePersonal;
    /**
     * This group has six columns against the personal group's four, adding 生育保险 and 工伤保险.
     */
    @Excel(name = "公积金", groupName = "福利(公司部分)", height = 20, width = 20)
    private BigDecimal housingFundCompany;
    @Excel(name = "生育保险", groupName = "福利(公司部分)", height = 20, width = 20)
    private BigDecimal maternityInsuranceCompany;
    @Excel(name = "失业保险", groupName = "福利(公司部分)", height = 20, width = 20)
    private BigDecimal unemploymentInsuranceCompany;
    @Excel(name = "工伤保险", groupName = "福利(公司部分)", height = 20, width = 20)
    private BigDecimal employmentInjuryInsuranceCompany;
    @Excel(name = "医疗保险", groupName = "福利(公司部分)", height = 20, width = 20)
    private BigDecimal medicalInsuranceCompany;
    @Excel(name = "养老保险", groupName = "福利(公司部分)", height = 20, width = 20)
    private BigDecimal endowmentInsuranceCompany;
    /**
     * Free-text remark column.
     */
    @Excel(name = "备注", height = 20, width = 20)
    private String description;
}
