/*
 * Mapper for operation-log rows: BaseMapper supplies generic CRUD, and query returns matching rows
 * joined with the user's name.
 */
package com.alrovio.pay.aop.log.dao;

import com.alrovio.pay.aop.log.domain.Log;
import com.alrovio.pay.aop.log.query.LogQueryForm;
import com.alrovio.pay.aop.log.result.LogQueryResult;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LogDao extends BaseMapper<Log> {
    //按条件查询操作日志，按时间倒序
    List<LogQueryResult> query(LogQueryForm form);
}
