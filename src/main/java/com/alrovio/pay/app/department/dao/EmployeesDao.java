/*
 * MyBatis mapper for Employees rows on top of BaseMapper<Employees>. It offers form-based queries
 * that return EmployeesQueryResult views, batch status and vacation updates, two batch inserts,
 * and lookups for payment and subsidy data keyed by a date string.
 */
package com.alrovio.pay.app.department.dao;

import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.department.form.EmployeesQueryForm;
import com.alrovio.pay.app.department.result.EmployeeSubsidyResult;
import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface EmployeesDao extends BaseMapper<Employees> {


    /**
     * 查询员工
     * @param form  查询条件
     * @return      返回员工
     */
    List<EmployeesQueryResult> queryEmp(EmployeesQueryForm form);

    /**
     * 批量修改员工状态
     */
    void batchUpdateStatus(List<Employees> list);


    /**
     * 批量修改员工休假时间
     * @param vacationDateBegin  开始时间
     * @param vacationDateEnd    结束时间
     * @param ids                员工id集合
     */
    void updateEmployeeVacation(@Param("begin") Date vacationDateBegin, @Param("end")Date vacationDateEnd, @Param("ids")List<String> ids);



    /**
     * The batch is bound under the name list, which is the name the mapped statement must use to
     * reach it.
     */
    void batchInsertEmployee(@Param("list")List<Employees> list);



    /**
     * Bound the same way as batchInsertEmployee, under the name list, but it maps to its own
     * statement.
     */
    void batchInsertDingDingEmployee(@Param("list")List<Employees> list);



    <K,V> List<Map<K,V>> queryPayment(@Param("date")String date);



    /**
     * Both filters are bound by name, and date is a String, so its text must be in the form the
     * statement compares against.
     */
    List<EmployeeSubsidyResult> queryEmpSubsidy(@Param("organizationId")Integer organizationId, @Param("date") String date);

    /**
     * 查询数据报表员工
     * @param param 参数表
     * @return      返回员工
     */
    List<EmployeesQueryResult> queryDataReportEmp(EmployeesQueryForm param);
}
