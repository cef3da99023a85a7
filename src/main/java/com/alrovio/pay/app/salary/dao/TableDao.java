package com.alrovio.pay.app.salary.dao;

import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.salary.domain.TableDoMain;
import com.alrovio.pay.app.salary.form.TableForm;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 工资表的列
 */
@Mapper
public interface TableDao extends BaseMapper<TableDoMain> {

    /**
     * 按组织（及是否模板列）查询列，按排序
     */
    List<TableDoMain> query(TableForm form);

    /**
     * 组织的最大排序
     */
    Integer queryMaxSort(@Param("organizationId") Integer organizationId);

    /**
     * 某月工资单中的列
     */
    List<TableDoMain> queryTableByData(TableForm form);

    /**
     * 列对其显示的员工
     */
    List<Employees> queryTableEmp(TableForm form);
}
