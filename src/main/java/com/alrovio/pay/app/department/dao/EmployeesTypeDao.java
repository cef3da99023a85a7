/*
 * MyBatis mapper for EmployeesType on BaseMapper. It adds a type-filtered query that returns rows
 * as generic key/value maps.
 */
package com.alrovio.pay.app.department.dao;

import com.alrovio.pay.app.department.domain.EmployeesType;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface EmployeesTypeDao extends BaseMapper<EmployeesType> {




    /**
     * 查询员工类型键值map
     */
    <K,V> List<Map<K,V>> queryTypeValueKeyMap(@Param("type")Integer type);

}
