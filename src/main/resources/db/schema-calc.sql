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

-- 个税记录
CREATE TABLE IF NOT EXISTS t_tax (
  id INT AUTO_INCREMENT PRIMARY KEY,
  date DATE,
  employee_id INT,
  should_income DECIMAL(12, 2),
  special_deduction DECIMAL(12, 2),
  special_additional DECIMAL(12, 2),
  actual_income DECIMAL(12, 2),
  tax DECIMAL(12, 2)
) DEFAULT CHARSET = utf8mb4;

-- 工资
CREATE TABLE IF NOT EXISTS t_salary (
  id INT AUTO_INCREMENT PRIMARY KEY,
  employee_id INT,
  work_type INT,
  casual_leave_days DECIMAL(6, 2),
  sick_leave_days DECIMAL(6, 2),
  should_attendance_days DECIMAL(6, 2),
  actual_attendance_days DECIMAL(6, 2),
  absence_days DECIMAL(6, 2),
  absenteeism_days DECIMAL(6, 2),
  month_base_salary DECIMAL(12, 2),
  attendance_rate DECIMAL(6, 2),
  actual_month_salary DECIMAL(12, 2),
  month_achievements_salary DECIMAL(12, 2),
  month_subsidy_base DECIMAL(12, 2),
  actual_month_subsidy DECIMAL(12, 2),
  work_subsidy DECIMAL(12, 2),
  strange_place_allowance DECIMAL(12, 2),
  qualifications_allowance DECIMAL(12, 2),
  meal_allowance DECIMAL(12, 2),
  corresponded_allowance DECIMAL(12, 2),
  allowance DECIMAL(12, 2),
  other_subsidy DECIMAL(12, 2),
  holiday_expenses DECIMAL(12, 2),
  heat_allowance DECIMAL(12, 2),
  sick_leave_charged DECIMAL(12, 2),
  commuter_car_cost DECIMAL(12, 2),
  other_charged DECIMAL(12, 2),
  welfare_grant_id INT,
  is_complete INT,
  complete_date DATETIME,
  update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- 福利发放
CREATE TABLE IF NOT EXISTS t_welfare_grant (
  id INT AUTO_INCREMENT PRIMARY KEY,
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
  enterprise_annuity_company DECIMAL(12, 2)
) DEFAULT CHARSET = utf8mb4;
