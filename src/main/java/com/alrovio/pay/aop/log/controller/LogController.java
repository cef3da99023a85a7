/*
 * Serves GET /log/query, returning the page of log records selected by the query form, wrapped in
 * an ok result.
 */
package com.alrovio.pay.aop.log.controller;

import com.alrovio.pay.aop.log.query.LogQueryForm;
import com.alrovio.pay.aop.log.result.LogQueryResult;
import com.alrovio.pay.aop.log.service.LogService;
import com.alrovio.pay.common.domain.ResultReturn;
import com.github.pagehelper.PageInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 日志记录表 前端控制器
 * </p>
 */
@RequestMapping("/log")
@RestController
public class LogController {

    @Autowired
    private LogService logSvc;

    /**
     * This controller sits outside com.alrovio.pay.app, so OperateLogAspect's pointcut does not
     * match it and queries are neither checked nor logged.
     */
    @GetMapping("/query")
    public ResultReturn query(LogQueryForm form) {
        PageInfo<LogQueryResult> logs = logSvc.query(form);
        return ResultReturn.ok(logs);
    }

}
