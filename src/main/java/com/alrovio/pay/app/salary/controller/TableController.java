/*
 * REST endpoints under /table that pass each request unchanged to TableService and return its
 * ResultReturn. add and update read a JSON body; query, getTableEmp and the two move endpoints
 * bind request parameters instead.
 */
package com.alrovio.pay.app.salary.controller;

import com.alrovio.pay.app.salary.form.TableForm;
import com.alrovio.pay.app.salary.form.TableMoveForm;
import com.alrovio.pay.app.salary.service.TableService;
import com.alrovio.pay.common.domain.ResultReturn;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 工资表的列（表头）管理
 */
@RestController
@RequestMapping("/table")
public class TableController {

	@Autowired
	private TableService tableSvc;

	@PostMapping("/add")
	public ResultReturn add(@RequestBody TableForm form) {
		return this.tableSvc.add(form);
	}

	@PostMapping("/update")
	public ResultReturn update(@RequestBody TableForm form) {
		return this.tableSvc.update(form);
	}

	/**
	 * ids binds from repeated request parameters, as with any list field on a parameter-bound
	 * form.
	 */
	@GetMapping("/query")
	public ResultReturn query(TableForm form) {
		return this.tableSvc.query(form);
	}

	@PostMapping("/moveUp")
	public ResultReturn moveUp(TableMoveForm form) {
		return this.tableSvc.moveUp(form);
	}

	@PostMapping("/moveDown")
	public ResultReturn moveDown(TableMoveForm form) {
		return this.tableSvc.moveDown(form);
	}

	@GetMapping("/getTableEmp")
	public ResultReturn getTableEmp(TableForm form) {
		return this.tableSvc.getTableEmp(form);
	}
}
