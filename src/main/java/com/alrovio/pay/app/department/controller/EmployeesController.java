/*
 * Serves HTTP endpoints for employee records: paged and unpaged queries, add, update, delete,
 * batch vacation dates, a blank template download, a bulk import and a filtered Excel export. Most
 * endpoints check a few fields and delegate to EmployeesService, which builds the response. The
 * export instead reads rows straight from EmployeesDao and converts each result into an
 * EmployeesTemplate, translating the work type code through EasyPoiUtil.workTypeMap and formatting
 * dates as yyyy-MM-dd. It then streams the workbook to the response. The import checks that every
 * row names a work type before any row reaches the service.
 */
package com.alrovio.pay.app.department.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.department.form.EmployeesQueryForm;
import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.app.department.service.EmployeesService;
import com.alrovio.pay.app.department.template.EmployeesTemplate;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.common.util.EasyPoiUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 员工信息controller
 */
@RestController
@RequestMapping(value = "/employee")
public class EmployeesController {

    private static final Logger logger = LoggerFactory.getLogger(EmployeesController.class);
    @Autowired
    private EmployeesService employeesSvc;

    /**
     * Used only by export, which reads query results directly instead of going through the
     * service.
     */
    @Autowired
    private EmployeesDao empDao;

    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description:分页条件查询 员工信息
     * @param: query
     */
    @GetMapping("/query")
    public ResultReturn query(EmployeesQueryForm query) {
        // Page number and page size must both be present; a missing one is rejected here rather
        // than defaulted.
        if (query.getPageNum() == null || query.getPageSize() == null) {
            return ResultReturn.error("分页信息异常");
        }
        return employeesSvc.query(query);
    }

    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description: 员工添加
     * @param: emp
     */
    @PostMapping("/add")
    public ResultReturn add(Employees emp) {
        // Without RequestBody the employee is bound from request parameters, not JSON. Number,
        // name, work type, department id and initiation time are all required, and any null one
        // rejects the request, but empty strings pass this check.
        if (emp.getNumber() == null || emp.getName() == null || emp.getWorkType() == null
                || emp.getDepartmentId() == null || emp.getInitiationTime() == null) {
            return ResultReturn.error("部分必填项不能为空");
        }
        return employeesSvc.add(emp);
    }

    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description: 删除员工信息
     * @param: emp
     */
    @GetMapping("/delete")
    public ResultReturn delete(Employees emp) {
        // The employee to delete is bound from the query parameters of a GET request, and the
        // service decides which fields identify the record.
        return employeesSvc.delete(emp);
    }

    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description: 更新员工信息
     * @param: emp
     */
    @PostMapping("/update")
    public ResultReturn update(@RequestBody Employees emp) {
        // No checks are done here; the JSON body goes to the service unchanged.
        return employeesSvc.update(emp);
    }

    /**
     * @return: void
     * @description: 下载模板
     * @param: request
     * @param: response
     */
    @GetMapping("/getTemplate")
    public void downloadTemplate(HttpServletRequest request, HttpServletResponse response) {
        // Same blank-template pattern as the department download: an empty list yields a sheet
        // with the EmployeesTemplate headers and no rows, and failures are only logged.
        List<EmployeesTemplate> list = new ArrayList<>();
        OutputStream out = null;
        String sheetName = "员工信息";
        try {
            ExportParams params = new ExportParams(null, sheetName, ExcelType.XSSF);
            params.setTitleHeight((short) 20);
            Workbook workbook = ExcelExportUtil.exportExcel(params, EmployeesTemplate.class, list);
            response.setContentType("application/octet-stream");
            // GBK bytes re-read as ISO-8859-1 put the raw GBK bytes of the file name into the
            // header.
            response.setHeader("Content-disposition", "attachment; filename=" + new String((sheetName + ".xlsx").getBytes("GBK"), "ISO-8859-1"));
            out = response.getOutputStream();
            workbook.write(out);
        } catch (Exception e) {
            logger.error("导出模板Excel，失败", e);
        } finally {
            try {
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description: 批量录入员工信息
     * @param: file
     * @param: type
     */
    @PostMapping("/import")
    public ResultReturn importEmployees(@RequestParam(value = "file", required = true) MultipartFile file, @RequestParam(value = "type", required = true) Integer type) {
        // The type parameter is not examined here; it is passed on to the service together with
        // the rows.
        List<EmployeesTemplate> list = EasyPoiUtil.importExcel(file, 0, 1, EmployeesTemplate.class);
        // A missing or empty sheet counts as success with nothing imported.
        if (list == null || list.size() < 1) {
            return ResultReturn.ok();
        }
        // Collects the numbers of rows that lack a work type, joined with no separator, so rows
        // numbered E01 and E02 give E01E02 in the message.
        String numberStr = "";
        for (EmployeesTemplate item : list) {
            if (item.getWorkType() == null || "".equals(item.getWorkType())) {
                // A row with an empty number cell is listed as (空), so it blocks the import too.
                numberStr = numberStr.concat(item.getNumber() == null || "".equals(item.getNumber()) ? "(空)" : item.getNumber());
            }
        }
        // This is an identity comparison. String.concat returns the same object for an empty
        // argument, so numberStr changes only once a number or (空) has been appended.
        if (numberStr != "") {
            return ResultReturn.error("以下工号" + numberStr + "未填写员工类型,请补齐后导入");
        }
        // Only a sheet where every row has a work type reaches the service, so a single incomplete
        // row blocks the whole file.
        return employeesSvc.importEmployees(list, type);
    }

    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description: 查询所有员工
     * @param: query
     */
    @GetMapping("/queryall")
    public ResultReturn queryAll(EmployeesQueryForm query) {
        // Unlike query, this endpoint does not require paging fields.
        return employeesSvc.queryAll(query);
    }

    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description: 批量设置员工休假时间
     * @param: begin
     * @param: end
     * @param: ids
     */
    @PostMapping("/vacation")
    public ResultReturn updateVacation(@RequestParam(value = "begin", required = true) @DateTimeFormat(pattern = "yyyy-MM-dd") Date begin,
                                       @RequestParam(value = "end", required = true) @DateTimeFormat(pattern = "yyyy-MM-dd") Date end,
                                       @RequestParam(value = "ids", required = true) List<String> ids) {
        // Spring parses begin and end with the yyyy-MM-dd pattern and converts ids into a list, so
        // a date that does not match the pattern fails binding before this method runs. Whether
        // begin may follow end is left to the service.
        return employeesSvc.updateEmployeeVacation(begin, end, ids);
    }

    /**
     * @return: void
     * @description: 导出员工
     * @param: request
     * @param: response
     */
    @GetMapping("/export")
    public void export(HttpServletRequest request, HttpServletResponse response, EmployeesQueryForm form) {
        // 员工类型map
        Map<Integer, String> workTypeMap = EasyPoiUtil.workTypeMap;
        // Filters come from the same form class as query, but no paging check is made here.
        List<EmployeesQueryResult> list = empDao.queryEmp(form);
        // With no matching rows the method returns without writing anything, so the client gets an
        // empty response rather than a file.
        if (list == null || list.size() < 1) {
            return;
        }
        // One formatter serves all four date fields, and the time of day is dropped from each.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<EmployeesTemplate> temList = new ArrayList<>();
        for (EmployeesQueryResult item : list) {
            EmployeesTemplate et = new EmployeesTemplate();
            et.setName(item.getName());
            et.setNumber(item.getNumber());
            // A code missing from workTypeMap leaves the work type cell empty.
            et.setWorkType(workTypeMap.get(item.getWorkType()));
            et.setTypeName(item.getTypeName());
            et.setDepartment(item.getDepartmentName());
            et.setDepartmentDes(item.getDepartmentDes());
            et.setDepartTypeName(item.getDepartTypeName());
            et.setPosition(item.getPosition());
            et.setRank(item.getRank());
            et.setSalaryGear(item.getSalaryGear());
            et.setMonthlySubsidyBase(item.getMonthlySubsidyBase());
            et.setSceneAllowance(item.getSceneAllowance());
            // A missing special deduction is exported as 0.00 rather than left blank; the other
            // amounts are copied as they are.
            et.setSpecialDeduction(item.getSpecialDeduction() == null ? new BigDecimal("0.00") : item.getSpecialDeduction());
            et.setMonthBaseSalary(item.getMonthBaseSalary());
            // Null dates leave the field unset instead of reaching the format call.
            if (item.getInitiationTime() != null) {
                et.setInitiationTime(sdf.format(item.getInitiationTime()));
            }

            if (item.getBecomingTime() != null) {
                et.setBecomingTime(sdf.format(item.getBecomingTime()));
            }

            if (item.getLeaveDate() != null) {
                et.setLeaveDate(sdf.format(item.getLeaveDate()));
            }

            if (item.getInternshipDate() != null) {
                et.setInternshipDate(sdf.format(item.getInternshipDate()));
            }

            temList.add(et);
        }
        OutputStream out = null;
        String sheetName = "员工信息";
        try {
            ExportParams params = new ExportParams(null, sheetName, ExcelType.XSSF);
            params.setTitleHeight((short) 20);
            // The workbook is built from the converted rows; as in the template download, write
            // errors are logged and the stream is closed in finally.
            Workbook workbook = ExcelExportUtil.exportExcel(params, EmployeesTemplate.class, temList);
            response.setContentType("application/octet-stream");
            response.setHeader("Content-disposition", "attachment; filename=" + new String((sheetName + ".xlsx").getBytes("GBK"), "ISO-8859-1"));
            out = response.getOutputStream();
            workbook.write(out);
        } catch (Exception e) {
            logger.error("导出模板Excel，失败", e);
        } finally {
            try {
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
