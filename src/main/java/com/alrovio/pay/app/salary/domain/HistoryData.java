/*
 * One cell of a monthly payroll: a Payment row id, a TableDoMain column id and the value stored as
 * text.
 */
package com.alrovio.pay.app.salary.domain;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 工资单中一名员工一列的值
 */
@Data
@Table(name = "t_history_data")
public class HistoryData {

    /**
     * Database-generated key, null before insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /** 工资单员工id */
    private Integer paymentId;
    /** 列id */
    private Integer tableId;
    /** 值 */
    private String tableValue;
}
