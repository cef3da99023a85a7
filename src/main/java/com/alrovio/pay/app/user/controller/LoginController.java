/*
 * Logs users in through Apache Shiro: the posted userName and password go to the current Subject,
 * and on success the user record is put in the Shiro session as onlineUser and returned with that
 * user's menu map from SysMenuService. Login failures become error results chosen by exception
 * type. A second endpoint sends a posted JSON body back unchanged.
 */
package com.alrovio.pay.app.user.controller;

import com.alrovio.pay.app.user.domain.User;
import com.alrovio.pay.app.user.service.SysMenuService;
import com.alrovio.pay.app.user.service.UserService;
import com.alrovio.pay.common.domain.ResultReturn;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.LockedAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LoginController {

    @Autowired
    private UserService userService;

    @Autowired
    private SysMenuService sysMenuSvc;

    /**
     * 用户登录
     */
    @PostMapping("/pay/login")
    public ResultReturn login(HttpServletResponse response,HttpServletRequest request) throws IOException {
        //用户登陆封装
        Subject subject = SecurityUtils.getSubject();
        UsernamePasswordToken token = new UsernamePasswordToken();
        token.setUsername(request.getParameter("userName"));
        // A missing password parameter makes toCharArray throw NullPointerException here, before
        // the try, so none of the handlers below turn it into an error result.
        token.setPassword(request.getParameter("password").toCharArray());
        try {
            // Throws an AuthenticationException subtype when the credentials are rejected, so
            // every later line in the try runs only for an authenticated subject.
            subject.login(token);
            //获取用户
            User user = userService.getUserByUserName(request.getParameter("userName"));
            UUID uuid = UUID.randomUUID();
            // Each successful login sets a fresh random UUID as the token cookie, and this method
            // keeps no copy of it.
            response.addCookie(new Cookie("token",uuid.toString()));
            Session session = subject.getSession();
            session.setAttribute("onlineUser",user);
            session.getAttribute("onlineUser");
            //获取用户目录权限
            Map<String, Object> map = sysMenuSvc.queryUserMenu(user.getId());
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("menu",map);
            resultMap.put("user",user);
            return ResultReturn.ok(resultMap);
        } catch (IncorrectCredentialsException e) {
            return ResultReturn.error("密码错误");
        } catch (LockedAccountException e) {
            return ResultReturn.error("登录失败，该用户已被冻结");
        } catch (AuthenticationException e) {
            return ResultReturn.error("该用户不存在");
        } catch (Exception e) {
            e.printStackTrace();
            return ResultReturn.error("登录错误");
        }
    }
    @ResponseBody
    @RequestMapping(value = "/test/test",method = RequestMethod.POST)
    public Object test(@RequestBody Object obj,HttpServletRequest request){
        request.getContentType();
        return obj;
    }
}
