/*
 * Excel sheet layout read by easypoi through the @Excel header names, each cell 20 wide and 20
 * high.
 */
package com.alrovio.pay.app.department.template;

import cn.afterturn.easypoi.excel.annotation.Excel;

import lombok.Data;

/**
 * 部门导入模板；字段名与 Department 同名，导入时按名复制
 */
@Data
public class DepartmentTemplate {

    @Excel(name = "部门名称", height = 20, width = 20)
    private String name;

    @Excel(name = "部门类型", height = 20, width = 20)
    private String departType;
}
