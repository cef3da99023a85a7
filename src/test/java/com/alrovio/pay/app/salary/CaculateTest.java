/*
 * Checks the monthly salary calculation for the three organizations against hand-worked figures.
 * Employees and their year-long welfare rows are inserted straight into the tables with
 * JdbcTemplate. The month's sheet is then created, chosen cells are overwritten through
 * /salary/updateData, and subsidies are added. After each /salary/caculate, the employee's cells
 * are read back by their enName code and joined in the order requested, and month totals come from
 * /salary/queryMenu.
 */
package com.alrovio.pay.app.salary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.PayTestBase;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;

/**
 * 月工资单计算 POST /salary/caculate：各值按代码的规则手算
 */
class CaculateTest extends PayTestBase {

    /**
     * JdbcTemplate runs inside the test's rolled-back transaction, so the directly inserted rows
     * disappear after each test.
     */
    @Autowired
    private JdbcTemplate jdbc;

    private MockHttpSession s;

    @BeforeEach
    void setUp() throws Exception {
        s = loginAdmin();
    }

    /**
     * 机关：1月1日设为休息，试用期14个工作日、转正后8个，基本工资 14×(16000.000/21.75=735.63)+8×919.54
     * （日薪四舍五入到分）；病假3天、事假1天扣 (17655.14×3/21.75)×0.2+17655.14/21.75；非本月入职无其他扣款；
     * 节日补贴300；个税 (18155.14−1010−1000−5000)×3%；2月的个税累计1月：(37465.48−2020−2000−10000)×3%−334.3542。
     * 类别3（离职）而无离职日期、无月基本工资的员工不影响计算
     */
    @Test
    void office() throws Exception {
        // The welfare string lists seven personal amounts and then seven company amounts, in the
        // order given in emp's comment.
        int a = emp("organization_id = 1, work_type = 1, initiation_time = '2023-12-01', becoming_time = '2024-01-22', "
                + "month_base_salary = 20000, special_deduction = 1000",
                "400, 100, 10, 500, 0, 0, 0, 0, 800, 300, 20, 30, 500, 5");
        emp("organization_id = 1, work_type = 3, initiation_time = '2023-01-01'", null);
        // The rest-day entry is added through the date API before the sheet is created and
        // calculated.
        assertEquals(0, call(post("/date/insert").session(s).contentType(MediaType.APPLICATION_JSON)
                .content("{\"list\":[{\"organizationId\":1,\"date\":\"2024-01-01\",\"isWorkDay\":0}]}")).getIntValue("errcode"));
        // The code–value pairs write 3, 1 and 200 into this employee's cells before the
        // calculation reads them.
        sheet(1, "2024-01", a, "JBLEN2", "3", "JBLEN1", "1", "JBLEL3", "200");
        subsidy(1, 1, "300", a);
        // The sixth and seventh values are the welfare sums: 400+100+10+500 = 1010.00 personal and
        // 800+300+20+30+500+5 = 1655.00 company. The last value, 19810.14, equals 18155.14 +
        // 1655.00.
        assertEquals("17655.14 1298.768 0.00 300.00 0 1010.00 1655.00 18155.14 18155.14 334.3542 19810.14",
                calc(1, "2024-01", a, "JBLEJY JBLEM8 JBLEMa JBLELb JBLELl JBLFFH JBLFFL JBLEZv JBLEd5 JBLEdH JBLEfM"));
        // The month total equals this one employee's last value, so the other employee adds
        // nothing.
        assertEquals("19810.14", amount(1, "2024-01"));

        // February gets a fresh sheet with no written cells. Its tax accumulates January's, so
        // January must be calculated first.
        sheet(1, "2024-02", a);
        assertEquals("19310.34 0.00 19310.34 369.0102", calc(1, "2024-02", a, "JBLEJY JBLEMa JBLEd5 JBLEdH"));
    }

    /**
     * 项目：1月10日入职、试用期无转正日 → 基本工资 0.8×20000.00；现场补贴 0.8×435.00 减休假2天×20.00；
     * 病假4天扣 (16308.000×4/21.75)×0.2；入职前7个工作日扣 (20435.00/21.75)×7；高温补贴150。
     * 本月20日离职（类别3）的员工扣离职日至月末的7个工作日 (2175.00/21.75)×7；类别3而无离职日期的员工无其他扣款；
     * 15日转正（类别2）的现场补贴 10×0.8×435.00/21.75+13×435.00/21.75
     */
    @Test
    void project() throws Exception {
        int b = emp("organization_id = 2, work_type = 1, initiation_time = '2024-01-10', becoming_time = '2024-03-01', "
                + "month_base_salary = 20000, scene_allowance = 435, vacation_date_begin = '2024-01-30', "
                + "vacation_date_end = '2024-02-05'", "800, 200, 20, 1000, 100, 0, 0, 10, 1600, 600, 40, 60, 1000, 200");
        int left = emp("organization_id = 2, work_type = 3, initiation_time = '2023-01-01', leave_date = '2024-01-20', "
                + "month_base_salary = 2175, scene_allowance = 0", null);
        int noDate = emp("organization_id = 2, work_type = 3, initiation_time = '2023-01-01', month_base_salary = 2175", null);
        int mid = emp("organization_id = 2, work_type = 2, initiation_time = '2023-01-01', becoming_time = '2024-01-15', "
                + "month_base_salary = 2175, scene_allowance = 435", null);
        sheet(2, "2024-01", b, "JBSEO2", "4", "JBSEUg", "500");
        subsidy(2, 2, "150", b);
        // The welfare sums are 800+200+20+1000+100 = 2120.00 and 10+1600+600+40+60+1000+200 =
        // 3510.00, and the last value 13291.386 is 9781.386 + 3510.00.
        assertEquals("16000.000 308.000 599.834 6576.78 150.00 2120.00 3510.00 9781.386 79.84158 13291.386",
                calc(2, "2024-01", b, "JBSETY JBSETq JBSEY1 JBSEYT JBSEXd JBSEbQ JBSEi4 JBSEcR JBSEcl JBSEiV"));
        // 700.00 = 2175.00/21.75 × 7 = 100 × 7, and 1475.00 = 2175.00 − 700.00.
        assertEquals("2175.00 0 700.00 1475.00 0", calc(2, "2024-01", left, "JBSETY JBSEXd JBSEYT JBSEYs JBSEcl"));
        assertEquals("0 2175.00", calc(2, "2024-01", noDate, "JBSEYT JBSEYs"));
        // The third value is the sum of the first two: 2100.00 + 420.00 = 2520.00.
        assertEquals("2100.00 420.00 2520.00", calc(2, "2024-01", mid, "JBSETY JBSETq JBSEYs"));
        // 13291.386 + 1475.00 + 2175.00 + 2520.00 = 19461.386, shown rounded to 19461.39.
        assertEquals("19461.39", amount(2, "2024-01"));
    }

    /**
     * 工厂：基本工资 0.8×10000.00；实出勤 22.00−1−2=19.00，出勤率 19.00/22.00=0.86；节日补贴在职跨节日计200；
     * 月补贴 300.00 的两半，试用期减半、病假2天再减半；加班时薪 2200/21.75/8=12.64，2×1.5×12.64+1×2×12.64。
     * 节日补贴只计一次：节前入职未离职计200，节后入职计0
     */
    @Test
    void factory() throws Exception {
        int c = emp("organization_id = 3, work_type = 1, initiation_time = '2023-06-01', leave_date = '2024-03-31', "
                + "month_base_salary = 10000, monthly_subsidy_base = 300", "240, 60, 6, 300, 0, 0, 0, 3, 480, 180, 12, 18, 300, 0");
        int stays = emp("organization_id = 3, work_type = 2, initiation_time = '2023-08-01', month_base_salary = 5000", null);
        // This employee joins on 2024-01-20, after the 1–3 January holiday window, so the holiday
        // subsidy comes out as 0.
        int late = emp("organization_id = 3, work_type = 2, initiation_time = '2024-01-20', month_base_salary = 5000", null);
        sheet(3, "2024-01", c, "JBSEnn", "22.00", "JBSEpJ", "1", "JBSEpg", "2", "JBSEri", "2", "JC9Hpv", "1",
                "JBSExL", "100", "JBSEtG", "300", "JBSExg", "50");
        // All three employees share the one 200 subsidy record.
        subsidy(3, 1, "200", c, stays, late);
        // The welfare sums 240+60+6+300 = 606.00 and 3+480+180+12+18+300 = 993.00 are the tenth
        // and eleventh values; the overtime value is 2×1.5×12.64 + 1×2×12.64 = 37.92 + 25.28 =
        // 63.20.
        assertEquals("8000.000 19.00 0.86 6880.00000 200.00 100 75.00000 63.200 7568.20000 606.00 993.00 58.8660000 8561.20000",
                calc(3, "2024-01", c, "JBSEsV JBSEoo JBSEqr JBSEsx JBSEwf JBSExL JBSEve JBSEvr JBSF2d JBSF2N JBSF5N JBSF2v JBSF5b"));
        // Each calc call recalculates the whole month before reading one employee.
        assertEquals("200.00 0", calc(3, "2024-01", stays, "JBSEwf") + " " + calc(3, "2024-01", late, "JBSEwf"));
        assertEquals("8761.20", amount(3, "2024-01"));
    }

    /**
     * 新员工及其2024年的五险二金（welfare 为空时无）：个人 养老、医疗、失业、公积金、年金、生育、工伤，公司 工伤、养老、医疗、失业、生育、公积金、年金
     */
    private int emp(String columns, String welfare) {
        // The column list is appended as given, for example "organization_id = 1, work_type = 1";
        // name and del are set here for every row.
        jdbc.update("insert into t_employees set name = '计算员工', del = 0, " + columns);
        // last_insert_id is per connection; inside the test transaction, JdbcTemplate reuses the
        // connection of the insert above.
        int id = jdbc.queryForObject("select last_insert_id()", Integer.class);
        if (welfare == null) {
            return id;
        }
        // The welfare row covers 2024-01-01 to 2024-12-31, so every month these tests use falls
        // inside it.
        jdbc.update("insert into t_welfare (employees_id, fixed_time_begin, fixed_time_end, del, endowment_insurance_personal, "
                + "medical_insurance_personal, unemployment_insurance_personal, housing_fund_personal, enterprise_annuity_personal, "
                + "maternity_insurance_personal, employment_injury_insurance_personal, employment_injury_insurance_company, "
                + "endowment_insurance_company, medical_insurance_company, unemployment_insurance_company, "
                + "maternity_insurance_company, housing_fund_company, enterprise_annuity_company) "
                + "values (" + id + ", '2024-01-01', '2024-12-31', 0, " + welfare + ")");
        return id;
    }

    /** 建立某月工资单，按编码填入值（编码、值交替） */
    private void sheet(int org, String date, int emp, String... codeValues) throws Exception {
        // Creating the month's sheet must succeed before its cells exist to be looked up.
        assertEquals(0, call(get("/salary/create").session(s).param("organizationId", "" + org).param("date", date))
                .getIntValue("errcode"));
        Map<String, JSONObject> cells = cells(org, date, emp);
        for (int i = 0; i < codeValues.length; i += 2) {
            // cells.get returns null for an unknown code, so a misspelt code fails here with a
            // NullPointerException.
            call(post("/salary/updateData").session(s).param("dataId", cells.get(codeValues[i]).getString("dataId"))
                    .param("value", codeValues[i + 1]));
        }
    }

    /** 1月1日至3日的节日补贴或高温补贴 */
    private void subsidy(int org, int type, String amount, int... emps) throws Exception {
        // Success is checked by the message text, not by errcode.
        assertEquals("添加成功", call(post("/subsidy/insert").session(s).param("organizationId", "" + org)
                .param("type", "" + type).param("date", "2024-01").param("name", "补贴").param("amount", amount)
                .param("holidayBegin", "2024-01-01").param("holidayEnd", "2024-01-03")
                .param("ids", Arrays.stream(emps).mapToObj(String::valueOf).toArray(String[]::new)))
                .getString("errmsg"));
    }

    /** 计算后员工各列（编码以空格分隔）的值 */
    private String calc(int org, String date, int emp, String codes) throws Exception {
        // A failed calculation stops the test here, so stale values are never compared.
        assertEquals(0, call(post("/salary/caculate").session(s).param("organizationId", "" + org).param("date", date))
                .getIntValue("errcode"));
        Map<String, JSONObject> cells = cells(org, date, emp);
        // tableValue is compared as text, so scale matters: 16000.000 and 16000.00 differ.
        return Arrays.stream(codes.split(" ")).map(k -> cells.get(k).getString("tableValue")).collect(Collectors.joining(" "));
    }

    private Map<String, JSONObject> cells(int org, String date, int emp) throws Exception {
        // Only the first 100 entries of the page are searched, and toMap throws if the employee
        // has two cells with the same enName.
        return call(get("/salary/query").session(s).param("organizationId", "" + org).param("date", date)
                .param("pageNum", "1").param("pageSize", "100")).getJSONObject("result").getJSONArray("list").stream()
                .map(JSONObject.class::cast).filter(o -> o.getIntValue("employeeId") == emp)
                .collect(Collectors.toMap(o -> o.getString("enName"), o -> o));
    }

    private String amount(int org, String date) throws Exception {
        // The month's menu entry is found by a payMonth equal to the yyyy-MM date; get() throws if
        // that month has no entry.
        return call(get("/salary/queryMenu").session(s).param("organizationId", "" + org)).getJSONArray("result").stream()
                .map(JSONObject.class::cast).filter(m -> date.equals(m.getString("payMonth"))).findFirst().get()
                .getString("amount");
    }
}
