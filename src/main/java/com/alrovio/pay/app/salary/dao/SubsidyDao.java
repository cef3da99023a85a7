/*
 * Mapper for holiday and high-temperature subsidies. Beyond BaseMapper CRUD it lists subsidies,
 * totals each employee's amount for a month and type, finds the employees a subsidy went to, and
 * lists months already used. The four SubsidyUpdateForm methods act on the employees in the form's
 * ids, with separate insert and update statements for each type, so the caller must use the pair
 * matching type 1 holiday or 2 high temperature.
 */
package com.alrovio.pay.app.salary.dao;

import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.salary.domain.Subsidy;
import com.alrovio.pay.app.salary.form.SubsidyQueryForm;
import com.alrovio.pay.app.salary.form.SubsidyUpdateForm;
import com.alrovio.pay.app.salary.result.SubsidyQueryResult;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SubsidyDao extends BaseMapper<Subsidy> {

    /**
     * 补贴列表（未删除）
     */
    List<SubsidyQueryResult> query(SubsidyQueryForm form);

    /**
     * 某月某类补贴每个员工的合计金额
     */
    List<SubsidyQueryResult> queryAmountId(@Param("organizationId") Integer organizationId, @Param("type") Integer type, @Param("date") String date);

    /**
     * 补贴的发放员工
     */
    List<Employees> queryEmp(@Param("id") Integer id);

    /**
     * 已有补贴的月份
     */
    List<String> queryUsedMonth(SubsidyQueryForm form);

    /**
     * 节日补贴发放员工（ids）
     */
    void insertHolidaySubsidy(SubsidyUpdateForm form);

    /**
     * 高温补贴发放员工（ids）
     */
    void insertHotSubsidy(SubsidyUpdateForm form);

    /**
     * 修改节日补贴
     */
    void updateHolidaySubsidyByIds(SubsidyUpdateForm form);

    /**
     * 修改高温补贴
     */
    void updateHotSubsidyByIds(SubsidyUpdateForm form);
}
