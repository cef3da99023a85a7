/*
 * Drives the operation-log aspect end to end. An administrator creates a user tied to organization
 * 1; that user is refused for organization 2 and served for organization 1. The log query then
 * shows which calls were recorded and in what order. A second test checks that a controller
 * exception still reaches the caller while the call is logged with responseCode "1".
 */
package com.alrovio.pay.aop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.PayTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 操作日志切面：组织权限校验与日志记录
 */
class OperateLogAspectTest extends PayTestBase {

    /**
     * Serves as both the new user's name and its login.
     */
    static final String MOBILE = "13800138000";

    /** 修改自己的用户（清空密码保持原密码），只带基本类型参数 */
    private MockHttpServletRequestBuilder updateSelf(MockHttpSession session, int id, String organizationId) {
        // Sent as form parameters rather than JSON; organizationId is the only value the tests
        // vary.
        return post("/user/update").session(session).param("organizationId", organizationId)
                .param("userId", String.valueOf(id)).param("ids", "5").param("organizationIds", "1").param("password", "");
    }

    @Test
    void nonManagerOnlyReachesHisOrganizationAndCallsAreLogged() throws Exception {
        String body = "{\"userName\":\"" + MOBILE + "\",\"password\":\"abc123\",\"organizationIds\":[1],\"ids\":[1]}";
        // The reply's result is the new user's id, which is used below for the queries and the log
        // lookup.
        int id = call(post("/user/add").session(loginAdmin()).contentType(MediaType.APPLICATION_JSON).content(body)).getIntValue("result");
        MockHttpSession user = login(MOBILE, "abc123");

        JSONObject res = call(get("/sys/query").session(user).param("userId", String.valueOf(id)).param("organizationId", "2"));
        // A refusal comes back as the result string, not through errmsg.
        assertEquals("无权限访问", res.getString("result"));
        assertEquals("无权限访问", call(updateSelf(user, id, "2")).getString("result"));
        res = call(get("/sys/query").session(user).param("userId", String.valueOf(id)).param("organizationId", "1"));
        assertEquals(1, res.getJSONObject("result").getJSONArray("userList").size());
        assertEquals(0, call(updateSelf(user, id, "1")).getIntValue("errcode"));
        // 空密码保持原密码；已登录的会话可再次登录
        assertEquals(0, call(post("/pay/login").session(user).param("userName", MOBILE).param("password", "abc123")).getIntValue("errcode"));

        // Newest entries come first: the second login, the successful update, the organization 1
        // query, then the first login. The two refused organization 2 calls are absent, so refused
        // calls leave no entry for this user.
        JSONObject page = call(get("/log/query").session(user).param("userId", String.valueOf(id)).param("pageNum", "1").param("pageSize", "10"));
        JSONArray logs = page.getJSONObject("result").getJSONArray("list");
        assertEquals(4, logs.size());
        assertEquals("/pay/login", logs.getJSONObject(0).getString("requestUrl"));
        assertEquals("/user/update", logs.getJSONObject(1).getString("requestUrl"));
        assertEquals("/sys/query", logs.getJSONObject(2).getString("requestUrl"));
        assertEquals("/pay/login", logs.getJSONObject(3).getString("requestUrl"));
        assertEquals(MOBILE, logs.getJSONObject(0).getString("userName"));
        // "0" marks a call that succeeded, as opposed to the "1" asserted for a failure below.
        assertEquals("0", logs.getJSONObject(1).getString("responseCode"));
    }

    /** 控制器抛出的异常原样抛出（不再是空的200），失败的调用记为 responseCode 1 */
    @Test
    void failingCallIsThrownOnAndLoggedAsFailed() throws Exception {
        MockHttpSession admin = loginAdmin();
        // 不带分页参数时部门查询抛出空指针
        Exception e = assertThrows(Exception.class, () -> mvc.perform(get("/department/query").session(admin)));
        assertInstanceOf(NullPointerException.class, e.getCause());

        // With pageSize 1 and newest first, the single entry is the failing department query.
        JSONObject page = call(get("/log/query").session(admin).param("userId", "1").param("pageNum", "1").param("pageSize", "1"));
        JSONObject last = page.getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("/department/query", last.getString("requestUrl"));
        assertEquals("1", last.getString("responseCode"));
    }
}
