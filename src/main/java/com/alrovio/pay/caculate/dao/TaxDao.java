/*
 * MyBatis mapper for Tax rows, adding to BaseMapper's generic operations a query of per-employee
 * tax history by date and organization.
 */
package com.alrovio.pay.caculate.dao;

import com.alrovio.pay.caculate.domain.Tax;
import com.alrovio.pay.caculate.result.EmployeeHistoryTax;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface TaxDao extends BaseMapper<Tax> {

    List<EmployeeHistoryTax> query(@Param("date")String date,@Param("organizationId")Integer organizationId);

}
