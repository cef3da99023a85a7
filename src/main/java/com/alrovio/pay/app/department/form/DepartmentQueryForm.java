package com.alrovio.pay.app.department.form;

import lombok.Data;

/**
 * @description 部门查询条件表单
 */
@Data
public class DepartmentQueryForm {

    /** 页码 */
    private Integer pageNum;

    /** 页面展示记录数 */
    private Integer pageSize;

    /** 部门名称 */
    private String name;

    /** 组织id */
    private Integer organizationId;
}
