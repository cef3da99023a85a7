package com.alrovio.pay.app.department.form;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @description 员工基础信息查询条件表单
 */
@Data
public class EmployeesQueryForm {

    /*
     * 页面展示记录数
     */
    private Integer pageSize;

    /*
     * 页面 页码
     */
    private Integer pageNum;

    /*
     * 劳动关系(1在职、0离职)
     */
    private Integer workType;

    /*
     *部门id
     */
    private Integer departmentId;

    /*
     * 工号
     */
    private String number;
    /*
    * 姓名
    */
    private String name;

    /*
     * 员工最小基本月薪资
     */
    private BigDecimal baseMonthSalaryMin;
    /*
     * 员工最大基本月薪资
     */
    private BigDecimal baseMonthSalaryMax;

    /*
     * 入职时间开始
     */
    private String becomingDateBegin;
    /*
     * 入职时间结束
     */
    private String becomingDateEnd;

    /*
    * 录入时间开始
    */
    private String initiationTimeBegin;
    /*
     * 录入时间结束
     */
    private String initiationTimeEnd;
    /*
     * 离职时间 开始
     */
    private String leaveDateBegin;
    /*
     * 离职时间 结束
     */
    private String leaveDateEnd;
    /*
     * 人员状态
     */
    private Integer employeesType;

    /*
     * 组织id
     */
    private Integer organizationId;


    /**
     * 自增id
     **/
    private Integer id;

    /**
     * 自增id集合
     **/
    private List<Integer> ids;

    /*
     * 工资月份
     */
    private String payMonth;
}
