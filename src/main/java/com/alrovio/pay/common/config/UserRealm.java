/*
 * Shiro realm that signs users in by user name and salted password, and grants each user the
 * string permissions stored for its id. doGetAuthenticationInfo loads the user, salts the typed
 * password with the user's token through EntryPasswordUtil, and compares the result with the
 * stored password. It then returns the User object itself as the principal. doGetAuthorizationInfo
 * depends on that: it casts the primary principal back to User to look up permissions, so any
 * other principal type would fail with a ClassCastException.
 */
package com.alrovio.pay.common.config;

import com.alrovio.pay.app.user.domain.User;
import com.alrovio.pay.app.user.service.PermissionService;
import com.alrovio.pay.app.user.service.UserService;
import com.alrovio.pay.common.util.EntryPasswordUtil;

import java.util.List;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;

/**
 * 用户认证与授权
 */
public class UserRealm extends AuthorizingRealm {

    /**
     * Lazy injection gives the realm a proxy, so each service is resolved when first used rather
     * than while the realm is being created.
     */
    @Lazy
    @Autowired
    private UserService userService;

    @Lazy
    @Autowired
    private PermissionService permissionService;

    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
        User user = (User) principals.getPrimaryPrincipal();
        SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
        List<String> permissions = permissionService.queryUserPermission(user.getId());
        // A null permission list leaves the info empty, so the user holds no permissions.
        if (permissions != null) {
            info.addStringPermissions(permissions);
        }
        return info;
    }

    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authenticationToken) {
        UsernamePasswordToken token = (UsernamePasswordToken) authenticationToken;
        User user = userService.getUserByUserName(token.getUsername());
        // An unknown name and a wrong password raise different Shiro exceptions, so callers can
        // tell the two cases apart.
        if (user == null) {
            throw new UnknownAccountException();
        }
        // 输入的密码加盐后与库中密码比较
        if (!EntryPasswordUtil.encryptPwd(new String(token.getPassword()), user.getToken()).equals(user.getPassword())) {
            throw new IncorrectCredentialsException();
        }
        return new SimpleAuthenticationInfo(user, token.getPassword(), getName());
    }
}
