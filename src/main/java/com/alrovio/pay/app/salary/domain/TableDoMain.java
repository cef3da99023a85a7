/*
 * One configurable column of an organization's payroll table, grouped under a heading number,
 * ordered by sort, with flags for use, editing, display, fixing and import-template membership.
 * HistoryData and TableShow refer to it by id.
 */
package com.alrovio.pay.app.salary.domain;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 工资表的列（表头）
 */
@Data
@Table(name = "t_table")
public class TableDoMain {

    /**
     * Identity key; display order comes from sort, not from id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /** 所属组织id */
    private Integer organizationId;
    /** 分组（大标题）号 */
    private Integer tableType;
    /** 中文名 */
    private String chName;
    /** 六位编码 */
    private String enName;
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
    /** 是否导入模板的列 1：是 */
    private Integer isTemplate;
    /** 排序 */
    private Integer sort;
    /** 最后更新时间 */
    private String updateTime;
}
