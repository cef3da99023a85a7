-- 部门
CREATE TABLE IF NOT EXISTS t_department (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  organization_id INT,
  depart_type VARCHAR(64),
  del INT DEFAULT 0,
  update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- 员工类型（员工序列）
CREATE TABLE IF NOT EXISTS t_employees_type (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  organization_id INT,
  update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- 员工
CREATE TABLE IF NOT EXISTS t_employees (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  number VARCHAR(64),
  department_id INT,
  department_des VARCHAR(128),
  position VARCHAR(64),
  organization_id INT,
  rank VARCHAR(64),
  work_type INT,
  employees_type INT,
  salary_gear VARCHAR(64),
  initiation_time DATE,
  becoming_time DATE,
  leave_date DATE,
  internship_date DATE,
  vacation_date_begin DATE,
  vacation_date_end DATE,
  month_base_salary DECIMAL(12, 2),
  special_deduction DECIMAL(12, 2),
  scene_allowance DECIMAL(12, 2),
  monthly_subsidy_base DECIMAL(12, 2),
  hot_subsidy INT,
  holiday_subsidy INT,
  update_time DATETIME,
  user_id VARCHAR(64),
  del INT DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- 五险二金固定人员
CREATE TABLE IF NOT EXISTS t_welfare (
  id INT AUTO_INCREMENT PRIMARY KEY,
  employees_id INT,
  fixed_time_begin DATE,
  fixed_time_end DATE,
  endowment_insurance_personal DECIMAL(12, 2),
  endowment_insurance_company DECIMAL(12, 2),
  medical_insurance_personal DECIMAL(12, 2),
  medical_insurance_company DECIMAL(12, 2),
  employment_injury_insurance_personal DECIMAL(12, 2),
  employment_injury_insurance_company DECIMAL(12, 2),
  maternity_insurance_personal DECIMAL(12, 2),
  maternity_insurance_company DECIMAL(12, 2),
  unemployment_insurance_personal DECIMAL(12, 2),
  unemployment_insurance_company DECIMAL(12, 2),
  housing_fund_personal DECIMAL(12, 2),
  housing_fund_company DECIMAL(12, 2),
  enterprise_annuity_personal DECIMAL(12, 2),
  enterprise_annuity_company DECIMAL(12, 2),
  description VARCHAR(255),
  del INT DEFAULT 0
) DEFAULT CHARSET = utf8mb4;
