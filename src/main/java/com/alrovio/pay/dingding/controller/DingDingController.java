/*
 * REST endpoints under /dingding that trigger a DingTalk address-book sync and let a DingTalk user
 * read their own salary data. Each POST endpoint needs a non-empty code in the JSON body and
 * answers with a BUSINESS error when it is missing. Otherwise the endpoint wraps the service's map
 * in ResultReturn.ok. When the code does not lead to an active employee the service returns null,
 * which becomes an OK result with no payload, so clients must check result as well as errcode.
 */
package com.alrovio.pay.dingding.controller;

import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.dingding.form.DingDingSalaryForm;
import com.alrovio.pay.dingding.service.DingDingService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/dingding")
public class DingDingController {
	
	@Autowired
	private DingDingService ddSvc;
	
	/**
	 * GET with no input; the service's ResultReturn is returned directly and already carries its
	 * own error when the department lookup fails.
	 */
	@GetMapping("/synchronization")
	public ResultReturn synchronization() {
		
		return this.ddSvc.synchronization();
	}
	
	@PostMapping("/monthMenu")
	public ResultReturn getMonthSalaryMenu(@RequestBody DingDingSalaryForm form) {
		// Null and the empty string are rejected before any DingTalk call, but a code made only of
		// spaces passes through.
		if (form.getCode() == null || "".equals(form.getCode())) {
			return ResultReturn.error("code不能为空");
		}
		return ResultReturn.ok(ddSvc.getMonthSalaryMenu(form));
	}
	
	@PostMapping("/monthDetail")
	public ResultReturn getMonthSalaryDetail(@RequestBody DingDingSalaryForm form) {
		if (form.getCode() == null || "".equals(form.getCode())) {
			return ResultReturn.error("code不能为空");
		}
		return ResultReturn.ok(ddSvc.getMonthSalaryDetail(form));
	}
	
	@PostMapping("/yearMenu")
	public ResultReturn getYearSalaryMenu(@RequestBody DingDingSalaryForm form) {
		if (form.getCode() == null || "".equals(form.getCode())) {
			return ResultReturn.error("code不能为空");
		}
		return ResultReturn.ok(ddSvc.getYearSalaryMenu(form));
	}
	
	@PostMapping("/yearDetail")
	public ResultReturn getYearSalaryDetail(@RequestBody DingDingSalaryForm form) {
		if (form.getCode() == null || "".equals(form.getCode())) {
			return ResultReturn.error("code不能为空");
		}
		return ResultReturn.ok(ddSvc.getYearSalaryDetail(form));
	}
	
	/**
	 * The service queries with dateBegin and dateEnd from the form rather than date.
	 */
	@PostMapping("/range")
	public ResultReturn getSalaryRange(@RequestBody DingDingSalaryForm form) {
		if (form.getCode() == null || "".equals(form.getCode())) {
			return ResultReturn.error("code不能为空");
		}
		return ResultReturn.ok(ddSvc.getSalaryRange(form));
	}
	
}
