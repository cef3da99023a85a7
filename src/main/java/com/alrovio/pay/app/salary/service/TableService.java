package com.alrovio.pay.app.salary.service;

import com.alrovio.pay.app.salary.form.TableForm;
import com.alrovio.pay.app.salary.form.TableMoveForm;
import com.alrovio.pay.common.domain.ResultReturn;

/**
 * 
 * 表模板
 *
 */
public interface TableService {
	
	/**
	 * 新增表格
	 * @param form
	 * @return
	 */
	public ResultReturn add(TableForm form);
	
	/**
	 * 更新表，主要是更新指标项
	 * @param form
	 * @return
	 */
	public ResultReturn update(TableForm form);
	
	/**
	 * 查询表格
	 * @param form
	 * @return
	 */
	public ResultReturn query(TableForm form);
	
	/**
	 * 表格往上移
	 * @param form
	 * @return
	 */
	public ResultReturn moveUp(TableMoveForm form);
	
	/**
	 * 表格往下移
	 * @param form
	 * @return
	 */
	public ResultReturn moveDown(TableMoveForm form);
	
	/**
	 * 获得表格需要填写、上传、查看的人员。主要跟审核流程有关
	 * @param form
	 * @return
	 */
	public ResultReturn getTableEmp(TableForm form);
	
}
