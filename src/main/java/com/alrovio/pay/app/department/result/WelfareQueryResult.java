/*
 * Welfare row widened with the employee's number, name and department name for listing.
 */
package com.alrovio.pay.app.department.result;

import com.alrovio.pay.app.department.domain.Welfare;

import lombok.Data;

/**
 * 五险二金固定人员查询结果：福利记录加员工工号、姓名、部门
 */
@Data
public class WelfareQueryResult extends Welfare {
    private String number;
    private String name;
    private String departmentName;
}
