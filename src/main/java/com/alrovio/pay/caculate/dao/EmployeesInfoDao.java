/*
 * MyBatis mapper reading employee data: one employee by id, and an employee's salary formulas by a
 * String user id.
 */
package com.alrovio.pay.caculate.dao;

import com.alrovio.pay.caculate.domain.Employees;
import com.alrovio.pay.caculate.domain.UserFormula;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface EmployeesInfoDao {
    Employees queryById(@Param("id")String id);

    UserFormula queryByUserId(@Param("userId")String userId);
}
