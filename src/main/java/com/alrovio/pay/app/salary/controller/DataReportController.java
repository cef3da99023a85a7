/*
 * Serves the salary data-report endpoints: a filtered query that requires an organization, a
 * department summary, and an Excel export. The export first selects employees by department,
 * organization, work type and optional ids, then loads every salary summary row for those
 * employees without paging. It builds a two-level header from a fixed employee-info group plus one
 * group per template table type, and writes one row per employee, filling each group's cells from
 * summary rows matched by enName. Query and summary answer through ResultReturn; export streams an
 * .xlsx attachment instead.
 */
package com.alrovio.pay.app.salary.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.form.EmployeesQueryForm;
import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.app.salary.dao.SummarDao;
import com.alrovio.pay.app.salary.dao.TableDao;
import com.alrovio.pay.app.salary.domain.HistoryData;
import com.alrovio.pay.app.salary.domain.TableDoMain;
import com.alrovio.pay.app.salary.form.DataReportQueryForm;
import com.alrovio.pay.app.salary.form.SalarySummaryQuery;
import com.alrovio.pay.app.salary.form.TableForm;
import com.alrovio.pay.app.salary.result.SalaryQueryResult;
import com.alrovio.pay.app.salary.service.SummarService;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.common.util.EasyPoiUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 薪酬汇总表Controller
 *
 */
@RestController
@RequestMapping("/report")
public class DataReportController {
    @Autowired
    private SummarService summarSvc;
    @Autowired
    private EmployeesDao empDao;
    @Autowired
    private SummarDao summarDao;
    @Autowired
    private TableDao tableDao;

    /**
     * 数据汇总报表查询
     *
     * @param query 过滤条件
     */
    @GetMapping("/query")
    public ResultReturn querySummary(DataReportQueryForm query) {
        // A missing organization id yields an error result, and the service is never called.
        if (query.getOrganizationId() == null) return ResultReturn.error("请选择组织");
        return summarSvc.queryDataReport(query);
    }

    /**
     * 部门汇总表
     */
    @GetMapping("/summary")
    public ResultReturn summary(SalarySummaryQuery query) {
        return ResultReturn.ok(summarSvc.query(query));
    }

    /**
     * 数据汇总导出
     */
    @GetMapping("/export")
    public void export(HttpServletRequest request, HttpServletResponse response, DataReportQueryForm query) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 查询员工
        EmployeesQueryForm empForm = new EmployeesQueryForm();
        // Collects the ids of the employees the filter finds; these later replace the form's ids
        // so that the summary query covers exactly these employees.
        List<Integer> ids = new ArrayList<>();
        empForm.setDepartmentId(query.getDepartmentId());
        empForm.setOrganizationId(query.getOrganizationId());
        empForm.setWorkType(query.getWorkType());
        // 根据员工筛选过滤
        empForm.setIds(query.getIds());
        List<EmployeesQueryResult> empList = empDao.queryDataReportEmp(empForm);
        // 将筛选出员工的固定数据存入map
        Map<Integer, EmployeesQueryResult> fixedMap = new HashMap<>();
        for (EmployeesQueryResult item : empList) {
            ids.add(item.getId());
            fixedMap.put(item.getId(), item);
        }

        // With no matching employees the method returns without writing anything to the response.
        if (ids.size() < 1) return;

        // 根据员工id查询所有薪酬汇总，全部不分页
        query.setIds(ids);
        // Clearing page number and size makes the summary query return every row for the listed
        // employees.
        query.setPageNum(null);
        query.setPageSize(null);
        List<SalaryQueryResult> resultList = summarDao.queryDataReport(query);

        try {
            // 查询模板
            TableForm tableForm = new TableForm();
            tableForm.setOrganizationId(query.getOrganizationId());
            // Only template table definitions of this organization become columns.
            tableForm.setIsTemplate(1);
            List<TableDoMain> tableList = tableDao.query(tableForm);

            // 模板类型
            Map<Integer, String> map = EasyPoiUtil.o1Map;
            //  Excel数据
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            //  不定长colList,因为存放的数据要存放到一个List里面，所以要不定长
            List<ExcelExportEntity> colList = new ArrayList<ExcelExportEntity>();
            // 固定员工列
            List<ExcelExportEntity> fixedColList = new ArrayList<ExcelExportEntity>();
            fixedColList.add(new ExcelExportEntity("工号", "gh"));
            fixedColList.add(new ExcelExportEntity("姓名", "xm"));
            fixedColList.add(new ExcelExportEntity("所在部门", "szbm"));
            fixedColList.add(new ExcelExportEntity("部门", "bm"));
            fixedColList.add(new ExcelExportEntity("入职日期", "rzrq"));
            fixedColList.add(new ExcelExportEntity("类别", "lb"));

            ExcelExportEntity fixedColGroup = new ExcelExportEntity("员工信息", "ygxx");
            fixedColGroup.setList(fixedColList);
            colList.add(fixedColGroup);

            OutputStream out = null;
            String sheetName = "模板";
            // Walks type numbers from 1 up to the map's size, so the map's keys are expected to
            // run consecutively from 1. Types 1, 5, 7 and 8 are skipped both here and in the row
            // loop below, which keeps header groups and row data aligned.
            for (int i = 1; i <= map.size(); i++) {
                if (i!=1&&i!=5&&i!=7&&i!=8){

                    // 大标题
                    List<ExcelExportEntity> deliColList = new ArrayList<ExcelExportEntity>();
                    // The group key is the type number as a string, such as "2". Its child columns
                    // are keyed by the template's enName, which must equal res.getEnName() for a
                    // value to land in that column.
                    ExcelExportEntity deliColGroup = new ExcelExportEntity(map.get(i), String.valueOf(i));
                    // 取出大标题下小表头
                    for (TableDoMain table : tableList) {
                        if (table.getTableType() == i) {
                            deliColList.add(new ExcelExportEntity(table.getChName(), table.getEnName()));
                        }
                    }
                    deliColGroup.setList(deliColList);
                    colList.add(deliColGroup);
                }

            }
            // Only the keys of resMap are used; its values stay null. The keys are the distinct
            // employee ids that have summary rows, so a matched employee with no summary data gets
            // no row. Row order follows HashMap iteration, not the query's order.
            Map<Integer, List<HistoryData>> resMap = new HashMap<>();
            for (SalaryQueryResult item : resultList) {
                if (!resMap.containsKey(item.getEmployeeId())) {
                    resMap.put(item.getEmployeeId(), null);
                }
            }

            // 填充员工数据
            for (Integer item : resMap.keySet()) {
                //   明细数据
                Map<String, Object> valMap = new HashMap<>();
                // 固定员工数据
                List<Map<String, Object>> fixedDetailList = new ArrayList<Map<String, Object>>();
                Map<String, Object> fixedValMap = new HashMap<>();
                // 动态员工数据
                for (int i = 1; i <= map.size(); i++) {
                    if (i!=1&&i!=5&&i!=7&&i!=8){
                        List<Map<String, Object>> jdDetailList = new ArrayList<Map<String, Object>>();
                        Map<String, Object> jdValMap = new HashMap<>();

                        // Scans the whole result list once per employee and type. If two rows
                        // share an enName, the later one overwrites the earlier.
                        for (SalaryQueryResult res : resultList) {
                            if (item.equals(res.getEmployeeId()) && res.getTableType() == i) {
                                jdValMap.put(res.getEnName(), res.getTableValue());
                            }
                        }
                        // Each group's values go into a single-element list, which matches the
                        // list-typed group header built above.
                        jdDetailList.add(jdValMap);
                        valMap.put(String.valueOf(i), jdDetailList);
                    }

                }
                // The fixed columns use the same keys, gh through lb, as fixedColList. Their
                // values come from the employee query result looked up by this id.
                fixedValMap.put("gh", fixedMap.get(item).getNumber());
                fixedValMap.put("xm", fixedMap.get(item).getName());
                fixedValMap.put("szbm", fixedMap.get(item).getDepartmentDes());
                fixedValMap.put("bm", fixedMap.get(item).getDepartmentName());
                // The entry date is rendered as yyyy-MM-dd using the formatter created at the top.
                fixedValMap.put("rzrq", sdf.format(fixedMap.get(item).getInitiationTime()));
                fixedValMap.put("lb", fixedMap.get(item).getTypeName());
                fixedDetailList.add(fixedValMap);
                valMap.put("ygxx", fixedDetailList);
                list.add(valMap);
            }

            // Builds the workbook with title "机关模板" and sheet "数据", from the colList headers and
            // one map per employee.
            Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams("机关模板", "数据"), colList, list);
            response.setContentType("application/octet-stream");
            // The file name is encoded in GBK and those bytes are reread as ISO-8859-1, so the
            // header carries the raw GBK bytes of "模板.xlsx".
            response.setHeader("Content-disposition", "attachment; filename=" + new String((sheetName + ".xlsx").getBytes("GBK"), "ISO-8859-1"));
            out = response.getOutputStream();
            workbook.write(out);
        } catch (FileNotFoundException e) {
            // Checked I/O failures from encoding or writing are rethrown unchecked, so the handler
            // declares no exceptions.
            throw new UncheckedIOException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
