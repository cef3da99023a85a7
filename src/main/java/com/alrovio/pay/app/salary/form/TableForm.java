package com.alrovio.pay.app.salary.form;

import lombok.Data;

import java.util.List;

/**
 * 工资表列的新增、修改、查询条件
 */
@Data
public class TableForm {

    /** 组织id */
    private Integer organizationId;
    /** 是否导入模板的列 */
    private Integer isTemplate;
    /** 工资月份 yyyy-MM */
    private String date;
    /** 列名 */
    private String name;
    /** 分组号 */
    private Integer tableType;
    /** 计算规则 */
    private String caculationRule;
    /** 说明 */
    private String description;
    /** 是否启用 */
    private Integer isUse;
    /** 是否可修改 */
    private Integer isUpdate;
    /** 是否显示 */
    private Integer isShow;
    /** 是否固定列 */
    private Integer isFixed;
    /** 显示该列的员工id */
    private List<Integer> ids;
    /** 列id */
    private Integer tableId;
}
