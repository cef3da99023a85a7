/*
 * Manages employee welfare records: bulk creation from one form for many employee ids, update,
 * soft delete, paged search and per-employee lookup maps. Each method hands persistence to the
 * injected WelfareDao and wraps its result in ResultReturn.ok, except queryEmpWelfare, which
 * returns a plain map.
 */
package com.alrovio.pay.app.department.service.impl;

import com.alrovio.pay.app.department.dao.WelfareDao;
import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.department.domain.Welfare;
import com.alrovio.pay.app.department.form.WelfareAddForm;
import com.alrovio.pay.app.department.form.WelfareQueryForm;
import com.alrovio.pay.app.department.result.WelfareQueryResult;
import com.alrovio.pay.app.department.service.WelfareService;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.utils.CopyUtils;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WelfareServiceImpl implements WelfareService {

    @Autowired
    private WelfareDao dao;

    @Override
    public ResultReturn batchWelfare(WelfareAddForm form) {
        // Every id string becomes one Welfare row carrying the form's copied values; a non-numeric
        // id makes Integer.valueOf throw before anything is inserted.
        List<String> ids = form.getIds();
        List<Welfare> list = new ArrayList<>();
        for (String id : ids) {
            Welfare welfare = new Welfare();
            CopyUtils.copyProperties(form,welfare);
            welfare.setEmployeesId(Integer.valueOf(id));
            welfare.setDel(0);
            // For organization id 3 both enterprise annuity amounts are forced to zero, overriding
            // whatever the form held.
            if(form.getOrganizationId()==3){
                welfare.setEnterpriseAnnuityPersonal(new BigDecimal("0"));
                welfare.setEnterpriseAnnuityCompany(new BigDecimal("0"));
            }
            list.add(welfare);
        }
        dao.batchInsertWelfare(list);
        return ResultReturn.ok();
    }

    @Override
    public ResultReturn update(Welfare welfare) {
        // The stored row is read first so the submitted values are copied over existing data
        // before the selective update.
        Welfare item = dao.selectByPrimaryKey(welfare.getId());
        CopyUtils.copyProperties(welfare, item);
        dao.updateByPrimaryKeySelective(item);
        return ResultReturn.ok();
    }

    @Override
    public ResultReturn delete(int id) {
        Welfare item = dao.selectByPrimaryKey(id);
        // Soft delete: the row stays and only its del flag changes from 0 to 1.
        item.setDel(1);
        dao.updateByPrimaryKeySelective(item);
        return ResultReturn.ok();
    }

    @Override
    public ResultReturn query(WelfareQueryForm form) {

        // startPage applies only to the next query, so it must stay directly before dao.query;
        // PageInfo then carries the page plus totals.
        PageHelper.startPage(form.getPageNum(),form.getPageSize());
        List<WelfareQueryResult> list = dao.query(form);
        return ResultReturn.ok(new PageInfo<>(list));
    }

    @Override
    public ResultReturn queryWelfareEmp(Welfare welfare) {
        List<Employees> list = dao.queryWelfareEmp(welfare);
        return ResultReturn.ok(list);
    }

    @Override
    public Map<Integer, Welfare> queryEmpWelfare(Integer organizationId, String date) {
        List<Welfare> list = dao.queryWelfare(organizationId,date);
        Map<Integer, Welfare> map = new HashMap<>();
        // If two records share an employee id, the later one in the list replaces the earlier.
        for (Welfare item : list) {
            map.put(item.getEmployeesId(),item);
        }
        return map;
    }
}
