package com.alrovio.pay.app.department.form;

import lombok.Data;

/**
 * @description 五险二金固定人员查询条件表单
 */
@Data
public class WelfareQueryForm {

    /** 页码 */
    private Integer pageNum;

    /** 页面展示记录数 */
    private Integer pageSize;

    /** 组织id */
    private Integer organizationId;

    /** 工号 */
    private String number;

    /** 姓名 */
    private String name;
}
