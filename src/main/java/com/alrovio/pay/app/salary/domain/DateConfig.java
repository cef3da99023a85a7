/*
 * One calendar day for one organization, a yyyy-MM-dd string with an isWorkDay flag.
 */
package com.alrovio.pay.app.salary.domain;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 工作日历：组织某天是否上班（未配置的日期按周一至周五上班计）
 */
@Data
@Table(name = "t_date_config")
public class DateConfig {

    /**
     * Identity column filled by the database on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 所属组织id */
    private Integer organizationId;

    /** 日期 yyyy-MM-dd */
    private String date;

    /** 是否工作日 1：上班 0：休息 */
    private Integer isWorkDay;
}
