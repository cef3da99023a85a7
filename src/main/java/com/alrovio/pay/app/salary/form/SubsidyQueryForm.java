package com.alrovio.pay.app.salary.form;

import lombok.Data;

@Data
public class SubsidyQueryForm {

    private Integer pageNum;

    private Integer pageSize;

    /** 所属组织id */
    private Integer organizationId;

    /** 发放月份 yyyy-MM */
    private String date;

    /** 补贴类型 1：节日补贴 2：高温补贴 */
    private Integer dataType;
}
