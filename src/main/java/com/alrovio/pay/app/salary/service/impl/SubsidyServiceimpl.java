/*
 * Spring service over SubsidyDao for subsidy records and their per-employee rows; form type 1 or 2
 * routes these to holiday or hot DAO calls. Insert saves the record first, so its generated id
 * reaches the row inserts through the form's dataId. Lookups turn rows into maps, option lists or
 * full employee results.
 */
package com.alrovio.pay.app.salary.service.impl;

import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.department.form.EmployeesQueryForm;
import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.app.salary.dao.SubsidyDao;
import com.alrovio.pay.app.salary.dao.TableDao;
import com.alrovio.pay.app.salary.domain.Subsidy;
import com.alrovio.pay.app.salary.form.SubsidyQueryForm;
import com.alrovio.pay.app.salary.form.SubsidyUpdateForm;
import com.alrovio.pay.app.salary.result.SubsidyQueryResult;
import com.alrovio.pay.app.salary.service.SubsidyService;
import com.alrovio.pay.common.domain.ResultReturn;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SubsidyServiceimpl implements SubsidyService{
	@Autowired
	private EmployeesDao empDao;
	
	@Autowired
	private SubsidyDao subsidyDao;
	
	@Autowired
	private TableDao tableDao;
	@Override
	public ResultReturn query(SubsidyQueryForm form) {
		// PageHelper pages the next query run on this thread, so this call must stay directly
		// before subsidyDao.query; PageInfo then carries the page totals.
		PageHelper.startPage(form.getPageNum(), form.getPageSize());
		List<SubsidyQueryResult> list = subsidyDao.query(form);
		return ResultReturn.ok(new PageInfo<>(list));
	}
	@Override
	public ResultReturn delete(int id) {
		Subsidy sub= subsidyDao.selectByPrimaryKey(id);
		if(sub == null) {
			return ResultReturn.error("数据不存在");
		}
		// Records with status 1 are refused; insert creates records with status 2, so new ones can
		// be deleted.
		if(sub.getStatus()==1) {
			return ResultReturn.error("此条数据无法删除");
		}
		
		// This is a soft delete: the row stays, only del is set to 1, and the full loaded record
		// is written back.
		sub.setDel(1);
		 subsidyDao.updateByPrimaryKey(sub);
	
		return ResultReturn.ok();
	}
	@Override
	@Transactional
	public ResultReturn update(SubsidyUpdateForm form) {
		// Type 1 updates holiday rows and type 2 updates hot rows; any other type writes nothing
		// but still returns the record at dataId.
		if(form.getType() == 1) {
			subsidyDao.updateHolidaySubsidyByIds(form);
		}
		if(form.getType() == 2) {
			subsidyDao.updateHotSubsidyByIds(form);
		}
		Subsidy subsidy = subsidyDao.selectByPrimaryKey(form.getDataId());
		return ResultReturn.ok(subsidy);
	}
	@Override
	@Transactional
	public ResultReturn insert(SubsidyUpdateForm form) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Subsidy subsidy = new Subsidy();
		subsidy.setAmount(form.getAmount());
		subsidy.setDate(form.getDate());
		subsidy.setDel(0);
		subsidy.setName(form.getName());
		subsidy.setDescription(form.getDescription());
		subsidy.setOrganizationId(form.getOrganizationId());
		subsidy.setStatus(2);
		if(form.getType() == 1) {
			try {
				// Both dates must parse as yyyy-MM-dd; on failure the method returns an error
				// before anything is inserted.
				subsidy.setHolidayBegin(sdf.parse(form.getHolidayBegin()));
				subsidy.setHolidayEnd(sdf.parse(form.getHolidayEnd()));
			} catch (ParseException e) {
				return ResultReturn.error("请选择正确的时间格式");
			}
		}
		subsidy.setType(form.getType());
		// The generated id fills subsidy, and copying it into the form's dataId lets the
		// per-employee inserts below link to this record.
		subsidyDao.insertUseGeneratedKeys(subsidy);
		form.setDataId(subsidy.getId());
		// With no employee ids, only the subsidy record is stored and the reply carries no
		// message.
		if(form.getIds() == null ||form.getIds().size() < 1) {
			return ResultReturn.ok();
		}
		if(form.getType() == 1) {
			subsidyDao.insertHolidaySubsidy(form);
		}
		if(form.getType() == 2) {
			subsidyDao.insertHotSubsidy(form);
		}
		return ResultReturn.ok("添加成功");
	}
	@Override
	public ResultReturn queryNotUsedMonth(SubsidyQueryForm form) {
		List<String> list =subsidyDao.queryUsedMonth(form);
		return ResultReturn.ok(list);
	}
	

	@Override
	public Map<Integer,String> queryAmountId(Integer organizationId,String date,Integer type){
		Map<Integer,String> map = new HashMap<Integer, String>();
		
		// The DAO takes organization, type and date in that order; a repeated employee id keeps
		// the last row's amount.
		List<SubsidyQueryResult>list = subsidyDao.queryAmountId( organizationId, type,date);
		for(SubsidyQueryResult item : list) {
			
			map.put(item.getEmployeeId(), item.getAmount().toString());
		}
		return map;
		
	}
	
	
	@Override
	public List<Subsidy> queryOption(SubsidyQueryForm form) {
		Subsidy subsidy = new Subsidy();
		subsidy.setDate(form.getDate());
		subsidy.setOrganizationId(form.getOrganizationId());
		subsidy.setDel(0);
		subsidy.setType(form.getDataType());
		List<Subsidy> list = subsidyDao.select(subsidy);
		
		return list;
	}
	@Override
	public List<EmployeesQueryResult> queryEmp(Integer id) {
		List<Employees> list = subsidyDao.queryEmp(id);
		List<EmployeesQueryResult> resultList = new ArrayList<EmployeesQueryResult>();
		// When no employees are linked, an empty list is returned without calling the second
		// query.
		if(list.size() < 1) {
			return resultList;
		}
		List<Integer> ids = new ArrayList<Integer>();
		for(Employees item : list) {
			ids.add(item.getId());
		}
		EmployeesQueryForm form = new EmployeesQueryForm();
		form.setIds(ids);
		// The ids of the linked employees are queried again through EmployeesDao to get full
		// EmployeesQueryResult rows.
		resultList = empDao.queryEmp(form);
		return resultList;
	}
	
	
	

}
