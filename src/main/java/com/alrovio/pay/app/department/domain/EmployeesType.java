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
 * 员工类型（员工序列）
 * t_employees_type
 */
@Data
@Table(name = "t_employees_type")
public class EmployeesType {

    /** 类型id          */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 类型名称         */
    @Column(name = "name")
    private String name;

    /** 所属组织id       */
    @Column(name = "organization_id")
    private Integer organizationId;

    /** 最后更新时间        */
    @Column(name = "update_time")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
