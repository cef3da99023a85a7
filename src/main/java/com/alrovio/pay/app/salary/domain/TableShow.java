/*
 * Limits a payroll column to listed employees: each row pairs one column id with one employee id.
 */
package com.alrovio.pay.app.salary.domain;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 工资表的列对哪些员工显示
 */
@Data
@Table(name = "t_table_show")
public class TableShow {

    /**
     * Identity key; rows go per column through TableShowDao.deleteByIds.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /** 列id */
    private Integer tableId;
    /** 员工id */
    private Integer employeesId;
}
