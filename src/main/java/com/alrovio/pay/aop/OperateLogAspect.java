/*
 * Checks that ordinary users only name organizations they are authorized for, then records each
 * controller call in the operation log. The organizationId values come from request parameters and
 * from JSON-serialized handler arguments, and are compared with the comma-separated list on the
 * session's onlineUser. The first mismatch returns a 403 result without running the handler.
 * Otherwise the handler runs, its outcome sets a response code on a Log, and LogService saves that
 * Log if a user is in the session afterwards.
 */
package com.alrovio.pay.aop;

import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.aop.log.domain.Log;
import com.alrovio.pay.aop.log.service.LogService;
import com.alrovio.pay.app.user.domain.User;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.exceptions.PayException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)// 在控制器的事务之外记录，回滚的调用也留下日志
public class OperateLogAspect {
    private static Logger logger = LoggerFactory.getLogger(OperateLogAspect.class);


    @Resource
    private LogService logService;

    /**
     * Matches public methods in any controller package under com.alrovio.pay.app that carry
     * PostMapping or GetMapping; handlers mapped only by RequestMapping are neither checked nor
     * logged.
     */
    @Around(value = "execution(public * com.alrovio.pay.app.**.controller..*(..))" +
            " && " +
            "(" +
            "@annotation(org.springframework.web.bind.annotation.PostMapping)" +
            " || " +
            "@annotation(org.springframework.web.bind.annotation.GetMapping)" +
            ")"
    )
    public Object checkAndLog(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        //校验当前内容是否有权限，并记录操作日志
        logger.info("=======>开始记录操作记录");
        Log log = new Log();
        // The advised handler must run inside a servlet request, since the request is taken from
        // the thread-bound attributes.
        RequestAttributes ra = RequestContextHolder.getRequestAttributes();
        ServletRequestAttributes sra = (ServletRequestAttributes) ra;
        HttpServletRequest request = sra.getRequest();

        String url = request.getRequestURL().toString();
        String method = request.getMethod();
        String uri = request.getRequestURI();
        String contentType = request.getContentType();
        String queryString = request.getQueryString();
        //验证用户权限
        Subject subject = SecurityUtils.getSubject();
        Session session = subject.getSession();

        request.getSession();
        User user = (User) session.getAttribute("onlineUser");
        // 登录的时候是不需要判断的
        if (user != null) {
            // The authorized list is comma-separated and compared by exact string equality, so
            // "3,7" allows "3" and "7" but not " 7".
            String[] authStr = user.getAuthOrganizationId().split(",");
            List<String> authIds = new ArrayList<String>();
            for (String authId : authStr) {
                authIds.add(authId);
            }
            // 如果是普通用户，需要来校验权限
            if (0 == user.getIsManage()) {
                // 请求参数及form表单提交
                Map<String, String[]> formMap = request.getParameterMap();
                // Every value of a repeated organizationId parameter must be authorized; with the
                // list "3,7", ?organizationId=3&organizationId=9 is rejected on 9.
                String[] organizationIds = formMap.get("organizationId");
                if (organizationIds != null) {
                    for (String organizationId : organizationIds) {
                        if (!authIds.contains(organizationId)) {
                            return ResultReturn.error("403", "无权限访问");
                        }
                    }
                }
                // JSON格式提交
                if (!"GET".equals(method)
                        && (contentType == null || contentType.indexOf("multipart/form-data") == -1)) {
                    Object[] objs = proceedingJoinPoint.getArgs();
                    for (Object obj : objs) {
                        if (obj instanceof ServletRequest || obj instanceof ServletResponse) {
                            continue;
                        }
                        String json = JSONObject.toJSONString(obj);
                        // Only arguments that serialize to a JSON object are checked, and only
                        // their top-level organizationId; its value is compared via toString, so a
                        // numeric 7 matches the entry "7".
                        JSONObject jo = json.startsWith("{") ? JSONObject.parseObject(json) : null;
                        if (jo != null && jo.containsKey("organizationId") && !authIds.contains(jo.get("organizationId").toString())) {
                            return ResultReturn.error("403", "无权限访问");
                        }
                    }
                }
            }
        }

        request.getParameterMap();

        logger.info("请求开始, 各个参数, url: {}, method: {}, uri: {}, params: {}", url, method, uri, queryString);
        Object result = null;
        Throwable failure = null;
        try {
            result = proceedingJoinPoint.proceed();
            log.setResponseCode("0");// 请求成功的时候
        }catch (Throwable throwable) {
            // A PayException propagates at once, so no log record is written for it; other
            // throwables are held until the log is saved.
            if (throwable instanceof PayException) {
                throw throwable;
            }
            failure = throwable;
            log.setResponseCode("1");// 请求失败的时候
        }

        // The user is read again after the handler, so a call that puts onlineUser into the
        // session is logged, and a call with no user in the session afterwards is not.
        User currentUser = (User)session.getAttribute("onlineUser");
        if(currentUser != null){
            log.setUserId(String.valueOf(currentUser.getId()));
            log.setRequestUrl(uri);
            log.setIp(request.getRemoteAddr());
            logService.addOperateLog(log);
        }
        logger.info("=======>记录操作记录结束");
        if (failure != null) {
            throw failure;// 记录后原样抛出
        }
        return result;
    }
}
