/*
 * Exercises departments, employee types, employees and fixed social-insurance staff through the
 * real controllers, acting as the administrator. Helpers create departments, types and employees,
 * then read their ids back through the paged queries. The Excel round trips download a template or
 * an export, write one data row into it with fill, and upload it as a multipart file named
 * data.xlsx. Each test's data is rolled back afterwards, so the fixed names and numbers can repeat
 * across runs.
 */
package com.alrovio.pay.app.department;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.PayTestBase;
import com.alrovio.pay.app.department.template.EmployeesTemplate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/**
 * 部门、员工类型、员工、五险二金固定人员
 */
class OrganizationTest extends PayTestBase {

    private MockHttpSession s;

    @BeforeEach
    void setUp() throws Exception {
        // Logging in before each test gives every test its own session.
        s = loginAdmin();
    }

    /** 部门：空名称被拒，新增、分页查询，有员工时删除被拒，按导出的模板导入 */
    @Test
    void departments() throws Exception {
        // Validation failures surface as errmsg text, which most of the negative checks compare.
        assertEquals("部门名称不能为空", json("/department/add", "{\"name\":\"\",\"organizationId\":1}").getString("errmsg"));
        int deptId = addDept("测试部门甲", 1);
        addEmp("H2D01", deptId, null);
        // The employee added just above is what makes this delete refuse.
        assertEquals("该部门下存在员工。无法删除", call(get("/department/delete").session(s).param("id", "" + deptId)).getString("errmsg"));

        // The department export serves as the import template; it has one header row, so the data
        // row goes at index 1.
        byte[] file = fill(download("/department/export"), 1, "部门名称", "导入部门乙", "部门类型", "职能");
        // The upload is sent with type 2, and its row is looked up below under organization 2.
        assertEquals(0, call(multipart("/department/import").file(xlsx(file)).param("type", "2").session(s)).getIntValue("errcode"));
        JSONObject dept = deptPage("导入部门乙", 2).getJSONArray("list").getJSONObject(0);
        assertEquals("职能", dept.getString("departType"));
        assertEquals(0, dept.getIntValue("del"));
    }

    /** 员工类型：仍有员工使用时删除被拒 */
    @Test
    void employeeTypeDeleteRefusedWhileUsed() throws Exception {
        int typeId = addType("测试序列", 1);
        addEmp("H2T01", addDept("测试部门丙", 1), typeId);
        // The rejection carries errcode 50000 together with its message.
        JSONObject r = json("/etype/delete", "{\"id\":" + typeId + "}");
        assertEquals(50000, r.getIntValue("errcode"));
        assertEquals("存在该序列下的员工。无法删除", r.getString("errmsg"));
    }

    /** 员工：新增（缺必填、重复工号被拒）、分页查询（无分页被拒）、更新不清空、休假、软删除 */
    @Test
    void employees() throws Exception {
        int deptId = addDept("测试部门丁", 1);
        int typeId = addType("测试序列丁", 1);
        // With only number given, the required-field check refuses the add.
        assertEquals("部分必填项不能为空", call(post("/employee/add").session(s).param("number", "H2E01")).getString("errmsg"));
        addEmp("H2E01", deptId, typeId);
        // Reusing H2E01 with every required field filled reaches the duplicate check instead.
        assertEquals("该员工信息已存在。请仔细检查", call(post("/employee/add").session(s).param("number", "H2E01")
                .param("name", "张三").param("workType", "1").param("departmentId", "" + deptId)
                .param("initiationTime", "2024-01-02")).getString("errmsg"));
        // A query without pageNum and pageSize is refused with its own message.
        assertEquals("分页信息异常", call(get("/employee/query").session(s)).getString("errmsg"));

        // This new department holds one employee, so list entry 0 is that employee, and the reply
        // carries the department and type names.
        JSONObject emp = empPage(deptId).getJSONArray("list").getJSONObject(0);
        assertEquals("测试部门丁", emp.getString("departmentName"));
        assertEquals("测试序列丁", emp.getString("typeName"));
        assertEquals("2024-01-02", emp.getString("initiationTime"));
        int id = emp.getIntValue("id");

        // The update sends only id and name; the number check below shows that the other fields
        // are not cleared.
        json("/employee/update", "{\"id\":" + id + ",\"name\":\"李四\"}");
        // Vacation takes a begin date, an end date and employee ids; only the end date is
        // asserted.
        call(post("/employee/vacation").session(s).param("begin", "2024-05-01").param("end", "2024-05-03").param("ids", "" + id));
        emp = empPage(deptId).getJSONArray("list").getJSONObject(0);
        assertEquals("李四", emp.getString("name"));
        assertEquals("H2E01", emp.getString("number"));
        assertEquals("2024-05-03", emp.getString("vacationDateEnd"));

        // The delete reply is not checked; the paged total confirms the delete.
        call(get("/employee/delete").session(s).param("id", "" + id));
        assertEquals(0, empPage(deptId).getIntValue("total"));
    }

    /** 员工导入：缺类别的行被拒；部门为空的行照常导入；按模板导入后导出读回 */
    @Test
    void employeeImportAndExport() throws Exception {
        int deptId = addDept("测试部门戊", 2);
        addType("测试序列戊", 2);
        byte[] template = download("/employee/getTemplate");
        // The template has one header row, so the data goes into row index 1, and 类别 is left empty
        // here.
        byte[] bad = fill(template, 1, "工号", "H2I01", "姓名", "王五", "部门", "测试部门戊");
        assertEquals("以下工号H2I01未填写员工类型,请补齐后导入",
                call(multipart("/employee/import").file(xlsx(bad)).param("type", "2").session(s)).getString("errmsg"));

        // Dates are written as date cells and the base salary as a number, so the import sees
        // typed values.
        byte[] good = fill(template, 1, "工号", "H2I02", "姓名", "赵六", "类别", "试用",
                "员工序列", "测试序列戊", "部门", "测试部门戊", "入职日期", date("2024-03-01"), "月基薪", 5000);
        assertEquals(0, call(multipart("/employee/import").file(xlsx(good)).param("type", "2").session(s)).getIntValue("errcode"));
        // A row without a department or type still imports, as the query by number below confirms.
        byte[] noDept = fill(template, 1, "工号", "H2I03", "姓名", "钱七", "类别", "正式");
        assertEquals(0, call(multipart("/employee/import").file(xlsx(noDept)).param("type", "2").session(s)).getIntValue("errcode"));
        assertEquals(1, call(get("/employee/query").session(s).param("pageNum", "1").param("pageSize", "10")
                .param("number", "H2I03")).getJSONObject("result").getIntValue("total"));

        // The export is read back with EasyPoi's default parameters into EmployeesTemplate, apart
        // from the application's own import path.
        ImportParams params = new ImportParams();
        List<EmployeesTemplate> rows = ExcelImportUtil.importExcel(new ByteArrayInputStream(
                download("/employee/export?departmentId=" + deptId)), EmployeesTemplate.class, params);
        // Only H2I02 belongs to this department and H2I03 has none, so the filtered export holds
        // one row.
        assertEquals(1, rows.size());
        EmployeesTemplate row = rows.get(0);
        // Joining the fields checks five columns in one assertion; the date is exported as
        // yyyy-MM-dd text.
        assertEquals("H2I02 试用 测试序列戊 测试部门戊 2024-03-01", String.join(" ", row.getNumber(), row.getWorkType(),
                row.getTypeName(), row.getDepartment(), row.getInitiationTime()));
        // compareTo ignores scale, so 5000 also matches 5000.00.
        assertEquals(0, new BigDecimal("5000").compareTo(row.getMonthBaseSalary()));
    }

    /** 五险二金：新增（未选人员、缺日期被拒）、查询、未设置人员、按导出模板导入 */
    @Test
    void socialInsurance() throws Exception {
        int deptId = addDept("测试部门己", 1);
        addEmp("H2W01", deptId, null);
        addEmp("H2W02", deptId, null);
        // Entry 0 is taken as H2W01 and entry 1 as H2W02, which depends on the query's order;
        // welfare looks them up by number instead.
        JSONArray emps = empPage(deptId).getJSONArray("list");
        int id1 = emps.getJSONObject(0).getIntValue("id");
        int id2 = emps.getJSONObject(1).getIntValue("id");
        // An empty ids array and an id without the fixed dates are refused with different
        // messages.
        assertEquals("请选择人员", json("/socialInsurance/add", "{\"ids\":[]}").getString("errmsg"));
        assertEquals("必填项不能为空", json("/socialInsurance/add", "{\"ids\":[\"" + id1 + "\"]}").getString("errmsg"));
        assertEquals(0, json("/socialInsurance/add", "{\"ids\":[\"" + id1 + "\"],\"fixedTimeBegin\":\"2024-01-01\","
                + "\"fixedTimeEnd\":\"2024-12-31\",\"organizationId\":1,\"housingFundPersonal\":300}").getIntValue("errcode"));

        // Once id1 has a setting it drops out of the queryemp list, while id2 stays.
        List<Integer> free = call(get("/socialInsurance/queryemp").session(s).param("organizationId", "1"))
                .getJSONArray("result").toJavaList(JSONObject.class).stream().map(o -> o.getInteger("id")).collect(Collectors.toList());
        assertFalse(free.contains(id1));
        assertTrue(free.contains(id2));
        JSONObject w = welfare("H2W01");
        // housingFundPersonal comes back with two decimals, so 300 reads back as "300.00".
        assertEquals("300.00 测试部门己", w.getString("housingFundPersonal") + " " + w.getString("departmentName"));

        // The social-insurance export has two header rows, so the grouped column is addressed as
        // group/column and the data goes into row index 2.
        byte[] file = fill(download("/socialInsurance/export"), 2, "工号", "H2W02",
                "固定月份-开始", date("2024-02-01"), "固定月份-结束", date("2024-06-30"), "五险二金(个人部分)/公积金", 200);
        assertEquals(0, call(multipart("/socialInsurance/import").file(xlsx(file)).session(s)).getIntValue("errcode"));
        w = welfare("H2W02");
        assertEquals("2024-02-01 2024-06-30 200.00", w.getString("fixedTimeBegin") + " " + w.getString("fixedTimeEnd")
                + " " + w.getString("housingFundPersonal"));
    }

    private JSONObject json(String url, String body) throws Exception {
        return call(post(url).session(s).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private JSONObject deptPage(String name, int organizationId) throws Exception {
        return call(get("/department/query").session(s).param("pageNum", "1").param("pageSize", "10")
                .param("name", name).param("organizationId", "" + organizationId)).getJSONObject("result");
    }

    /**
     * Creation replies are not checked. The id comes from a page query filtered by name, so the
     * name must be unique within the organization for entry 0 to be the new department.
     */
    private int addDept(String name, int organizationId) throws Exception {
        json("/department/add", "{\"name\":\"" + name + "\",\"organizationId\":" + organizationId + "}");
        return deptPage(name, organizationId).getJSONArray("list").getJSONObject(0).getIntValue("id");
    }

    private int addType(String name, int organizationId) throws Exception {
        json("/etype/add", "{\"name\":\"" + name + "\",\"organizationId\":" + organizationId + "}");
        JSONArray types = call(get("/etype/query").session(s).param("organizationId", "" + organizationId))
                .getJSONArray("result");
        // etype/query is not paged; the first entry with a matching name supplies the id, and
        // get() throws if there is none.
        return types.stream().map(JSONObject.class::cast).filter(t -> name.equals(t.getString("name")))
                .findFirst().get().getIntValue("id");
    }

    private void addEmp(String number, int deptId, Integer typeId) throws Exception {
        // An empty employeesType parameter stands for no type; the add must still succeed with
        // errcode 0.
        assertEquals(0, call(post("/employee/add").session(s).param("number", number).param("name", "张三")
                .param("workType", "1").param("departmentId", "" + deptId).param("organizationId", "1")
                .param("employeesType", typeId == null ? "" : "" + typeId).param("initiationTime", "2024-01-02")).getIntValue("errcode"));
    }

    private JSONObject empPage(int deptId) throws Exception {
        return call(get("/employee/query").session(s).param("pageNum", "1").param("pageSize", "10")
                .param("departmentId", "" + deptId)).getJSONObject("result");
    }

    private JSONObject welfare(String number) throws Exception {
        return call(get("/socialInsurance/query").session(s).param("pageNum", "1").param("pageSize", "10")
                .param("number", number)).getJSONObject("result").getJSONArray("list").getJSONObject(0);
    }

    /**
     * Returns the raw response bytes of a download, such as a template or export workbook.
     */
    private byte[] download(String url) throws Exception {
        return mvc.perform(get(url).session(s)).andReturn().getResponse().getContentAsByteArray();
    }

    private MockMultipartFile xlsx(byte[] content) {
        // Uploads always use the part name "file" and a .xlsx file name, and set no content type.
        return new MockMultipartFile("file", "data.xlsx", null, content);
    }

    private Date date(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    /** 在模板表头之后填入一行：列名（分组列为 分组名/列名）与值（文本、数字或日期）交替给出 */
    private byte[] fill(byte[] template, int headRows, Object... cells) throws Exception {
        // The template is opened as XSSF, so downloads must be .xlsx workbooks; the workbook is
        // closed after writing.
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(template))) {
            Sheet sheet = wb.getSheetAt(0);
            // One shared yyyy-mm-dd style makes Excel treat Date values as dates rather than
            // serial numbers.
            CellStyle dateStyle = wb.createCellStyle();
            dateStyle.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd"));
            // headRows doubles as the index of the new row, directly below the header rows.
            Row row = sheet.createRow(headRows);
            for (int i = 0; i < cells.length; i += 2) {
                // Keys and values alternate, so an odd number of arguments fails on cells[i + 1].
                Cell cell = row.createCell(column(sheet, (String) cells[i]));
                if (cells[i + 1] instanceof Date) {
                    cell.setCellValue((Date) cells[i + 1]);
                    cell.setCellStyle(dateStyle);
                } else if (cells[i + 1] instanceof Number) {
                    // Any Number is written as a double; for example 5000 becomes 5000.0.
                    cell.setCellValue(((Number) cells[i + 1]).doubleValue());
                } else {
                    // Any other value must be a String, or the cast throws.
                    cell.setCellValue((String) cells[i + 1]);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            wb.write(out);
            return out.toByteArray();
        }
    }

    /**
     * Finds a column index by its header text. A plain name is matched in row 0. A "group/column"
     * key is matched in row 1, and the group title must appear in row 0 of the same column, so a
     * column name shared by two groups resolves to the one under the named group.
     */
    private int column(Sheet sheet, String key) {
        String[] names = key.split("/");
        Row head = sheet.getRow(names.length - 1);
        for (Cell c : head) {
            if (names[names.length - 1].equals(c.getStringCellValue())
                    && (names.length == 1 || names[0].equals(sheet.getRow(0).getCell(c.getColumnIndex()).getStringCellValue()))) {
                return c.getColumnIndex();
            }
        }
        // An unknown key fails with the key as its message, so a renamed template header shows
        // which name is missing.
        throw new IllegalArgumentException(key);
    }
}
