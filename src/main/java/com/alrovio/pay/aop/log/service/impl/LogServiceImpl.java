/*
 * Records and pages operation logs through LogDao: writes stamp server time before a selective
 * insert, and reads wrap the mapper query in a PageHelper page.
 */
package com.alrovio.pay.aop.log.service.impl;

import com.alrovio.pay.aop.log.dao.LogDao;
import com.alrovio.pay.aop.log.domain.Log;
import com.alrovio.pay.aop.log.query.LogQueryForm;
import com.alrovio.pay.aop.log.result.LogQueryResult;
import com.alrovio.pay.aop.log.service.LogService;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LogServiceImpl implements LogService {

    @Autowired
    private LogDao logDao;

    @Override
    public void addOperateLog(Log log) {
        // Always overwrites any creation time the caller set.
        log.setCreateTime(new Date());
        logDao.insertSelective(log);
    }

    @Override
    public PageInfo<LogQueryResult> query(LogQueryForm form) {
        // 未传分页参数（或为空）时默认第1页、每页10条
        PageHelper.startPage(form.getPageNum() == null ? 1 : form.getPageNum(), form.getPageSize() == null ? 10 : form.getPageSize());
        // PageHelper pages only the next mapper query on this thread, so no other query may run
        // between startPage and this call.
        return new PageInfo<>(logDao.query(form));
    }
}
