/*
 * MyBatis mapper for Welfare records, which its comments call special deductions. It offers a form
 * query returning WelfareQueryResult views, a map lookup keyed by a list of numbers, and
 * per-organization employees with no deduction yet.
 */
package com.alrovio.pay.app.department.dao;

import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.department.domain.Welfare;
import com.alrovio.pay.app.department.form.WelfareQueryForm;
import com.alrovio.pay.app.department.result.WelfareQueryResult;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WelfareDao extends BaseMapper<Welfare> {



    /**
     * 查询特殊扣款人员
     * @param param 查询条件
     * @return      返回数据
     */
    List<WelfareQueryResult> query(WelfareQueryForm param);

    /**
     * 查询特殊扣款人员map
     */
    <K,V> List<Map<K,V>> queryNumberIdMap(@Param("list")List<String> noList);

    /**
     * 查询各组织下未扣款员工
     * @param param 查询条件
     * @return      返回数据
     */
    List<Employees> queryWelfareEmp(Welfare param);



    /**
     * The batch is bound under the name list for the mapped statement.
     */
    void batchInsertWelfare(@Param("list")List<Welfare> list);


    /**
     * Takes the same organizationId and date String parameters as queryEmpSubsidy in EmployeesDao.
     */
    List<Welfare> queryWelfare(@Param("organizationId")Integer organizationId, @Param("date") String date);
}
