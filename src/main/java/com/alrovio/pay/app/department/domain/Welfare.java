package com.alrovio.pay.app.department.domain;

import com.alrovio.pay.app.salary.domain.WelfareGrant;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 部门义务 福利
 * t_welfare
 */
@Data
@Table(name = "t_welfare")
public class Welfare extends WelfareGrant {

    /**
     * 员工id
     */
    private Integer employeesId;

    /**
     * 固定时间开始
     */
    @JsonFormat(pattern="yyyy-MM-dd", timezone="GMT+8")
    private Date fixedTimeBegin;

    /**
     * 固定时间结束
     */
    @JsonFormat(pattern="yyyy-MM-dd", timezone="GMT+8")
    private Date fixedTimeEnd;

    /**
     * 备注
     */
    private String description;

    /**
     * 是否删除 缺省0未删除 1 已删除
     */
    private Integer del;

    /**
     * 组织id，仅作查询条件，非表字段
     */
    @Transient
    private Integer organizationId;
}
