package com.alrovio.pay.app.department.form;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * @description 五险二金固定人员批量添加表单
 */
@Data
public class WelfareAddForm {

    /** 员工id集合 */
    private List<String> ids;

    /** 固定时间开始 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date fixedTimeBegin;

    /** 固定时间结束 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date fixedTimeEnd;

    /** 组织id */
    private Integer organizationId;

    /** 备注 */
    private String description;

    // 养老保险 个人/公司
    private BigDecimal endowmentInsurancePersonal;
    private BigDecimal endowmentInsuranceCompany;

    // 医疗保险
    private BigDecimal medicalInsurancePersonal;
    private BigDecimal medicalInsuranceCompany;

    // 工伤保险
    private BigDecimal employmentInjuryInsurancePersonal;
    private BigDecimal employmentInjuryInsuranceCompany;

    // 生育保险
    private BigDecimal maternityInsurancePersonal;
    private BigDecimal maternityInsuranceCompany;

    // 失业保险
    private BigDecimal unemploymentInsurancePersonal;
    private BigDecimal unemploymentInsuranceCompany;

    // 住房公积金
    private BigDecimal housingFundPersonal;
    private BigDecimal housingFundCompany;

    // 企业年金
    private BigDecimal enterpriseAnnuityPersonal;
    private BigDecimal enterpriseAnnuityCompany;
}
