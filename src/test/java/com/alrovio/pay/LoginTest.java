/*
 * Web-level login checks. A correct administrator login returns the user and the menu; a wrong
 * password and an unknown name each return their own message. A request without a session gets the
 * unauthorized code.
 */
package com.alrovio.pay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.common.enums.GlobalErrorCode;

import org.junit.jupiter.api.Test;

/**
 * 登录与未登录拦截
 */
class LoginTest extends PayTestBase {

    @Test
    void managerLogsIn() throws Exception {
        JSONObject res = call(post("/pay/login").param("userName", ADMIN_NAME).param("password", ADMIN_PASSWORD));
        // An errcode of 0 is the success value these tests assert.
        assertEquals(0, res.getIntValue("errcode"));
        assertEquals(ADMIN_NAME, res.getJSONObject("result").getJSONObject("user").getString("userName"));
        assertNotNull(res.getJSONObject("result").getJSONObject("menu"));
    }

    @Test
    void wrongPasswordAndUnknownUserRefused() throws Exception {
        // The two refusals are told apart by their message text, not only by their code.
        assertEquals("密码错误", call(post("/pay/login").param("userName", ADMIN_NAME).param("password", "wrong1")).getString("errmsg"));
        assertEquals("该用户不存在", call(post("/pay/login").param("userName", "nobody").param("password", "x")).getString("errmsg"));
    }

    @Test
    void requestWithoutSessionAnswersUnauthorized() throws Exception {
        // Even the refusal arrives as a JSON body whose errcode is the unauthorized code, so call
        // can parse it.
        assertEquals(GlobalErrorCode.DENIED_AUTH_UNAUTHORIZED, call(get("/user/query")).getIntValue("errcode"));
    }
}
