package com.alrovio.pay.app.salary.form;

import lombok.Data;

import java.util.List;

/**
 * 工资表查询条件
 */
@Data
public class SalaryQueryForm {

    /** 分页数 */
    private Integer pageSize;
    /** 当前页码 */
    private Integer pageNum;
    /** 组织id */
    private Integer organizationId;
    /** 工资月份 yyyy-MM */
    private String date;
    /** 部门id */
    private Integer departmentId;
    /** 姓名 */
    private String name;
    /** 工号 */
    private String number;
    /** 员工类型id */
    private Integer seqId;
    /** 作业方式 */
    private Integer typeId;
    /** 员工id */
    private List<Integer> empIds;
}
