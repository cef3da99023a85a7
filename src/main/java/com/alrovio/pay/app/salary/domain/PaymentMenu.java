/*
 * Header of one organization's monthly pay sheet, holding payer, issue state, lock flag, issue
 * date and total; Payment rows point to it by payMenuId.
 */
package com.alrovio.pay.app.salary.domain;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 某组织某月的工资单
 */
@Data
@Table(name = "t_payment_menu")
public class PaymentMenu {

    /**
     * Identity key. payMonth is a yyyy-MM string, so months sort correctly as text; date
     * serializes as yyyy-MM-dd in GMT+8.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /** 所属组织id */
    private Integer organizationId;
    /** 工资月份 yyyy-MM */
    private String payMonth;
    /** 发放人id */
    private Integer payUserId;
    /** 发放状态 0：未发放 1：已发放 */
    private Integer status;
    /** 是否锁定 0：否 1：是 */
    private Integer isLock;
    /** 发放日期 */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date date;
    /** 工资单金额 */
    private BigDecimal amount;
}
