/*
 * Checks the report endpoints, /report/query, /report/export and /report/summary, against payroll
 * sheets that are built before each test. Setup makes a department named 报表部 in organization 1 and
 * another in organization 2, adds one employee to each, and creates and calculates sheets: 2031-01
 * and 2031-02 for organization 1, with extra JBLEKS values 100 and 200, and 2031-02 alone for
 * organization 2. Each test then either reads the JSON result or parses the exported workbook.
 * Expected totals are rebuilt from single-month reports through the report and value helpers, so
 * the tests do not depend on how the server derives each column.
 */
package com.alrovio.pay.app.salary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.PayTestBase;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;

/**
 * 数据报表、导出与部门汇总：两个月计算过的工资单（组织1两个月，组织2第二个月；两组织各有同名部门“报表部”）
 */
class DataReportTest extends PayTestBase {

    /**
     * Looks up ids that the endpoints do not return: department ids, employee ids and single
     * history data cells.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The admin session that every request uses; sheets sets it before each test.
     */
    private MockHttpSession s;
    /**
     * emp1 belongs to organization 1 and emp2 to organization 2, and each sits in its
     * organization's 报表部.
     */
    private int emp1;
    private int emp2;

    /**
     * Departments come first because addEmp needs their ids. Sheets come after the employees so
     * each sheet includes them. Organization 2 has no 2031-01 sheet, so that month holds only
     * organization 1's data.
     */
    @BeforeEach
    void sheets() throws Exception {
        s = loginAdmin();
        emp1 = addEmp("RPT01", "报表甲", addDept(1), 1);
        emp2 = addEmp("RPT02", "报表乙", addDept(2), 2);
        // The extras 100 and 200 for the two months are what add up to the 300.00 checked in the
        // query test.
        sheet(1, "2031-01", emp1, "100");
        sheet(1, "2031-02", emp1, "200");
        sheet(2, "2031-02", emp2, null);
    }

    /** 查询：员工分页及其各列在月份区间内的合计；缺组织被拒 */
    @Test
    void queryPagesEmployeesWithValuesOverTheMonths() throws Exception {
        // Without organizationId the query is rejected with a message and returns no page.
        assertEquals("请选择组织", call(get("/report/query").session(s)).getString("errmsg"));
        JSONObject r = report(1, "2031-01", "2031-02");
        // Organization 1 is expected to list exactly RPT01, the one employee this setup adds
        // there.
        assertEquals(List.of("RPT01"), r.getJSONArray("empList").stream()
                .map(o -> ((JSONObject) o).getString("number")).collect(Collectors.toList()));
        // January's 100 plus February's 200 give 300.00, summed over the range and shown with two
        // decimals.
        assertEquals("300.00", value(r, emp1, "JBLEKS"));
        assertEquals("报表甲", value(r, emp1, "JBLEEp"));
        // The range total of JBLEd5 must equal the sum of the two single-month values.
        // BigDecimal.equals also compares scale, so both sides must come back with the same number
        // of decimals.
        assertEquals(new BigDecimal(value(report(1, "2031-01", "2031-01"), emp1, "JBLEd5"))
                .add(new BigDecimal(value(report(1, "2031-02", "2031-02"), emp1, "JBLEd5"))), new BigDecimal(value(r, emp1, "JBLEd5")));
    }

    /** 导出：员工的固定列与各列的值 */
    @Test
    void exportHoldsFixedColumnsAndValues() throws Exception {
        // The export body is a workbook, so it is read as raw bytes rather than through call.
        byte[] file = mvc.perform(get("/report/export").session(s).param("organizationId", "1")
                .param("dateBegin", "2031-01").param("dateEnd", "2031-02")).andReturn().getResponse().getContentAsByteArray();
        List<String> row = new ArrayList<>();
        DataFormatter fmt = new DataFormatter();
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(file))) {
            // Every row of the first sheet is scanned, and only the row whose first cell reads
            // RPT01 is kept, so header rows drop out.
            for (Row r : wb.getSheetAt(0)) {
                if (r.getCell(0) != null && "RPT01".equals(fmt.formatCellValue(r.getCell(0)))) {
                    // getLastCellNum is one past the last cell index, so the loop covers the whole
                    // row. DataFormatter renders a missing cell as an empty string, which is where
                    // the "" below comes from.
                    for (int i = 0; i < r.getLastCellNum(); i++) {
                        row.add(fmt.formatCellValue(r.getCell(i)));
                    }
                }
            }
        }
        // The first five columns are number, name, an empty column, department name and the
        // 2020-01-01 start date set in addEmp.
        assertEquals(List.of("RPT01", "报表甲", "", "报表部", "2020-01-01"), row.subList(0, 5));
        // The 300.00 total may sit in any value column, so only its presence is checked.
        assertTrue(row.contains("300.00"), row.toString());
    }

    /** 汇总：某月各部门人数与合计，组织2与组织1同名部门合为一行 */
    @Test
    void summaryMergesSameNamedDepartments() throws Exception {
        // No organizationId is sent, so the summary spans both organizations for 2031-02.
        JSONArray rows = call(get("/report/summary").session(s).param("date", "2031-02")).getJSONArray("result");
        List<JSONObject> mine = rows.stream().map(JSONObject.class::cast)
                .filter(o -> "报表部".equals(o.getString("departmentName"))).collect(Collectors.toList());
        // The two 报表部 departments, one per organization, must come back as a single row.
        assertEquals(1, mine.size(), rows.toString());
        // A count of 2 means emp1 and emp2 together.
        assertEquals(2, mine.get(0).getIntValue("nums"));
        // The expected amount adds emp1's JBLEd5 from organization 1 and emp2's JBSEcR from
        // organization 2, each read from its own single-month report. compareTo ignores scale.
        BigDecimal should = new BigDecimal(value(report(1, "2031-02", "2031-02"), emp1, "JBLEd5"))
                .add(new BigDecimal(value(report(2, "2031-02", "2031-02"), emp2, "JBSEcR")));
        assertEquals(0, should.compareTo(mine.get(0).getBigDecimal("shouldSalary")));
    }

    /** 汇总：没有同名部门时各行也有合计成本 */
    @Test
    void summaryWithoutSameNamedDepartmentsHasSumAmount() throws Exception {
        // Renaming organization 2's department leaves no second 报表部, so its row in 2031-01 is not
        // merged.
        int dept2 = jdbc.queryForObject("select department_id from t_employees where id = ?", Integer.class, emp2);
        call(post("/department/update").session(s).contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":" + dept2 + ",\"name\":\"报表二部\"}"));
        // get() throws if no 报表部 row comes back, which fails the test.
        JSONObject row = summary("2031-01").stream().filter(o -> "报表部".equals(o.getString("departmentName"))).findFirst().get();
        // With nothing merged, sumAmount is expected to equal shouldSalary.
        assertEquals(0, row.getBigDecimal("shouldSalary").compareTo(row.getBigDecimal("sumAmount")), row.toString());
    }

    /** 汇总：组织2两个部门与组织1部门同名时，其他部门的行不被删去，同名部门的人数只计一次 */
    @Test
    void summaryWithTwoSameNamedProjectDepartmentsKeepsOtherRows() throws Exception {
        // Organization 2 gets another department with a different name, plus a second 报表部 marked
        // with departType 1.
        call(post("/department/add").session(s).contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"报表其他部\",\"organizationId\":2}"));
        call(post("/department/add").session(s).contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"报表部\",\"organizationId\":2,\"departType\":\"1\"}"));
        // queryForObject throws unless exactly one row matches, so these lookups rely on the name,
        // or the name with depart_type '1', picking out a single department.
        addEmp("RPT03", "报表丙", jdbc.queryForObject("select id from t_department where name = '报表其他部'", Integer.class), 2);
        addEmp("RPT04", "报表丁", jdbc.queryForObject("select id from t_department where depart_type = '1' and name = '报表部'", Integer.class), 2);
        // The 2031-03 sheets are created after RPT03 and RPT04 are added, so organization 2's
        // sheet includes them.
        sheet(1, "2031-03", emp1, null);
        sheet(2, "2031-03", emp2, null);
        List<JSONObject> rows = summary("2031-03");
        // The row for the other department must survive exactly once.
        assertEquals(1, rows.stream().filter(o -> "报表其他部".equals(o.getString("departmentName"))).count(), rows.toString());
        // Across all 报表部 rows, the counts must add up to 3: emp1, emp2 and RPT04, each counted
        // once.
        assertEquals(3, rows.stream().filter(o -> "报表部".equals(o.getString("departmentName"))).mapToInt(o -> o.getIntValue("nums")).sum());
    }

    /**
     * Returns the summary rows for one month across all organizations.
     */
    private List<JSONObject> summary(String date) throws Exception {
        return call(get("/report/summary").session(s).param("date", date)).getJSONArray("result").stream()
                .map(JSONObject.class::cast).collect(Collectors.toList());
    }

    /**
     * The name is always 报表部, and both organizations hold one, so the lookup also filters on
     * organization to get exactly one id.
     */
    private int addDept(int organizationId) throws Exception {
        call(post("/department/add").session(s).contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"报表部\",\"organizationId\":" + organizationId + "}"));
        return jdbc.queryForObject("select id from t_department where name = '报表部' and organization_id = ?", Integer.class, organizationId);
    }

    /**
     * Start date 2020-01-01 is what the export test expects. The id is read back by number, which
     * must match one employee.
     */
    private int addEmp(String number, String name, int deptId, int organizationId) throws Exception {
        call(post("/employee/add").session(s).param("number", number).param("name", name).param("workType", "1")
                .param("departmentId", "" + deptId).param("organizationId", "" + organizationId)
                .param("initiationTime", "2020-01-01").param("monthBaseSalary", "6000"));
        return jdbc.queryForObject("select id from t_employees where number = ?", Integer.class, number);
    }

    /** 建某月工资单，有 extra 时填其他补款（机关 JBLEKS），再计算 */
    private void sheet(int organizationId, String month, int empId, String extra) throws Exception {
        // The sheet must be created first, because the history data row that gets the extra value
        // only exists afterwards.
        assertEquals(0, call(get("/salary/create").session(s).param("organizationId", "" + organizationId).param("date", month)).getIntValue("errcode"));
        if (extra != null) {
            // Finds the employee's cell for column JBLEKS in the given month by joining history
            // data to payment, payment menu (for the month) and table (for the column).
            Integer dataId = jdbc.queryForObject("select h.id from t_history_data h join t_payment p on p.id = h.payment_id"
                    + " join t_payment_menu m on m.id = p.pay_menu_id join t_table t on t.id = h.table_id"
                    + " where p.employee_id = ? and m.pay_month = ? and t.en_name = 'JBLEKS'", Integer.class, empId, month);
            call(post("/salary/updateData").session(s).param("dataId", "" + dataId).param("value", extra));
        }
        // Calculation runs after the update so that derived columns include the extra amount.
        assertEquals(0, call(post("/salary/caculate").session(s).param("organizationId", "" + organizationId).param("date", month)).getIntValue("errcode"));
    }

    /**
     * Returns the first page of up to ten employees. The list in it holds one entry per employee
     * and column.
     */
    private JSONObject report(int organizationId, String begin, String end) throws Exception {
        return call(get("/report/query").session(s).param("organizationId", "" + organizationId).param("dateBegin", begin)
                .param("dateEnd", end).param("pageNum", "1").param("pageSize", "10")).getJSONObject("result");
    }

    /**
     * Returns the raw tableValue of the first entry for that employee and column. get() throws if
     * there is none.
     */
    private String value(JSONObject report, int empId, String enName) {
        return report.getJSONArray("list").stream().map(JSONObject.class::cast)
                .filter(o -> o.getIntValue("employeeId") == empId && enName.equals(o.getString("enName")))
                .findFirst().get().getString("tableValue");
    }
}
