-- 补贴（type 1：节日补贴 2：高温补贴；date 为发放月份 yyyy-MM）
CREATE TABLE IF NOT EXISTS t_subsidy (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  type INT,
  amount DECIMAL(12, 2),
  date VARCHAR(7),
  organization_id INT,
  status INT,
  del INT DEFAULT 0,
  description VARCHAR(255),
  holiday_begin DATE,
  holiday_end DATE
) DEFAULT CHARSET = utf8mb4;

-- 补贴的发放员工
CREATE TABLE IF NOT EXISTS t_subsidy_employee (
  id INT AUTO_INCREMENT PRIMARY KEY,
  subsidy_id INT,
  employee_id INT,
  KEY idx_subsidy (subsidy_id)
) DEFAULT CHARSET = utf8mb4;

-- 工作日历：组织某天是否上班（未配置的日期按周一至周五上班）
CREATE TABLE IF NOT EXISTS t_date_config (
  id INT AUTO_INCREMENT PRIMARY KEY,
  organization_id INT,
  date DATE,
  is_work_day INT,
  UNIQUE KEY uk_org_date (organization_id, date)
) DEFAULT CHARSET = utf8mb4;
