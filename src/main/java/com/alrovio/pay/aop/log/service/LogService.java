package com.alrovio.pay.aop.log.service;

import com.alrovio.pay.aop.log.domain.Log;
import com.alrovio.pay.aop.log.query.LogQueryForm;
import com.alrovio.pay.aop.log.result.LogQueryResult;
import com.github.pagehelper.PageInfo;

/**
 * 操作日志Service
 */
public interface LogService {

    /**
     * 记录操作日志
     * @param log 日志
     */
    void addOperateLog(Log log);

    /**
     * 分页查询操作日志
     * @param form 查询条件
     * @return 分页结果
     */
    PageInfo<LogQueryResult> query(LogQueryForm form);
}
