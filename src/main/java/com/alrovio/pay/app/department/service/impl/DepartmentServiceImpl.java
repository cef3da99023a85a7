/*
 * Spring service that stores departments through DepartmentDao and reads EmployeesDao only to
 * block deleting a department that still has staff. Rows are soft-deleted by setting del to 1, and
 * add writes del 0, so del separates live rows from removed ones. Updates load the stored row
 * first and copy the incoming fields onto it before writing.
 */
package com.alrovio.pay.app.department.service.impl;

import com.alrovio.pay.app.department.dao.DepartmentDao;
import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.domain.Department;
import com.alrovio.pay.app.department.form.DepartmentQueryForm;
import com.alrovio.pay.app.department.form.EmployeesQueryForm;
import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.app.department.service.DepartmentService;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.utils.CopyUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DepartmentServiceImpl implements DepartmentService {

    @Autowired
    private DepartmentDao departmentDao;
    @Autowired
    private EmployeesDao empDao;

    @Override
    public ResultReturn add(Department department) {

        // Formatting the current time to text and parsing it back drops the milliseconds, so
        // updateTime is stored to whole seconds; a parse failure is only printed and leaves
        // updateTime unset.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses the incoming department itself as the match example, so any matching stored row
        // stops the insert with an error result.
        Department item = departmentDao.selectOne(department);
        if (item != null) {
            return ResultReturn.error("项目存在。请检查");
        }
        // Marks the new row as live, matching the del value that delete flips to 1.
        department.setDel(0);
        try {
            department.setUpdateTime(sdf.parse(sdf.format(new Date(System.currentTimeMillis()))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        departmentDao.insert(department);
        return ResultReturn.ok();
    }

    @Override
    public void update(Department department) {
        // A missing id makes the method return without writing and without any result, since it
        // returns void.
        Department result = departmentDao.selectByPrimaryKey(department.getId());
        if (result == null) {
            return;
        }
        // Copies the incoming fields onto the loaded row, so the full-row update below writes the
        // merged record rather than a partly filled object.
        CopyUtils.copyProperties(department, result);
        departmentDao.updateByPrimaryKey(result);
    }

    @Override
    public ResultReturn delete(int id) {
        Department result = departmentDao.selectByPrimaryKey(id);
        if (result == null) {
            return ResultReturn.error("不存在该部门");
        }

        // Filters employees by this department id alone; any hit blocks the delete with an error
        // result.
        EmployeesQueryForm form = new EmployeesQueryForm();
        form.setDepartmentId(id);
        List<EmployeesQueryResult> list = empDao.queryEmp(form);
        if (list != null && list.size() > 0){
            return ResultReturn.error("该部门下存在员工。无法删除");
        }

        // Soft delete: the row stays in the table with del set to 1.
        result.setDel(1);
        departmentDao.updateByPrimaryKey(result);
        return ResultReturn.ok();
    }

    @Override
    public PageInfo<Department> query(DepartmentQueryForm form) {
        // PageHelper applies the page number and size to the next query on this thread, so
        // startPage must come right before departmentDao.query.
        PageHelper.startPage(form.getPageNum(), form.getPageSize());
        List<Department> list = departmentDao.query(form);
        return new PageInfo<>(list);
    }

    @Override
    public ResultReturn batchInsert(List<Department> list) {
        // A null or empty list skips the DAO call and still returns ok.
        if (list != null && list.size() > 0) {
            departmentDao.insertList(list);
        }
        return ResultReturn.ok();
    }

    @Override
    public <K, V> List<Map<K, V>> queryDepartValueKeyMap(Integer type) {
        return departmentDao.queryDepartValueKeyMap(type);
    }

}
