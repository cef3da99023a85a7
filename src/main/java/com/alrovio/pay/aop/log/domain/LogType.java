package com.alrovio.pay.aop.log.domain;

import lombok.Data;

/**
 * 日志类型
 */
@Data
public class LogType {

    /** 类型id          */
    private Integer id;

    /** 类型名称         */
    private String name;
}
