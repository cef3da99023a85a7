/*
 * Exposes HTTP endpoints for departments: create, update, delete, paged query, a blank Excel
 * template download and a bulk Excel import. Create and update check required fields here and hand
 * the entity to DepartmentService, while delete and query pass straight through. The import reads
 * template rows with EasyPoiUtil and copies them into Department entities. It stamps each with the
 * organization id and an update time, then sends the whole list to the service in one batch call.
 */
package com.alrovio.pay.app.department.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import com.alrovio.pay.app.department.domain.Department;
import com.alrovio.pay.app.department.form.DepartmentQueryForm;
import com.alrovio.pay.app.department.service.DepartmentService;
import com.alrovio.pay.app.department.template.DepartmentTemplate;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.common.util.EasyPoiUtil;
import com.github.pagehelper.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class DepartmentController {
    private static final Logger logger = LoggerFactory.getLogger(DepartmentController.class);
    @Autowired
    private DepartmentService departmentSvc;

    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description: 新增部门
     * @param: department
     */
    @PostMapping("/department/add")
    public ResultReturn add(@RequestBody Department department) {
        // The name and the organization id are both required, and a request missing either is
        // rejected before the service is reached. The name check runs first, so a request missing
        // both reports only the name.
        if (StringUtil.isEmpty(department.getName())) {
            return ResultReturn.error("部门名称不能为空");
        }
        if (department.getOrganizationId() == null) {
            return ResultReturn.error("组织信息不能为空");
        }
        return departmentSvc.add(department);
    }

    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description:更新部门信息
     * @param: factory
     */
    @PostMapping("/department/update")
    public ResultReturn update(@RequestBody Department factory) {
        if (factory.getId() == null) {
            return ResultReturn.error("id不能为空");
        }
        // The service call's return value is not used, so once an id is present the response is a
        // plain success.
        departmentSvc.update(factory);
        return ResultReturn.ok();
    }


    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description: 删除部门
     * @param: id
     */
    @GetMapping("/department/delete")
    public ResultReturn delete(@RequestParam("id") int id) {
        return departmentSvc.delete(id);
    }

    /**
     * @return: com.alrovio.pay.common.domain.ResultReturn
     * @description: 部门信息分页查询
     * @param: form
     */
    @GetMapping("/department/query")
    public ResultReturn query(DepartmentQueryForm form) {
        return ResultReturn.ok(departmentSvc.query(form));
    }

    /**
     * @return: void
     * @description: 导出excel模板
     * @param: request
     * @param: response
     */
    @GetMapping("/department/export")
    public void export(HttpServletRequest request, HttpServletResponse response) {
        // The list stays empty, so the workbook carries the DepartmentTemplate column headers and
        // no data rows, giving users a blank sheet to fill in for the import endpoint.
        List<DepartmentTemplate> list = new ArrayList<>();
        OutputStream out = null;
        String sheetName = "部门信息";
        try {
            ExportParams params = new ExportParams(null, sheetName, ExcelType.XSSF);
            params.setTitleHeight((short) 20);
            Workbook workbook = ExcelExportUtil.exportExcel(params, DepartmentTemplate.class, list);
            response.setContentType("application/octet-stream");
            // Encoding the name to GBK bytes and reading them back as ISO-8859-1 maps each byte to
            // one char, so the header carries the raw GBK bytes of the Chinese file name.
            response.setHeader("Content-disposition", "attachment; filename=" + new String((sheetName + ".xlsx").getBytes("GBK"), "ISO-8859-1"));
            out = response.getOutputStream();
            workbook.write(out);
        } catch (Exception e) {
            // Any failure is only logged; the response may already be partly written, and the
            // client gets no error body.
            logger.error("导出模板Excel，失败", e);
        } finally {
            // The stream is closed whether or not writing succeeded; out is still null when the
            // failure came before getOutputStream.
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
     * @description: 批量导入部门
     * @param: file
     * @param: organizationId
     */
    @PostMapping("/department/import")
    public ResultReturn importDepartment(@RequestParam(value = "file", required = true) MultipartFile file, @RequestParam(value = "type", required = true) Integer organizationId) {
        // The organization id comes from the request parameter named type, and every imported
        // department gets that same organization and del 0 before insertion.
        List<DepartmentTemplate> list = EasyPoiUtil.importExcel(file, 0, 1, DepartmentTemplate.class);
        List<Department> targetList = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            targetList = EasyPoiUtil.copyList(list, Department.class);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        List<Department> insertList = new ArrayList<>();
        for (Department t : targetList) {
            t.setDel(0);
            t.setOrganizationId(organizationId);
            try {
                // Formatting and parsing back through the seconds pattern drops the milliseconds,
                // so 10:15:30.742 becomes 10:15:30.000.
                t.setUpdateTime(sdf.parse(sdf.format(new Date(System.currentTimeMillis()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            insertList.add(t);
        }
        // All rows go to the service in a single batchInsert call, whose result becomes the
        // response.
        return departmentSvc.batchInsert(insertList);
    }

}
