-- 管理员账户 admin / admin123（密码为 EntryPasswordUtil.encryptPwd("admin123", token)）
INSERT IGNORE INTO t_user (id, user_name, password, token, auth_organization_id, is_manage, create_time)
VALUES (1, 'admin', 'd77a5dbeae47902a3d53d0d6b6635f75', 'a1d2m3i4n5t6o7k8e9n0a1d2m3i4n5t6', '1,2,3,', 1, '2024-01-01 00:00:00');

-- 菜单
INSERT IGNORE INTO t_sys_menu (id, name, permission) VALUES
(1, '部门管理', 'department'),
(2, '员工类别', 'etype'),
(3, '员工管理', 'employee'),
(4, '社保管理', 'socialInsurance'),
(5, '工资表', 'salary'),
(6, '工资项', 'table'),
(7, '补贴管理', 'subsidy'),
(8, '工作日历', 'date'),
(9, '报表', 'report'),
(10, '用户管理', 'user'),
(11, '操作日志', 'log');

-- 管理员拥有全部菜单
INSERT IGNORE INTO t_user_menu (id, user_id, menu_id) VALUES
(1, 1, 1), (2, 1, 2), (3, 1, 3), (4, 1, 4), (5, 1, 5), (6, 1, 6), (7, 1, 7), (8, 1, 8), (9, 1, 9), (10, 1, 10), (11, 1, 11);
