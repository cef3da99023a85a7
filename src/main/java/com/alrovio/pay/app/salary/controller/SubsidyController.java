/*
 * Serves the /subsidy endpoints, binding request parameters into SubsidyQueryForm or
 * SubsidyUpdateForm and passing them straight to SubsidyService. The query, delete, update, insert
 * and month endpoints return the service's ResultReturn unchanged. The option and emp endpoints
 * get a plain list from the service and wrap it with ResultReturn.ok. No state is kept besides the
 * injected service.
 */
package com.alrovio.pay.app.salary.controller;

import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.app.salary.domain.Subsidy;
import com.alrovio.pay.app.salary.form.SubsidyQueryForm;
import com.alrovio.pay.app.salary.form.SubsidyUpdateForm;
import com.alrovio.pay.app.salary.service.SubsidyService;
import com.alrovio.pay.common.domain.ResultReturn;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/subsidy")
public class SubsidyController {
	
	@Autowired
	private SubsidyService subsidySvc;
	
	@GetMapping("/query")
	public ResultReturn query(SubsidyQueryForm query) {
		return  this.subsidySvc.query(query);
	}
	
	
	@GetMapping("/option")
	public ResultReturn queryOption(SubsidyQueryForm query) {
		List<Subsidy> list = this.subsidySvc.queryOption(query);
		return ResultReturn.ok(list);
	}
	
	@GetMapping("/delete")
	public ResultReturn delete(@RequestParam("id") int id) {
		return this.subsidySvc.delete(id);
	}
	
	/**
	 * Update and insert bind the same SubsidyUpdateForm and differ only in which service method
	 * receives it.
	 */
	@PostMapping("/update")
	public ResultReturn update(SubsidyUpdateForm form) {
		return this.subsidySvc.update(form);
	}
	
	@PostMapping("/insert")
	public ResultReturn insert(SubsidyUpdateForm form) {
		return this.subsidySvc.insert(form);
	}
	
	@GetMapping("/month")
	public ResultReturn queryNotUsedMonth(SubsidyQueryForm query) {
		return this.subsidySvc.queryNotUsedMonth(query);
	}
	
	@GetMapping("/emp")
	public ResultReturn queryEmp(@RequestParam("id") Integer id) {
		List<EmployeesQueryResult> list = this.subsidySvc.queryEmp(id);
		return ResultReturn.ok(list);
	}
}
