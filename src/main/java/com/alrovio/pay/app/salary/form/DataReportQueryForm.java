/*
 * Carries the filters and paging values for a data report query, with the date range kept as plain
 * strings.
 */
package com.alrovio.pay.app.salary.form;

import lombok.Data;

import java.util.List;

@Data
public class DataReportQueryForm {

	/**
     * 项目Id
     */
    private Integer organizationId;

    /**
     * 部门ID
     */
    private Integer departmentId;

    /**
     * 班组Id
     */
    private Integer workType;

    /**
     * 开始时间
     */
    private String dateBegin;

    /**
     * 结束时间
     */
    private String dateEnd;

    /**
     * 人员id
     */
    private List<Integer> ids;

    /**
     * 分页数
     */
    private Integer pageSize;

    /**
     * 当前页码
     */
    private Integer pageNum;
}
