-- 用户
CREATE TABLE IF NOT EXISTS t_user (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_name VARCHAR(32) NOT NULL UNIQUE,
  password VARCHAR(64) NOT NULL,
  token VARCHAR(64) NOT NULL,
  auth_organization_id VARCHAR(64),
  is_manage INT DEFAULT 0,
  create_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- 菜单（permission 为权限标识）
CREATE TABLE IF NOT EXISTS t_sys_menu (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64) NOT NULL,
  permission VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- 用户菜单
CREATE TABLE IF NOT EXISTS t_user_menu (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id INT NOT NULL,
  menu_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- 操作日志
CREATE TABLE IF NOT EXISTS t_log (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id VARCHAR(32),
  request_url VARCHAR(255),
  ip VARCHAR(64),
  response_code VARCHAR(8),
  create_time DATETIME
) DEFAULT CHARSET = utf8mb4;
