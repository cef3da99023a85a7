package com.alrovio.pay.aop.log.result;

import com.alrovio.pay.aop.log.domain.Log;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 操作日志查询结果（含用户名）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LogQueryResult extends Log {

    /** 操作用户名       */
    private String userName;
}
