/*
 * A holiday or high-temperature subsidy paying a fixed BigDecimal amount per employee in one
 * yyyy-MM month for one organization. The holiday begin and end dates serialize as yyyy-MM-dd in
 * GMT+8.
 */
package com.alrovio.pay.app.salary.domain;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 补贴（节日补贴、高温补贴）
 */
@Data
@Table(name = "t_subsidy")
public class Subsidy {

    /**
     * Identity key; SubsidyDao.queryEmp and SubsidyUpdateForm.dataId refer to it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 补贴名称 */
    private String name;

    /** 类型 1：节日补贴 2：高温补贴 */
    private Integer type;

    /** 每人金额 */
    private BigDecimal amount;

    /** 发放月份 yyyy-MM */
    private String date;

    /** 所属组织id */
    private Integer organizationId;

    /** 状态 1：已使用 2：新增 */
    private Integer status;

    /** 删除标识 */
    private Integer del;

    /** 说明 */
    private String description;

    /** 节日开始日期 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date holidayBegin;

    /** 节日结束日期 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date holidayEnd;
}
