-- 工资表的列（表头）：organization_id 组织，table_type 分组号（EasyPoiUtil.o1Map/o2Map/o3Map），en_name 六位编码（区分大小写）
CREATE TABLE IF NOT EXISTS t_table (
  id INT AUTO_INCREMENT PRIMARY KEY,
  organization_id INT,
  table_type INT,
  ch_name VARCHAR(64),
  en_name VARCHAR(16) COLLATE utf8mb4_bin,
  caculation_rule VARCHAR(255),
  description VARCHAR(255),
  is_use INT,
  is_update INT,
  is_show INT,
  is_fixed INT,
  is_template INT,
  sort INT,
  update_time DATETIME,
  KEY idx_en_name (en_name)
) DEFAULT CHARSET = utf8mb4;

-- 列对其显示的员工
CREATE TABLE IF NOT EXISTS t_table_show (
  id INT AUTO_INCREMENT PRIMARY KEY,
  table_id INT,
  employees_id INT,
  KEY idx_table (table_id)
) DEFAULT CHARSET = utf8mb4;

-- 工资单：某组织某月（pay_month yyyy-MM）一张；status 1 已发放，is_lock 1 已锁定
CREATE TABLE IF NOT EXISTS t_payment_menu (
  id INT AUTO_INCREMENT PRIMARY KEY,
  organization_id INT,
  pay_month VARCHAR(7),
  pay_user_id INT,
  status INT,
  is_lock INT,
  date DATETIME,
  amount DECIMAL(14, 2)
) DEFAULT CHARSET = utf8mb4;

-- 工资单中的员工
CREATE TABLE IF NOT EXISTS t_payment (
  id INT AUTO_INCREMENT PRIMARY KEY,
  employee_id INT,
  pay_menu_id INT,
  KEY idx_menu (pay_menu_id)
) DEFAULT CHARSET = utf8mb4;

-- 工资单的值：每名员工每列一行
CREATE TABLE IF NOT EXISTS t_history_data (
  id INT AUTO_INCREMENT PRIMARY KEY,
  payment_id INT,
  table_id INT,
  table_value VARCHAR(255),
  UNIQUE KEY uk_payment_table (payment_id, table_id)
) DEFAULT CHARSET = utf8mb4;
