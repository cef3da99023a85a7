/*
 * MyBatis mapper giving insert, read, update and delete by primary key for log type records, plus
 * a list of the valid types.
 */
package com.alrovio.pay.aop.log.dao;

import com.alrovio.pay.aop.log.domain.LogType;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LogTypeMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(LogType record);

    int insertSelective(LogType record);

    LogType selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(LogType record);

    int updateByPrimaryKey(LogType record);

    List<LogType> getAllValidLogTypes();
}
