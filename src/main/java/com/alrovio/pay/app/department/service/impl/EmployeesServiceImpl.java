/*
 * Spring service for employee records, backed by EmployeesDao, with DepartmentDao and
 * EmployeesTypeDao used only during import. The import resolves department and type names to ids
 * through key/value lookup lists, parses four date strings, and writes all rows in one batch
 * insert. Delete is soft, setting del to 1. Update copies onto the stored row and writes only
 * non-null fields. Two helper methods turn DAO row lists into maps for callers.
 */
package com.alrovio.pay.app.department.service.impl;

import com.alrovio.pay.app.department.dao.DepartmentDao;
import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.dao.EmployeesTypeDao;
import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.department.form.EmployeesQueryForm;
import com.alrovio.pay.app.department.result.EmployeeSubsidyResult;
import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.app.department.service.EmployeesService;
import com.alrovio.pay.app.department.template.EmployeesTemplate;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.enums.WorkTypeEnums;
import com.alrovio.pay.utils.CopyUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Condition;

@Service
public class EmployeesServiceImpl implements EmployeesService {

    @Autowired
    private DepartmentDao departDao;
    @Autowired
    private EmployeesDao dao;
    @Autowired
    private EmployeesTypeDao eTypeDao;

    @Override
    public ResultReturn query(EmployeesQueryForm form) {
        // The page settings apply only to the queryEmp call that follows, and PageInfo reads the
        // paging totals from that result list.
        PageHelper.startPage(form.getPageNum(), form.getPageSize());
        List<EmployeesQueryResult> list = dao.queryEmp(form);
        PageInfo<EmployeesQueryResult> employeesPageInfo = new PageInfo<>(list);
        return ResultReturn.ok(employeesPageInfo);
    }

    @Override
    public ResultReturn add(Employees emp) {
        // look up an existing employee with the same number, bound as a parameter
        List<Employees> list = null;
        // An employee without a number skips the duplicate check and is always inserted.
        if (emp.getNumber() != null) {
            Condition condition = new Condition(Employees.class);
            condition.createCriteria().andEqualTo("number", emp.getNumber());
            list = dao.selectByCondition(condition);
        }
        if (list != null && list.size() > 0){
            return ResultReturn.error("该员工信息已存在。请仔细检查");
        }
        dao.insert(emp);
        return ResultReturn.ok();
    }

    @Override
    public ResultReturn delete(Employees emp) {
        // Loads by id first, so an unknown id yields an error result rather than a silent no-op.
        Employees e = dao.selectByPrimaryKey(emp.getId());
        if (e == null){
            return ResultReturn.error("该员工不存在");
        }
        // Soft delete: the row keeps its data and only del becomes 1.
        e.setDel(1);
        dao.updateByPrimaryKey(e);
        return ResultReturn.ok("删除成功");
    }

    @Override
    public ResultReturn update(Employees emp) {
        Employees result = dao.selectByPrimaryKey(emp.getId());
        if (result == null){
            return ResultReturn.error("该员工不存在");
        }
        // Merges the incoming fields into the loaded row; updateByPrimaryKeySelective then writes
        // only the columns whose values are non-null.
        CopyUtils.copyProperties(emp,result);
        dao.updateByPrimaryKeySelective(result);
        return ResultReturn.ok("更新成功");
    }

    @Override
    public ResultReturn updateEmployeeVacation(Date begin, Date end, List<String> ids) {
        // The range and ids go straight to the DAO with no checks, and the result is always ok.
        dao.updateEmployeeVacation(begin, end, ids);
        return ResultReturn.ok();
    }

    @Override
    public ResultReturn importEmployees(List<EmployeesTemplate> list, Integer organizationId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both lookup lists are loaded once per import and scoped to the organization; each entry
        // holds a name under "key" and its id under "value".
        List<Map<String,Integer>> mapList = departDao.queryDepartValueKeyMap(organizationId);
        List<Map<String,Integer>> typeList = eTypeDao.queryTypeValueKeyMap(organizationId);

        List<Employees> targetList = new ArrayList<>();
        for (EmployeesTemplate emp : list) {
            Employees e = new Employees();

            // A name with no match, or an empty department cell, leaves departmentId null; if
            // several entries match, the last one wins.
            for (Map<String,Integer> map : mapList){
                if (emp.getDepartment() != null && emp.getDepartment().equals(map.get("key"))){
                    e.setDepartmentId(map.get("value"));
                }
            }

            // Resolves the type name to its id the same way as departments: no match leaves it
            // unset, and the last match wins.
            for (Map<String,Integer> map : typeList){
                if (emp.getTypeName() != null && (emp.getTypeName()).equals(map.get("key"))){
                    e.setEmployeesType(map.get("value"));
                }
            }

            // Copies the remaining template fields after the id lookups; the date fields follow as
            // separate steps because the template holds them as strings.
            CopyUtils.copyProperties(emp,e);
            // Empty or null date strings are skipped. Text that does not parse as yyyy-MM-dd is
            // printed and leaves that date null, and the row is still imported.
            if (emp.getInitiationTime() != null && !"".equals(emp.getInitiationTime())){
                try {
                    e.setInitiationTime(sdf.parse(emp.getInitiationTime()));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            if (emp.getBecomingTime() != null && !"".equals(emp.getBecomingTime())){
                try {
                    e.setBecomingTime(sdf.parse(emp.getBecomingTime()));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            if (emp.getLeaveDate() != null && !"".equals(emp.getLeaveDate())){
                try {
                    e.setLeaveDate(sdf.parse(emp.getLeaveDate()));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            if (emp.getInternshipDate() != null && !"".equals(emp.getInternshipDate())){
                try {
                    e.setInternshipDate(sdf.parse(emp.getInternshipDate()));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            // updateTime is set as day-only text in yyyy-MM-dd, not as a full timestamp.
            e.setUpdateTime(sdf.format(new Date(System.currentTimeMillis())));
            // Converts the template's work type text to its code through WorkTypeEnums.
            e.setWorkType(WorkTypeEnums.getCodeByValue(emp.getWorkType()));
            e.setDel(0);
            e.setOrganizationId(organizationId);
            targetList.add(e);
        }
        // All rows go in one batch call, so a failure there means none of the batch is confirmed
        // as written.
        dao.batchInsertEmployee(targetList);
        return ResultReturn.ok();
    }

    @Override
    public ResultReturn queryAll(EmployeesQueryForm form) {
        // Uses the same filter query as query, but without PageHelper, so every matching row is
        // returned.
        List<EmployeesQueryResult> list = dao.queryEmp(form);

        return ResultReturn.ok(list);
    }

    @Override
    public Map<String, Integer> queryPaymentMap(final String date) {
        List<Map<String,Object>> mapList = dao.queryPayment(date);
        Map<String,Integer> map = new HashMap<>();
        for (Map<String,Object> item : mapList){
            // Inverts the row's columns: the "value" text becomes the map key and "key" becomes
            // the Integer value, and a repeated "value" text overwrites the earlier entry.
            map.put(item.get("value").toString(), Integer.valueOf(item.get("key").toString()));
        }
        return map;
    }

    @Override
    public Map<Integer, EmployeeSubsidyResult> querySubsidy(Integer organizationId, final String validDate) {
        List<EmployeeSubsidyResult> list = dao.queryEmpSubsidy(organizationId, validDate);
        Map<Integer, EmployeeSubsidyResult> map = new HashMap<>();
        for(EmployeeSubsidyResult item : list){
            map.put(item.getEmployeeId(), item);
        }
        return map;
    }

    @Override
    public void updateDDEmployee() {

    }
}
