/*
 * Exercises user administration, per-user menu rights and the echo endpoint through MockMvc.
 * addUser creates an ordinary user over JSON, and menuIds reads that user's menu ids back from
 * /sys/query, so tests can check how add, delete and edit change the stored menus. The login test
 * checks both the full menu list and the user's own list.
 */
package com.alrovio.pay.app.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.PayTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

/**
 * 用户、菜单权限与回显接口
 */
class UserMenuTest extends PayTestBase {

    /**
     * Username that passes the phone-number format check, which 12345 fails.
     */
    static final String MOBILE = "13800138000";

    /** 管理员新增普通用户（组织1，菜单1、2），返回结果 */
    protected JSONObject addUser(MockHttpSession admin, String userName) throws Exception {
        // The JSON is built by concatenation, so userName must not contain quotes; organizationIds
        // and ids give the organization and the two menus.
        String body = "{\"userName\":\"" + userName + "\",\"password\":\"abc123\",\"organizationIds\":[1],\"ids\":[1,2]}";
        return call(post("/user/add").session(admin).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    protected JSONArray menuIds(MockHttpSession session, int userId) throws Exception {
        JSONArray userList = call(get("/sys/query").session(session).param("userId", String.valueOf(userId)))
                .getJSONObject("result").getJSONArray("userList");
        JSONArray ids = new JSONArray();
        // Keeps the order /sys/query returns, which the JSONArray equality checks in the edit test
        // rely on.
        userList.forEach(m -> ids.add(((JSONObject) m).getInteger("menuId")));
        return ids;
    }

    @Test
    void loginAnswersUserMenusAndAllMenus() throws Exception {
        JSONObject menu = call(post("/pay/login").param("userName", ADMIN_NAME).param("password", ADMIN_PASSWORD))
                .getJSONObject("result").getJSONObject("menu");
        // Admin login carries the whole menu tree in sysList and the admin's own menus in
        // userList, each with 11 entries.
        assertEquals(11, menu.getJSONArray("sysList").size());
        assertEquals("部门管理", menu.getJSONArray("sysList").getJSONObject(0).getString("name"));
        assertEquals(11, menu.getJSONArray("userList").size());
    }

    @Test
    void addedUserLogsInAndIsDeletedWithItsMenus() throws Exception {
        MockHttpSession admin = loginAdmin();
        assertEquals("用户名不满足格式。请输入手机号", addUser(admin, "12345").getString("errmsg"));
        // A successful add returns the new user's id as its result.
        int id = addUser(admin, MOBILE).getIntValue("result");
        assertEquals("该用户名已存在", addUser(admin, MOBILE).getString("errmsg"));
        JSONObject user = call(get("/user/query").session(admin)).getJSONArray("result").getJSONObject(0);
        assertEquals(MOBILE, user.getString("userName"));
        // Organization ids come back as a comma-terminated string, so a single organization reads
        // 1,.
        assertEquals("1,", user.getString("authOrganizationId"));
        assertEquals(0, call(post("/pay/login").param("userName", MOBILE).param("password", "abc123")).getIntValue("errcode"));

        assertEquals(0, call(post("/user/delete").session(admin).contentType(MediaType.APPLICATION_JSON).content("{\"id\":" + id + "}")).getIntValue("errcode"));
        // The admin is not listed by /user/query, so after the only added user is deleted the list
        // is empty and its menu rows are gone too.
        assertEquals(0, call(get("/user/query").session(admin)).getJSONArray("result").size());
        assertEquals(0, menuIds(admin, id).size());
    }

    @Test
    void menuEditReplacesMenusAndRefusesManager() throws Exception {
        MockHttpSession admin = loginAdmin();
        int id = addUser(admin, MOBILE).getIntValue("result");
        assertEquals(JSONArray.parseArray("[1,2]"), menuIds(admin, id));
        // Edit replaces the menu set rather than adding to it: [1,2] becomes exactly [3,4].
        call(post("/sys/edit").session(admin).contentType(MediaType.APPLICATION_JSON).content("{\"userId\":" + id + ",\"ids\":[3,4]}"));
        assertEquals(JSONArray.parseArray("[3,4]"), menuIds(admin, id));

        // User 1 is refused as the manager account with errcode 50000, and its menus stay
        // untouched.
        JSONObject refused = call(post("/sys/edit").session(admin).contentType(MediaType.APPLICATION_JSON).content("{\"userId\":1,\"ids\":[3]}"));
        assertEquals(50000, refused.getIntValue("errcode"));
        assertEquals("管理员账户不能修改", refused.getString("errmsg"));
        assertEquals(11, menuIds(admin, 1).size());
    }

    @Test
    void echoReturnsTheBody() throws Exception {
        // The empty string in b checks that blank values survive the round trip unchanged.
        String body = "{\"a\":1,\"b\":[\"x\",\"\"]}";
        JSONObject res = call(post("/test/test").session(loginAdmin()).contentType(MediaType.APPLICATION_JSON).content(body));
        assertEquals(JSONObject.parseObject(body), res);
    }
}
