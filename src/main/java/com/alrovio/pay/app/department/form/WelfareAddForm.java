package com.alrovio.pay.app.department.form;

import com.alrovio.pay.app.salary.domain.WelfareGrant;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * @description 五险二金固定人员批量添加表单，各项金额同 WelfareGrant
 */
@Data
public class WelfareAddForm extends WelfareGrant {

    /** 员工id集合 */
    private List<String> ids;

    /** 固定时间开始 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date fixedTimeBegin;

    /** 固定时间结束 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date fixedTimeEnd;

    /** 组织id */
    private Integer organizationId;

    /** 备注 */
    private String description;
}
