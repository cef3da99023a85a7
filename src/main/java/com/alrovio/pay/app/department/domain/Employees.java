/*
 * Entity for one row of t_employees. It holds identity, department and organization placement,
 * employment dates, vacation window and pay components, and the mappers in this package read and
 * write it. Lombok @Data generates getters, setters, equals, hashCode and toString. The JPA
 * annotations tie fields to columns, and GenerationType.IDENTITY means the id comes from the
 * database identity column.
 */
package com.alrovio.pay.app.department.domain;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.springframework.format.annotation.DateTimeFormat;

import lombok.Data;

@Data
@Table(name = "t_employees")
public class Employees {


    /** 员工id          */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /** 员工姓名         */
    @Column(name = "name")
    private String name;

    /** 员工编号         */
    @Column(name = "number")
    private String number;
    /** 组织架构id        */
    @Column(name = "department_id")
    private Integer departmentId;

    /** 企业微信部门       */
    @Column(name = "department_des")
    private String departmentDes;

    /** 担任职务         */
    @Column(name = "position")
    private String position;

    /** 所属组织id       */
    @Column(name = "organization_id")
    private Integer organizationId;

    /** 职级           */
    @Column(name = "rank")
    private String rank;

    /** 作业方式 0：自营   1： 外协    */
    @Column(name = "work_type")
    private Integer workType;

    /** 员工类型          */
    private Integer employeesType;

    /** 工资档次             */
    @Column(name = "salary_gear")
    private String salaryGear;

    /** 入职日期           */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @Column(name = "initiation_time")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date initiationTime;

    /** 转正日期          */
    @Column(name = "becoming_time")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date becomingTime;

    /** 离开日期          */
    @Column(name = "leave_date")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date leaveDate;

    /** 实习日期          */
    @Column(name = "internship_date")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date internshipDate;

    /** 开始休假日期        */
    @Column(name = "vacation_date_begin")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date vacationDateBegin;

    /** 结束休假日期        */
    @Column(name = "vacation_date_end")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date vacationDateEnd;



    /** 定级工资           */
    @Column(name = "month_base_salary")
    private BigDecimal monthBaseSalary;

    /** 减个税基数        */
    private BigDecimal specialDeduction;

    /** 现场补贴/天          */
    @Column(name = "scene_allowance")
    private BigDecimal sceneAllowance;

    /** 月补贴基数        */
    @Column(name = "monthly_subsidy_base")
    private BigDecimal monthlySubsidyBase;

    /** 高温补贴/天        */
    private Integer hotSubsidy;

    /** 节日补贴            */
    @Column(name = "holiday_subsidy")
    private Integer holidaySubsidy;

    /** 最后更新时间          */
    @Column(name = "update_time")
    private String updateTime;

    /** 用户id             */
    @Column(name = "user_id")
    private String userId;


    /** 删除标识            */
    @Column(name = "del")
    private Integer del;




}
