/*
 * Bridges the DingTalk open API and the local employee and salary tables. Each remote call builds
 * a DingTalk client on baseUrl plus a path and sends a GET with the token from getToken. An
 * ApiException or a nonzero errcode becomes null, or the partial list when paging. synchronization
 * walks the authorised root departments, their sub-departments and the paged users of each, then
 * batch-inserts them as Employees rows. The five salary queries share one path: exchange the login
 * code for a DingTalk userid, find the active employee with that userid, then query DingDingDao by
 * organization id and local employee id.
 */
package com.alrovio.pay.dingding.service.impl;

import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.salary.result.AchievementsTable;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.dingding.dao.DingDingDao;
import com.alrovio.pay.dingding.form.DingDingSalaryForm;
import com.alrovio.pay.dingding.service.DingDingService;
import com.dingtalk.api.DefaultDingTalkClient;
import com.dingtalk.api.DingTalkClient;
import com.dingtalk.api.request.OapiAuthScopesRequest;
import com.dingtalk.api.request.OapiDepartmentListRequest;
import com.dingtalk.api.request.OapiGettokenRequest;
import com.dingtalk.api.request.OapiUserGetRequest;
import com.dingtalk.api.request.OapiUserGetuserinfoRequest;
import com.dingtalk.api.request.OapiUserListbypageRequest;
import com.dingtalk.api.response.OapiAuthScopesResponse;
import com.dingtalk.api.response.OapiDepartmentListResponse;
import com.dingtalk.api.response.OapiGettokenResponse;
import com.dingtalk.api.response.OapiUserGetResponse;
import com.dingtalk.api.response.OapiUserGetuserinfoResponse;
import com.dingtalk.api.response.OapiUserListbypageResponse;
import com.taobao.api.ApiException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class DingDingServiceImpl implements DingDingService {
	
	/**
	 * Used for the active-employee lookup in the salary queries and for the batch insert in
	 * synchronization.
	 */
	@Autowired
	private EmployeesDao employeesDao;
	/**
	 * Salary queries keyed by organization id and local employee id.
	 */
	@Autowired
	private DingDingDao dingdingDao;
	/** 钉钉开放平台地址及应用凭证（application.yml 中 dingtalk 配置） */
	@Value("${dingtalk.base-url}")
	private String baseUrl;
	/**
	 * appKey and appSecret are sent only by getToken, to obtain the access token that every other
	 * call carries.
	 */
	@Value("${dingtalk.app-key}")
	private String appKey;
	@Value("${dingtalk.app-secret}")
	private String appSecret;

	/**
	 * 获取钉钉公司凭证
	 */
	@Override
	public String getToken() {
		  DefaultDingTalkClient client = new DefaultDingTalkClient(baseUrl + "/gettoken");
		  OapiGettokenRequest request = new OapiGettokenRequest();
		  request.setAppkey(appKey);
		  request.setAppsecret(appSecret);
		  request.setHttpMethod("GET");
		  OapiGettokenResponse response = null;
		  try {
			// Called without a token argument, since this is the call that produces the token.
			response = client.execute(request);
		  } catch (ApiException e) {
			e.printStackTrace();
		  }
		 // A DingTalk errcode of 0 means success. Any failure returns null, and the callers pass
		 // that value on to their next request without checking it.
		 if (response != null && response.getErrcode() == 0L) {
			return response.getAccessToken();
		 }
		 return null;
	}

	/**
	 * 获取授权范围列表-部门
	 */
	@Override
	public List<Long> getAuthDept(String token) {
		DingTalkClient client = new DefaultDingTalkClient(baseUrl + "/auth/scopes");
		OapiAuthScopesRequest request = new OapiAuthScopesRequest();
		request.setHttpMethod("GET");
		OapiAuthScopesResponse response = null;
		try {
			response = client.execute(request, token);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		// Returns the authorised department ids. On an exception or an error code it returns null,
		// which synchronization reports as a failure.
		if (response != null && response.getErrcode() == 0L) {
			return response.getAuthOrgScopes().getAuthedDept();
		}
		return null;
	}
	
	/**
	 *	获取每个部门下授权给应用的员工userid列表
	 */
	@Override
	public List<OapiUserListbypageResponse.Userlist> getAuthUserIds(Long deptId, String token, Long offSet, List<OapiUserListbypageResponse.Userlist> userList) {
		DingTalkClient client = new DefaultDingTalkClient(baseUrl + "/user/listbypage");
		OapiUserListbypageRequest request = new OapiUserListbypageRequest();
		request.setDepartmentId(deptId);
		request.setOffset(offSet);
		// The page size of 100 must match the offset step used for the next page below, so offsets
		// 0, 100, 200 each start where the previous page ended.
		request.setSize(100L);
		request.setOrder("entry_desc");
		request.setHttpMethod("GET");
		OapiUserListbypageResponse response = null;
		try {
			response = client.execute(request, token);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		if (response == null || response.getErrcode() != 0L) {
			// 调用失败或钉钉返回错误码：停止翻页，返回已取得的员工
			return userList;
		}
		List<OapiUserListbypageResponse.Userlist> page = response.getUserlist();
		// A null accumulator is replaced with a new list, and the recursive call reuses that same
		// object, so every page ends up in the list returned by the outermost call even though the
		// recursive return value is discarded.
		if (userList == null) {
			userList = new ArrayList<>();
		}
		if (page != null) {
			userList.addAll(page);
		}
		// Recursion depth grows with the number of pages; a department of 250 users is fetched at
		// offsets 0, 100 and 200, and the last page reports no more.
		if (response.getHasMore()) {
			// 偏移量按条数递增，结果累加到同一集合
			getAuthUserIds(deptId, token, offSet + 100L, userList);
		}
		return userList;
	}

	/**
	 * 根据userId查询员工详细资料
	 */
	@Override
	public Employees getAuthUser(String userid, String token) {
		DingTalkClient client = new DefaultDingTalkClient(baseUrl + "/user/get");
		OapiUserGetRequest request = new OapiUserGetRequest();
		request.setUserid(userid);
		request.setHttpMethod("GET");
		OapiUserGetResponse response = null;
		try {
			response = client.execute(request, token);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		// Only the name and job number are copied, and userId and the other fields stay unset;
		// synchronization reads the same fields from the page entries instead of calling this.
		if (response != null && response.getErrcode()==0L) {
			Employees employee = new Employees();
			employee.setName(response.getName());
			employee.setNumber(response.getJobnumber());
			return employee;
		}
		return null;
	}

	/**
	 * 获取部门下子部门Id集合
	 */
	@Override
	public List<Long> getDeptIds(Long rootId, String token) {
		DingTalkClient client = new DefaultDingTalkClient(baseUrl + "/department/list");
		OapiDepartmentListRequest request = new OapiDepartmentListRequest();
		request.setId(String.valueOf(rootId));
		request.setHttpMethod("GET");
		// fetchChild true asks DingTalk for descendant departments as well, so synchronization
		// reaches nested departments with one call per root.
		request.setFetchChild(true);
		OapiDepartmentListResponse response = null;
		try {
			response = client.execute(request, token);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		if (response != null && response.getErrcode() == 0L) {
			List<OapiDepartmentListResponse.Department> list = response.getDepartment();
			List<Long> resList = new ArrayList<Long>();
			// A successful call with no departments yields an empty list rather than null;
			// synchronization treats both as nothing to sync.
			if (list != null && list.size() > 0) {
				for (OapiDepartmentListResponse.Department item : list) {
					resList.add(item.getId());
				}
			}
			return resList;
		}
		return null;
	}

	/**
	 * 同步钉钉公司员工
	 */
	@Override
	public ResultReturn synchronization() {
		// Stamps each row's updateTime with the day of the sync, with no time part.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		List<Employees> list = new ArrayList<Employees>();
		String token = this.getToken();
		List<Long> rootIds = this.getAuthDept(token);
		// Only a failed scope lookup is reported as an error. Failures in later department or user
		// calls skip that branch, and the sync still returns OK.
		if (rootIds == null) {
			return ResultReturn.error("获取钉钉授权部门失败");
		}
		if (rootIds != null && rootIds.size() > 0) {
			for (Long rootId : rootIds) {
				List<Long> deptIds = this.getDeptIds(rootId, token);
				if (deptIds != null && deptIds.size() > 0) {
					for (Long deptId : deptIds) {
						List<OapiUserListbypageResponse.Userlist> userList = new ArrayList<>();
						// Each department starts at offset 0 with its own empty accumulator, so
						// users from one department never leak into another's list.
						userList = this.getAuthUserIds(deptId, token, 0L, userList);
						if (userList != null && userList.size() > 0) {
							// Nothing here removes repeated userids, so a user returned for more
							// than one department is added once for each of them.
							for (OapiUserListbypageResponse.Userlist item : userList) {
								Employees emp = new Employees();
								if (emp != null) {
									emp.setUserId(item.getUserid());
									emp.setUpdateTime(sdf.format(new Date(System.currentTimeMillis())));
									emp.setName(item.getName());
									// Del 0 marks the row as active, which matches the del 0
									// criterion the salary lookups set.
									emp.setDel(0);
									emp.setNumber(item.getJobnumber());
									list.add(emp);
								}
							}
						}
					}
					
				}
			}
		}
		// The DAO is called only with a non-empty list; if nothing was collected, the method still
		// returns OK.
		if (!list.isEmpty()) {
			employeesDao.batchInsertDingDingEmployee(list);
		}
		return ResultReturn.ok();
	}

	/**
	 * 根据消息用户userId获取按月查询菜单
	 */
	@Override
	public Map<String, Object> getMonthSalaryMenu(DingDingSalaryForm form) {
		// Each request gets a new access token and exchanges the code again; nothing is cached
		// between calls.
		String token = this.getToken();
		String userId = this.getUserId(form.getCode(), token);
		// A null or empty userid, or no active employee with that userid, gives null, which the
		// controller sends as an OK result without payload.
		if (userId != null && !"".equals(userId)) {
			Employees emp = new Employees();
			emp.setUserId(userId);
			emp.setDel(0);
			// The example carries userId and del 0 as the lookup criteria, so rows with any other
			// del value are not matched.
			emp = employeesDao.selectOne(emp);
			if (emp == null) {
				return null;
			}
			List<AchievementsTable> list = dingdingDao.queryMonthMenu(emp.getOrganizationId(), emp.getId());
			Map<String, Object> map = new HashMap<>();
			// date and amount are echoed from the request, not computed; the salary rows are only
			// in list.
			map.put("date", form.getDate());
			map.put("amount", form.getAmount());
			map.put("list", list);
			map.put("organizationId", emp.getOrganizationId());
			return map;
		}
		return null;
	}

	/**
	 * 根据消息用户userId、date查询月份详情
	 */
	@Override
	public Map<String, Object> getMonthSalaryDetail(DingDingSalaryForm form) {
		String token = this.getToken();
		String userId = this.getUserId(form.getCode(), token);
		if (userId != null && !"".equals(userId)) {
			Employees emp = new Employees();
			emp.setUserId(userId);
			emp.setDel(0);
			emp = employeesDao.selectOne(emp);
			if (emp == null) {
				return null;
			}
			// Same flow as the month menu; the form's date is passed unchanged as the period
			// filter, so its format must be what the mapper expects.
			List<AchievementsTable> list = dingdingDao.queryMonthSalaryDetail(emp.getOrganizationId(), emp.getId(), form.getDate());
			Map<String, Object> map = new HashMap<>();
			map.put("date", form.getDate());
			map.put("amount", form.getAmount());
			map.put("list", list);
			map.put("organizationId", emp.getOrganizationId());
			return map;
		}
		return null;
	}

	/**
	 * 根据消息用户userId获年份取按月查询菜单
	 */
	@Override
	public Map<String, Object> getYearSalaryMenu(DingDingSalaryForm form) {
		String token = this.getToken();
		String userId = this.getUserId(form.getCode(), token);
		if (userId != null && !"".equals(userId)) {
			Employees emp = new Employees();
			emp.setUserId(userId);
			emp.setDel(0);
			emp = employeesDao.selectOne(emp);
			if (emp == null) {
				return null;
			}
			// Same flow as the month menu, differing only in the DAO query.
			List<AchievementsTable> list = dingdingDao.queryYearMenu(emp.getOrganizationId(), emp.getId());
			Map<String, Object> map = new HashMap<>();
			map.put("date", form.getDate());
			map.put("amount", form.getAmount());
			map.put("list", list);
			map.put("organizationId", emp.getOrganizationId());
			return map;
		}
		return null;
	}

	/**
	 * 根据消息用户userId、date查询年份详情
	 */
	@Override
	public Map<String, Object> getYearSalaryDetail(DingDingSalaryForm form) {
		String token = this.getToken();
		String userId = this.getUserId(form.getCode(), token);
		if (userId != null && !"".equals(userId)) {
			Employees emp = new Employees();
			emp.setUserId(userId);
			emp.setDel(0);
			emp = employeesDao.selectOne(emp);
			if (emp == null) {
				return null;
			}
			// Same flow as the month detail, with the form's date passed straight to the year
			// query.
			List<AchievementsTable> list = dingdingDao.queryYearSalaryDetail(emp.getOrganizationId(), emp.getId(), form.getDate());
			Map<String, Object> map = new HashMap<>();
			map.put("date", form.getDate());
			map.put("amount", form.getAmount());
			map.put("list", list);
			map.put("organizationId", emp.getOrganizationId());
			return map;
		}
		return null;
	}

	/**
	 * 根据消息用户userId、开始日期、结束日期查询收入汇总
	 */
	@Override
	public Map<String, Object> getSalaryRange(DingDingSalaryForm form) {
		String token = this.getToken();
		String userId = this.getUserId(form.getCode(), token);
		if (userId != null && !"".equals(userId)) {
			Employees emp = new Employees();
			emp.setUserId(userId);
			emp.setDel(0);
			emp = employeesDao.selectOne(emp);
			if (emp == null) {
				return null;
			}
			// Queries with dateBegin and dateEnd, while the returned map still echoes date, which
			// a range request may leave null.
			List<AchievementsTable> list = dingdingDao.querySalaryRange(emp.getOrganizationId(), emp.getId(), form.getDateBegin(), form.getDateEnd());
			Map<String, Object> map = new HashMap<>();
			map.put("date", form.getDate());
			map.put("amount", form.getAmount());
			map.put("list", list);
			map.put("organizationId", emp.getOrganizationId());
			return map;
		}
		return null;
	}

	/**
	 * 返回用户id
	 */
	@Override
	public String getUserId(String code, String token) {
		// Exchanges the login code for the DingTalk userid. Only a missing response gives null; an
		// error response still returns its getUserid() value, which the salary methods test for
		// null or empty before using it.
		DingTalkClient client = new DefaultDingTalkClient(baseUrl + "/user/getuserinfo");
		OapiUserGetuserinfoRequest request = new OapiUserGetuserinfoRequest();
		request.setCode(code);
		request.setHttpMethod("GET");
		OapiUserGetuserinfoResponse response = null;
		try {
			response = client.execute(request, token);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		if (response == null) {
			return null;
		}
		return response.getUserid();
	}
	
}
