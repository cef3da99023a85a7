/*
 * Declares the lookup of a user's permission strings by user id.
 */
package com.alrovio.pay.app.user.service;

import java.util.List;

/**
 * @Description 权限Service
 */
public interface PermissionService {
    List<String> queryUserPermission(int userId);
}
