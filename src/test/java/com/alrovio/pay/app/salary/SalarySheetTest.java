/*
 * Drives the salary sheet endpoints: column templates, creating a month's sheet, importing filled
 * templates, query, export, copying columns to a later month, editing cells, paying, deleting and
 * column maintenance. Setup logs in as admin and adds employees 93101 and 93102 to organization 1.
 * Import files are built with Apache POI from the downloaded template: row 1 holds the column
 * names, so helpers find each column's index by name and write data from row 2. Query results are
 * a flat list of per-cell entries carrying employeeId, enName and tableValue, which values and row
 * regroup or filter.
 */
package com.alrovio.pay.app.salary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.PayTestBase;
import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.domain.Employees;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/**
 * 工资表的列、模板、月工资单的创建、导入、复制、查看、修改、发放与删除
 */
class SalarySheetTest extends PayTestBase {

    /**
     * Used to read back an added employee's id by number.
     */
    @Autowired
    private EmployeesDao empDao;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The admin session for all requests, set in setUp.
     */
    private MockHttpSession s;
    /**
     * Both employees are in organization 1 with no department; emp1 is the one the imports fill.
     */
    private int emp1;
    private int emp2;

    @BeforeEach
    void setUp() throws Exception {
        s = loginAdmin();
        emp1 = addEmp("93101", 1);
        emp2 = addEmp("93102", 1);
    }

    /** 每个组织的模板：分组标题（无模板列的组不出现）与模板列，备注组在最后 */
    @Test
    void templateOfEachOrganization() throws Exception {
        // Organizations 1 to 3 must share the same group titles in row 0, and each must start with
        // 工号 and end with 备注 in row 1.
        for (int organizationId = 1; organizationId <= 3; organizationId++) {
            // header drops empty cells, so row 0 yields only the group titles.
            List<String> names = header(template(organizationId), 1);
            assertEquals("[员工信息, 考勤, 月应发工资, 五险二金(个人部分), 福利(公司部分), 备注] 工号 备注",
                    header(template(organizationId), 0) + " " + names.get(0) + " " + names.get(names.size() - 1));
        }
        // For organization 3 the first nine columns must be these attendance fields, in this
        // order.
        assertEquals("[工号, 姓名, 应出勤天数, 事假天数, 病假天数, 旷工天数, 平时加班, 周末加班, 法定节假日加班]",
                header(template(3), 1).subList(0, 9).toString());
    }

    /** 创建（同月再次创建被拒）、按模板导入后查询、导出、汇总与人员变动 */
    @Test
    void createImportAndView() throws Exception {
        // 五险二金只填了一项金额，其余未填也能建表
        assertEquals(0, json("/socialInsurance/add", "{\"ids\":[\"" + emp1 + "\"],\"organizationId\":1,\"fixedTimeBegin\":"
                + "\"2031-01-01\",\"fixedTimeEnd\":\"2031-12-31\",\"housingFundPersonal\":500}").getIntValue("errcode"));
        // The returned id is the menu for this month, found through menuOf.
        int menuId = create(1, "2031-01");
        // A second create for the same organization and month is refused.
        assertEquals("请选择其他日期", call(get("/salary/create").session(s).param("organizationId", "1")
                .param("date", "2031-01")).getString("errmsg"));
        importSheet(menuId, "2031-01");

        // The six values are checked against what importSheet wrote. JBLEKH was not filled and
        // reads 0, and the numeric 93101 comes back without decimals.
        Map<String, String> values = values("2031-01", emp1);
        assertEquals("93101 300 1.5 0 500 夜班", String.join(" ", values.get("JBKHHP"), values.get("JBLEJg"),
                values.get("JBLEN1"), values.get("JBLEKH"), values.get("JBLFE8"), values.get("JBLEfa")));
        // The column sums must show JBLEJg at 300.00.
        JSONObject page = query("2031-01");
        assertTrue(page.getJSONArray("sumList").stream().map(JSONObject.class::cast)
                .anyMatch(o -> "JBLEJg".equals(o.getString("enName")) && "300.00".equals(o.getString("tableValue"))));

        // Export filtered to 93101: row 1 must carry the column names and row 2 the employee's
        // values.
        byte[] export = mvc.perform(get("/salary/export").session(s).param("organizationId", "1")
                .param("date", "2031-01").param("number", "93101")).andReturn().getResponse().getContentAsByteArray();
        assertTrue(header(export, 1).contains("异地补贴"));
        assertTrue(header(export, 2).containsAll(List.of("93101", "300", "夜班")));

        // Both employees start on 2031-01-05, giving 2 joiners. emp1's 1.5 days give one
        // casual-leave employee and 1.50 days.
        JSONObject change = call(get("/salary/getEmployeeInfo").session(s).param("organizationId", "1")
                .param("date", "2031-01")).getJSONObject("result");
        assertEquals("2 1 1.50", change.getString("initiationNum") + " " + change.getString("casualLeaveNum")
                + " " + change.getString("casualLeaveDays"));
        // isPayment 0 asks for the unpaid sheet, which must be the one just created.
        JSONObject info = call(get("/salary/getSalaryInfo").session(s).param("organizationId", "1")
                .param("date", "2031-01").param("isPayment", "0")).getJSONObject("result");
        assertEquals(menuId, info.getIntValue("menuId"));
        // Only 2031-01 has a sheet for organization 1.
        assertEquals("[\"2031-01\"]", call(get("/salary/history/month").session(s).param("organizationId", "1"))
                .getJSONArray("result").toJSONString());
    }

    /** 导入：首格为空的行按列对齐，跳过空行、只有备注的行与系统中没有的工号，其余行照常写入；没有可写入的数据时报错 */
    @Test
    void importSkipsBlankAndUnknownRows() throws Exception {
        int menuId = create(1, "2031-01");
        // 姓名列移到工号列前，未填姓名的行第一格为空
        call(post("/table/moveUp").session(s).param("id", column("姓名").getString("id")).param("moveId", column("工号").getString("id")));
        assertEquals("姓名", header(template(1), 1).get(0));
        // Rows are written from sheet row 2: 93101 with 300, then a missing row, then a row with
        // only 合计 in 备注, then unknown number 93999. Only the first should be written.
        JSONObject ok = importRows(menuId, new Object[] {93101, 300, null}, null, new Object[] {null, null, "合计"},
                new Object[] {93999, 100, "无此人"});
        assertEquals("0 OK", ok.getString("errcode") + " " + ok.getString("errmsg"));
        assertEquals("300", values("2031-01", emp1).get("JBLEJg"));
        // Skipped rows must leave no value rows without a payment.
        assertEquals(0, jdbc.queryForObject("select count(*) from t_history_data where payment_id is null", Integer.class));
        // A template with no data rows fails with code 50000.
        JSONObject empty = importRows(menuId);
        assertEquals("50000 上传失败,请检查数据或重新下载模板", empty.getString("errcode") + " " + empty.getString("errmsg"));
    }

    /** 复制所选列到下月（其他列为空），修改单元格，发放后删除被拒，未发放的删除连同员工与值 */
    @Test
    void copyUpdatePayAndDelete() throws Exception {
        int menuId = create(1, "2031-01");
        importSheet(menuId, "2031-01");
        // Organization 2 gets an employee and a sheet for the same month, so the copy below must
        // not pick them up.
        addEmp("93201", 2);
        create(2, "2031-01");
        // Copies only column JBLEJg from 2031-01 into a new 2031-02 sheet for organization 1.
        assertEquals(0, call(post("/salary/import/history/data").session(s).param("organizationId", "1")
                .param("date", "2031-02").param("historyDate", "2031-01").param("ids", "" + tableId("JBLEJg")))
                .getIntValue("errcode"));
        // The copied column keeps 300, while other columns such as JBLEN1 exist with no value.
        Map<String, String> copied = values("2031-02", emp1);
        assertEquals("300", copied.get("JBLEJg"));
        assertTrue(copied.containsKey("JBLEN1"));
        assertNull(copied.get("JBLEN1"));
        // 同月组织2的工资单不被复制进来
        assertEquals(0, jdbc.queryForObject("select count(*) from t_payment p join t_payment_menu m on m.id = p.pay_menu_id "
                + "join t_employees e on e.id = p.employee_id where m.pay_month = '2031-02' and e.organization_id <> 1", Integer.class));

        // dataId addresses a single cell, which updateData overwrites.
        int dataId = row("2031-01", emp1, "JBLEKH").getIntValue("dataId");
        call(post("/salary/updateData").session(s).param("dataId", "" + dataId).param("value", "88"));
        assertEquals("88", values("2031-01", emp1).get("JBLEKH"));

        // Paying locks the sheet, so it can no longer be deleted.
        call(get("/salary/pay").session(s).param("id", "" + menuId));
        assertEquals("无法删除已锁定报表", call(get("/salary/delete").session(s).param("id", "" + menuId)).getString("errmsg"));
        // The cell id is taken before deleting 2031-02 so the test can show afterwards that the
        // cell is gone and its update is refused.
        int copiedDataId = row("2031-02", emp1, "JBLEJg").getIntValue("dataId");
        assertEquals(0, call(get("/salary/delete").session(s).param("id", "" + menuOf("2031-02"))).getIntValue("errcode"));
        assertEquals("数据错误", call(post("/salary/updateData").session(s).param("dataId", "" + copiedDataId)
                .param("value", "1")).getString("errmsg"));
        // After the deletion, only 2031-01 remains in the history.
        assertEquals("[\"2031-01\"]", call(get("/salary/history/month").session(s).param("organizationId", "1"))
                .getJSONArray("result").toJSONString());
    }

    /** 新增列在已发放的工资单中也有值，修改列的显示人员被替换，上移交换两列的排序 */
    @Test
    void tableColumns() throws Exception {
        // The sheet is paid before the column is added, to show new columns still reach paid
        // sheets.
        call(get("/salary/pay").session(s).param("id", "" + create(1, "2031-01")));
        assertEquals(0, json("/table/add", "{\"organizationId\":1,\"name\":\"测试列\",\"tableType\":3,\"isTemplate\":0,"
                + "\"ids\":[" + emp1 + "]}").getIntValue("errcode"));
        JSONObject added = column("测试列");
        // emp2 is not among the shown employees, yet still gets 0.00 in the new column.
        assertEquals("0.00", values("2031-01", emp2).get(added.getString("enName")));

        // Sending ids replaces the shown employees: emp1 out, emp2 in.
        json("/table/update", "{\"tableId\":" + added.getIntValue("id") + ",\"ids\":[" + emp2 + "]}");
        JSONArray shown = call(get("/table/getTableEmp").session(s).param("tableId", added.getString("id")))
                .getJSONArray("result");
        assertEquals("[" + emp2 + "]", shown.stream().map(o -> ((JSONObject) o).getInteger("id"))
                .collect(Collectors.toList()).toString());
        // 不带人员的修改只改表头，显示人员不变
        assertEquals(0, json("/table/update", "{\"tableId\":" + added.getIntValue("id") + ",\"description\":\"说明\"}")
                .getIntValue("errcode"));
        assertEquals("说明", column("测试列").getString("description"));
        assertEquals(shown, call(get("/table/getTableEmp").session(s).param("tableId", added.getString("id")))
                .getJSONArray("result"));

        // Sort values are read before the move so the test can check that the two columns swapped
        // them.
        JSONObject first = column("工号");
        call(post("/table/moveUp").session(s).param("id", added.getString("id")).param("moveId", first.getString("id")));
        assertEquals(first.getIntValue("sort"), column("测试列").getIntValue("sort"));
        assertEquals(added.getIntValue("sort"), column("工号").getIntValue("sort"));
    }

    /**
     * Adds an employee with no department, starting 2031-01-05, and returns the id found by number
     * through the DAO.
     */
    private int addEmp(String number, int organizationId) throws Exception {
        call(post("/employee/add").session(s).param("number", number).param("name", "员工" + number)
                .param("organizationId", "" + organizationId).param("workType", "1").param("departmentId", "0")
                .param("initiationTime", "2031-01-05"));
        Employees e = new Employees();
        e.setNumber(number);
        return empDao.selectOne(e).getId();
    }

    /**
     * Returns the template workbook bytes for one organization.
     */
    private byte[] template(int organizationId) throws Exception {
        return mvc.perform(get("/salary/template").session(s).param("organizationId", "" + organizationId))
                .andReturn().getResponse().getContentAsByteArray();
    }

    /**
     * Asserts the create succeeded, then finds the menu id by month.
     */
    private int create(int organizationId, String date) throws Exception {
        assertEquals(0, call(get("/salary/create").session(s).param("organizationId", "" + organizationId)
                .param("date", date)).getIntValue("errcode"));
        return menuOf(date);
    }

    /**
     * Searches only organization 1's menus. get() throws if no menu matches the month.
     */
    private int menuOf(String date) throws Exception {
        return call(get("/salary/queryMenu").session(s).param("organizationId", "1")).getJSONArray("result").stream()
                .map(JSONObject.class::cast).filter(m -> date.equals(m.getString("payMonth"))).findFirst().get()
                .getIntValue("id");
    }

    /** 按模板填入：emp1 的工号为数字单元格，异地补贴 300，事假 1.5 天，公司公积金 500，备注 */
    private void importSheet(int menuId, String date) throws Exception {
        // Fills one data row in row 2 of the template and imports it for organization 1.
        byte[] file;
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(template(1)))) {
            Sheet sheet = wb.getSheetAt(0);
            List<String> names = header(template(1), 1);
            // Every column gets an empty cell first, so getCell never returns null below.
            Row row = sheet.createRow(2);
            for (int c = 0; c < names.size(); c++) {
                row.createCell(c);
            }
            // The indices come from header, which skips blank cells, so they match sheet columns
            // only while row 1 has no blank cell before them.
            row.getCell(names.indexOf("工号")).setCellValue(93101);
            row.getCell(names.indexOf("异地补贴")).setCellValue(300);
            row.getCell(names.indexOf("事假天数")).setCellValue(1.5);
            // lastIndexOf picks the last of the columns named 公积金.
            row.getCell(names.lastIndexOf("公积金")).setCellValue(500);
            row.getCell(names.indexOf("备注")).setCellValue("夜班");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            wb.write(out);
            file = out.toByteArray();
        }
        // A successful import is expected to return no result.
        assertNull(call(multipart("/salary/import").file(new MockMultipartFile("file", "s.xlsx", null, file))
                .param("organizationId", "1").param("date", date).param("menuId", "" + menuId).session(s))
                .get("result"));
    }

    /** 按模板逐行填入工号、异地补贴、备注（null 行为空行，null 值不建单元格）后导入 */
    private JSONObject importRows(int menuId, Object[]... rows) throws Exception {
        // Value c of each array goes to column cols[c]: 工号, 异地补贴, 备注.
        List<String> names = header(template(1), 1);
        int[] cols = {names.indexOf("工号"), names.indexOf("异地补贴"), names.indexOf("备注")};
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(template(1)))) {
            for (int r = 0; r < rows.length; r++) {
                // A null array still uses up its row index, so it leaves an absent row between the
                // rows around it.
                Row row = rows[r] == null ? null : wb.getSheetAt(0).createRow(2 + r);
                for (int c = 0; row != null && c < cols.length; c++) {
                    // Integers become numeric cells, other non-null values become text cells, and
                    // nulls leave the cell absent.
                    if (rows[r][c] instanceof Integer) {
                        row.createCell(cols[c]).setCellValue((Integer) rows[r][c]);
                    } else if (rows[r][c] != null) {
                        row.createCell(cols[c]).setCellValue(rows[r][c].toString());
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            wb.write(out);
            // With no arrays, an unfilled template is posted.
            return call(multipart("/salary/import").file(new MockMultipartFile("file", "s.xlsx", null, out.toByteArray()))
                    .param("organizationId", "1").param("date", "2031-01").param("menuId", "" + menuId).session(s));
        }
    }

    /**
     * First page of up to ten employees for organization 1, filtered with number 9310.
     */
    private JSONObject query(String date) throws Exception {
        return call(get("/salary/query").session(s).param("organizationId", "1").param("date", date)
                .param("number", "9310").param("pageNum", "1").param("pageSize", "10")).getJSONObject("result");
    }

    /**
     * Returns the first entry for that employee and column. get() throws if there is none.
     */
    private JSONObject row(String date, int empId, String enName) throws Exception {
        return query(date).getJSONArray("list").stream().map(JSONObject.class::cast)
                .filter(o -> o.getIntValue("employeeId") == empId && enName.equals(o.getString("enName")))
                .findFirst().get();
    }

    /**
     * Maps enName to tableValue for one employee. Empty cells stay in the map as null values,
     * which is what containsKey and assertNull rely on.
     */
    private Map<String, String> values(String date, int empId) throws Exception {
        Map<String, String> map = new HashMap<>();
        query(date).getJSONArray("list").stream().map(JSONObject.class::cast)
                .filter(o -> o.getIntValue("employeeId") == empId)
                .forEach(o -> map.put(o.getString("enName"), o.getString("tableValue")));
        return map;
    }

    /**
     * Returns the column id whose enName matches, among organization 1's columns.
     */
    private int tableId(String enName) throws Exception {
        return call(get("/table/query").session(s).param("organizationId", "1")).getJSONObject("result")
                .getJSONArray("list").stream().map(JSONObject.class::cast)
                .filter(t -> enName.equals(t.getString("enName"))).findFirst().get().getIntValue("id");
    }

    /**
     * Returns the whole column entry, including id, sort, enName and description, matched by
     * chName in organization 1.
     */
    private JSONObject column(String chName) throws Exception {
        return call(get("/table/query").session(s).param("organizationId", "1")).getJSONObject("result")
                .getJSONArray("list").stream().map(JSONObject.class::cast)
                .filter(t -> chName.equals(t.getString("chName"))).findFirst().get();
    }

    /**
     * POSTs a JSON body with the admin session.
     */
    private JSONObject json(String url, String body) throws Exception {
        return call(post(url).session(s).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /** 工作表第 r 行非空单元格的文本 */
    private List<String> header(byte[] xlsx, int r) throws Exception {
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            List<String> list = new ArrayList<>();
            Row row = wb.getSheetAt(0).getRow(r);
            if (row != null) {
                for (Cell c : row) {
                    // Cells whose text is empty are left out of the list.
                    if (!c.toString().isEmpty()) {
                        list.add(c.toString());
                    }
                }
            }
            return list;
        }
    }
}
