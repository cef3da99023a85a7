/*
 * Spring service for employee types over EmployeesTypeDao. EmployeesDao is used only to block
 * deleting a type that employees still use. Unlike departments, a deleted type row is removed from
 * the table. Queries return all types of one organization, newest update first.
 */
package com.alrovio.pay.app.department.service.impl;

import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.dao.EmployeesTypeDao;
import com.alrovio.pay.app.department.domain.EmployeesType;
import com.alrovio.pay.app.department.form.EmployeesQueryForm;
import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.app.department.service.EmployeesTypeService;
import com.alrovio.pay.common.domain.ResultReturn;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Condition;
import tk.mybatis.mapper.entity.Example;

@Service
public class EmployeesTypeServiceImpl implements EmployeesTypeService {

    @Autowired
    private EmployeesTypeDao employeesTypeDao;
    @Autowired
    private EmployeesDao empDao;

    @Override
    public ResultReturn add(EmployeesType type) {
        // The format-then-parse round trip stores updateTime to whole seconds; a parse failure is
        // printed and the insert still runs.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            type.setUpdateTime(sdf.parse(sdf.format(new Date(System.currentTimeMillis()))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        employeesTypeDao.insert(type);
        return ResultReturn.ok();
    }

    @Override
    @Transactional
    public ResultReturn delete(EmployeesType type) {
        EmployeesQueryForm form = new EmployeesQueryForm();
        // Filters employees by this type id only; any match returns an error and nothing is
        // deleted.
        form.setEmployeesType(type.getId());
        List<EmployeesQueryResult> list = empDao.queryEmp(form);
        if (list != null && list.size() > 0){
            return ResultReturn.error("存在该序列下的员工。无法删除");
        }
        // Hard delete through the mapper, using the given type as the match example.
        employeesTypeDao.delete(type);
        return ResultReturn.ok();
    }

    @Override
    public ResultReturn update(EmployeesType type) {
        // Writes only the non-null fields of the given type, so fields left null keep their stored
        // values.
        employeesTypeDao.updateByPrimaryKeySelective(type);
        return ResultReturn.ok();
    }

    @Override
    public ResultReturn query(EmployeesType type) {
        Condition condition = new Condition(EmployeesType.class);
        Example.Criteria criteria = condition.createCriteria();
        // Restricts results to the caller's organization, then sorts by update_time descending so
        // the most recently changed types come first.
        criteria.andCondition("organization_id = ", type.getOrganizationId());
        condition.setOrderByClause("update_time desc");
        List<EmployeesType> list = employeesTypeDao.selectByCondition(condition);

        return ResultReturn.ok(list);
    }
}
