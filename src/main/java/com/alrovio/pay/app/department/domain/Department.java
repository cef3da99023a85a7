package com.alrovio.pay.app.department.domain;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 部门
 * t_department
 */
@Data
@Table(name = "t_department")
public class Department {

    /** 部门id          */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 部门名称         */
    @Column(name = "name")
    private String name;

    /** 所属组织id       */
    @Column(name = "organization_id")
    private Integer organizationId;

    /** 部门类型          */
    @Column(name = "depart_type")
    private String departType;

    /** 删除标识 0未删除 1已删除 */
    @Column(name = "del")
    private Integer del;

    /** 最后更新时间        */
    @Column(name = "update_time")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
