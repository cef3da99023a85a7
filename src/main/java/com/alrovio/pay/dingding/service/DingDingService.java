package com.alrovio.pay.dingding.service;

import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.dingding.form.DingDingSalaryForm;
import com.dingtalk.api.response.OapiUserListbypageResponse;

import java.util.List;
import java.util.Map;

public interface DingDingService {
	
	/**
	 * 同步钉钉公司通讯录
	 */
	ResultReturn synchronization();
	
	/**
	 * 获取钉钉token
	 * @return
	 */
	String getToken();
	
	/**
	 * 获取授权用户
	 * @param code 免登dingding_code
	 * @param token 钉钉令牌
	 * @return
	 */
	String getUserId(String code, String token);
	
	/**
	 * 获取授权范围列表-部门
	 * @return
	 */
	List<Long> getAuthDept(String token);
	
	/**
	 * 获取各部门包含子部门集合id
	 * @param rootId
	 * @param token
	 * @return
	 */
	List<Long> getDeptIds(Long rootId, String token);
	
	/**
	 * 获取各部门下授权用户userid集合
	 * @param deptId
	 * @param token
	 * @param offSet
	 * @param userList
	 * @return
	 */
	List<OapiUserListbypageResponse.Userlist> getAuthUserIds(Long deptId, String token, Long offSet, List<OapiUserListbypageResponse.Userlist> userList);
	
	/**
	 * 根据userid获取用户
	 * @param id
	 * @param token
	 * @return
	 */
	Employees getAuthUser(String id, String token);
	
	/**
	 * 根据消息用户userId获取按月查询菜单
	 * @param form
	 * @return
	 */
	Map<String, Object> getMonthSalaryMenu(DingDingSalaryForm form);
	
	/**
	 * 根据消息用户userId、date查询月份详情
	 * @param form
	 * @return
	 */
	Map<String, Object> getMonthSalaryDetail(DingDingSalaryForm form);
	
	/**
	 * 根据消息用户userId获年份取按月查询菜单
	 * @param form
	 * @return
	 */
	Map<String, Object> getYearSalaryMenu(DingDingSalaryForm form);
	
	/**
	 * 根据消息用户userId、date查询年份详情
	 * @param form
	 * @return
	 */
	Map<String, Object> getYearSalaryDetail(DingDingSalaryForm form);
	
	/**
	 * 根据消息用户userId、开始日期、结束日期查询收入汇总
	 * @param form
	 * @return
	 */
	Map<String, Object> getSalaryRange(DingDingSalaryForm form);
	
}
