package com.alrovio.pay.app.salary.form;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class SubsidyUpdateForm {

    /** 补贴id */
    private Integer dataId;

    /** 类型 1：节日补贴 2：高温补贴 */
    private Integer type;

    /** 每人金额 */
    private BigDecimal amount;

    /** 发放月份 yyyy-MM */
    private String date;

    private String name;

    private String description;

    private Integer organizationId;

    /** 节日开始日期 yyyy-MM-dd */
    private String holidayBegin;

    /** 节日结束日期 yyyy-MM-dd */
    private String holidayEnd;

    /** 发放员工id */
    private List<Integer> ids;
}
