/*
 * Joins an employee to a PaymentMenu pay sheet; HistoryData cells point at this row.
 */
package com.alrovio.pay.app.salary.domain;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 工资单中的一名员工
 */
@Data
@Table(name = "t_payment")
public class Payment {

    /**
     * Identity key referenced by HistoryData.paymentId.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /** 员工id */
    private Integer employeeId;
    /** 工资单id */
    private Integer payMenuId;
}
