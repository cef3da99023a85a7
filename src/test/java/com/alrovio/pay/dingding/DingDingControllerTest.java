/*
 * Tests the DingTalk sync and payslip endpoints against a local Python process that answers the
 * DingTalk API. Before the Spring context starts, dingtalk picks a free port, launches that
 * process, waits until it accepts connections and points the dingtalk properties at it; stopStub
 * ends the process after all tests. Each test adds employee DT001 through the normal API and syncs
 * the directory so DT001 gets its DingTalk user id. It then builds salary sheets and pays some of
 * them, so the payslip endpoints, which take a sign-in code instead of a session, have paid months
 * to report.
 */
package com.alrovio.pay.dingding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrovio.pay.PayTestBase;
import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.domain.Employees;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * 钉钉通讯录同步与工资条：钉钉开放平台由 stubs/dingtalk 替身提供（测试在空闲端口启动它，通讯录见 directory.json）
 */
class DingDingControllerTest extends PayTestBase {

    /**
     * Static because both the property source and the AfterAll hook are static and share this
     * handle.
     */
    static Process stub;

    @DynamicPropertySource
    static void dingtalk(DynamicPropertyRegistry registry) throws Exception {
        int port;
        // Port 0 lets the OS pick a free port; the socket is closed before the process starts so
        // that the process can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The script path is relative to the working directory; output is discarded so the child
        // never blocks on a full pipe.
        stub = new ProcessBuilder("python3", "stubs/dingtalk/dingtalk_stub.py", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Polls the port every 100 ms; the attempt with i = 101 rethrows, so startup gets roughly
        // ten seconds.
        for (int i = 0; ; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                if (i > 100) throw e;
                Thread.sleep(100);
            }
        }
        // The suppliers are read when the context resolves its properties, by which time the
        // process is already reachable.
        registry.add("dingtalk.base-url", () -> "http://127.0.0.1:" + port);
        registry.add("dingtalk.app-key", () -> "stand-in-key");
        registry.add("dingtalk.app-secret", () -> "stand-in-secret");
    }

    @AfterAll
    static void stopStub() {
        stub.destroy();
    }

    @Autowired
    EmployeesDao employeesDao;

    /** 经员工接口新增的机关员工，工号与通讯录中张伟（dt-zhang，免登码 code-zhang）相同 */
    private void addZhang(MockHttpSession admin) throws Exception {
        // workType 0 with department and organization 1 makes DT001 a local employee of
        // organization 1, the organization the sheets below use.
        assertEquals(0, call(post("/employee/add").session(admin).param("number", "DT001").param("name", "老张")
                .param("workType", "0").param("departmentId", "1").param("organizationId", "1")
                .param("initiationTime", "2018-01-01")).getIntValue("errcode"));
    }

    private Employees byNumber(String number) {
        Employees emp = new Employees();
        // The probe entity carries only the number.
        emp.setNumber(number);
        // 工号重复时 selectOne 抛异常
        return employeesDao.selectOne(emp);
    }

    @Test
    void synchronizationImportsDirectoryWithoutDuplicates() throws Exception {
        addZhang(loginAdmin());
        Integer id = byNumber("DT001").getId();
        // Sync runs twice without a session; a second run that added rows would make byNumber
        // throw.
        assertEquals(0, call(get("/dingding/synchronization")).getIntValue("errcode"));
        assertEquals(0, call(get("/dingding/synchronization")).getIntValue("errcode"));

        Employees zhang = byNumber("DT001");
        // The existing DT001 row is matched by number: it keeps its id and local name and only
        // gains the directory user id, while DT002 to DT004 are new rows named from the directory.
        assertEquals(id, zhang.getId());
        assertEquals("dt-zhang", zhang.getUserId());
        assertEquals("老张", zhang.getName());
        Employees li = byNumber("DT003");
        assertEquals("dt-li", li.getUserId());
        assertEquals("李强", li.getName());
        assertEquals("dt-wang", byNumber("DT002").getUserId());
        assertEquals("dt-zhao", byNumber("DT004").getUserId());
    }

    /** 建机关 month 月工资单，写入该员工的实发工资（JBLEdV），paid 时发放 */
    private void sheet(MockHttpSession admin, String month, String netPay, boolean paid) throws Exception {
        assertEquals(0, call(get("/salary/create").session(admin).param("organizationId", "1").param("date", month)).getIntValue("errcode"));
        JSONArray rows = call(get("/salary/query").session(admin).param("organizationId", "1").param("date", month)
                .param("number", "DT001").param("pageNum", "1").param("pageSize", "10")).getJSONObject("result").getJSONArray("list");
        // Finds the net-pay cell among the employee's rows by its column code and overwrites it by
        // dataId.
        for (int i = 0; i < rows.size(); i++) {
            if ("JBLEdV".equals(rows.getJSONObject(i).getString("enName"))) {
                call(post("/salary/updateData").session(admin).param("dataId", rows.getJSONObject(i).getString("dataId")).param("value", netPay));
            }
        }
        JSONArray menus = call(get("/salary/queryMenu").session(admin).param("organizationId", "1")).getJSONArray("result");
        // Sheets are matched to the month by payMonth; with paid false the loop does not run, so
        // the sheet stays unpaid.
        for (int i = 0; paid && i < menus.size(); i++) {
            if (month.equals(menus.getJSONObject(i).getString("payMonth"))) {
                assertEquals(0, call(get("/salary/pay").session(admin).param("id", menus.getJSONObject(i).getString("id"))).getIntValue("errcode"));
            }
        }
    }

    private JSONObject payslip(String url, String body) throws Exception {
        // No session is attached: these endpoints identify the employee from the code in the body.
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /** 列编码 -> 该列的 field */
    private Map<String, String> columns(JSONObject res, String field) {
        JSONArray list = res.getJSONObject("result").getJSONArray("list");
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // If two rows share an enName, the later one wins.
            map.put(list.getJSONObject(i).getString("enName"), list.getJSONObject(i).getString(field));
        }
        return map;
    }

    @Test
    void monthMenuAndDetailForSignInCode() throws Exception {
        MockHttpSession admin = loginAdmin();
        addZhang(admin);
        call(get("/dingding/synchronization"));
        sheet(admin, "2019-03", "4321.50", true);
        sheet(admin, "2019-04", "100", false);

        // 未发放的 2019-04 不在菜单中
        JSONObject res = payslip("/dingding/monthMenu", "{\"code\":\"code-zhang\"}").getJSONObject("result");
        // The sign-in code resolves to DT001, so the organization is 1 and only the paid month
        // appears, with its net pay.
        assertEquals(1, res.getIntValue("organizationId"));
        JSONArray list = res.getJSONArray("list");
        assertEquals(1, list.size());
        assertEquals("2019-03", list.getJSONObject(0).getString("date"));
        assertEquals("4321.50", list.getJSONObject(0).getBigDecimal("amount").toPlainString());

        Map<String, String> values = columns(payslip("/dingding/monthDetail", "{\"code\":\"code-zhang\",\"date\":\"2019-03\"}"), "value");
        assertEquals("DT001", values.get("JBKHHP"));
        assertEquals("4321.50", values.get("JBLEdV"));

        // An empty code is refused with errcode 50000.
        assertEquals(50000, payslip("/dingding/monthDetail", "{\"code\":\"\",\"date\":\"2019-03\"}").getIntValue("errcode"));
        // 替身不认识的免登码：查不到用户
        assertNull(payslip("/dingding/monthMenu", "{\"code\":\"no-such-code\"}").get("result"));
    }

    @Test
    void yearMenuYearDetailAndRangeSumPaidMonths() throws Exception {
        MockHttpSession admin = loginAdmin();
        addZhang(admin);
        call(get("/dingding/synchronization"));
        sheet(admin, "2018-12", "500", true);
        sheet(admin, "2019-01", "1000", true);
        sheet(admin, "2019-02", "2000.5", true);

        Map<String, String> years = new HashMap<>();
        JSONArray list = payslip("/dingding/yearMenu", "{\"code\":\"code-zhang\"}").getJSONObject("result").getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            years.put(list.getJSONObject(i).getString("date"), list.getJSONObject(i).getBigDecimal("amount").toPlainString());
        }
        // Yearly net-pay sums: 2019 is 1000 + 2000.5 = 3000.50 and 2018 is 500.00, both with two
        // decimals.
        assertEquals(Map.of("2019", "3000.50", "2018", "500.00"), years);
        // The latest year comes first in the list.
        assertEquals("2019", list.getJSONObject(0).getString("date"));

        Map<String, String> year = columns(payslip("/dingding/yearDetail", "{\"code\":\"code-zhang\",\"date\":\"2019\"}"), "amount");
        assertEquals("3000.50", year.get("JBLEdV"));
        // 员工信息列不参与合计
        assertFalse(year.containsKey("JBKHHP"));
        Map<String, String> range = columns(payslip("/dingding/range",
                "{\"code\":\"code-zhang\",\"dateBegin\":\"2018-12\",\"dateEnd\":\"2019-01\"}"), "amount");
        // The range includes both end months: 2018-12 plus 2019-01 gives 500 + 1000 = 1500.00, and
        // 2019-02 is left out.
        assertEquals("1500.00", range.get("JBLEdV"));
    }
}
