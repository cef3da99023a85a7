/*
 * Handles the list of staff with fixed social insurance and housing fund terms: paged query, batch
 * add for selected employees, update, delete, two blank template downloads and two Excel imports.
 * Query, add, update and delete check a few fields and call WelfareService. The imports read rows
 * with EasyPoiUtil and resolve each employee number to an employee id through
 * WelfareDao.queryNumberIdMap. Each row is then copied onto a Welfare entity, and the list is
 * inserted through the DAO directly, bypassing the service. The two template and import pairs
 * differ only in the template class used.
 */
package com.alrovio.pay.app.department.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import com.alrovio.pay.app.department.dao.WelfareDao;
import com.alrovio.pay.app.department.domain.Welfare;
import com.alrovio.pay.app.department.form.WelfareAddForm;
import com.alrovio.pay.app.department.form.WelfareQueryForm;
import com.alrovio.pay.app.department.service.WelfareService;
import com.alrovio.pay.app.department.template.FactoryWelfareTemplate;
import com.alrovio.pay.app.department.template.WelfareTemplate;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.common.util.EasyPoiUtil;
import com.alrovio.pay.utils.CopyUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 五险二金固定人员
 */
@RestController
@RequestMapping(value="/socialInsurance")
public class SocialInsuranceController {
    private static final Logger logger = LoggerFactory.getLogger(SocialInsuranceController.class);
    @Autowired
    private WelfareService welfareSvc;

    @Autowired
    private WelfareDao welfareDao;

    @GetMapping("/query")
    public ResultReturn query(WelfareQueryForm form) {
        // Page number and page size are required, as in the employee query.
        if (form.getPageNum() == null || form.getPageSize() == null) {
            return ResultReturn.error("分页信息异常");
        }
        return welfareSvc.query(form);
    }

    @PostMapping("/add")
    public ResultReturn add(@RequestBody WelfareAddForm form) {
        // At least one employee id and both ends of the fixed period are required before the batch
        // is created.
        if (form.getIds().size() < 1) {
            return ResultReturn.error("请选择人员");
        }
        if (form.getFixedTimeBegin() == null || form.getFixedTimeEnd() == null) {
            return ResultReturn.error("必填项不能为空");
        }
        return welfareSvc.batchWelfare(form);
    }

    @PostMapping("/update")
    public ResultReturn update(@RequestBody Welfare welfare) {
        // Only the period bounds are checked; which record is updated is left to the service.
        if (welfare.getFixedTimeBegin() == null || welfare.getFixedTimeEnd() == null) {
            return ResultReturn.error("必填项不能为空");
        }
        return welfareSvc.update(welfare);
    }

    @GetMapping("/delete")
    public ResultReturn delete(Welfare welfare) {
        // Only the id of the bound Welfare is used; other query parameters are ignored.
        return welfareSvc.delete(welfare.getId());

    }

    @GetMapping("/export")
    public void export(HttpServletRequest request, HttpServletResponse response) {
        // The list is empty, so the download is a blank WelfareTemplate sheet for the import
        // endpoint; errors are logged and the stream is closed in finally.
        List<WelfareTemplate> list = new ArrayList<>();
        OutputStream out = null;
        String sheetName = "五险二金固定人员";
        try {
            ExportParams params = new ExportParams(null, sheetName, ExcelType.XSSF);
            params.setTitleHeight((short) 20);
            Workbook workbook = ExcelExportUtil.exportExcel(params, WelfareTemplate.class, list);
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

    @GetMapping("/exportO3")
    public void exportO3(HttpServletRequest request, HttpServletResponse response) {
        // Same as export but with FactoryWelfareTemplate headers, matching importO3; both
        // downloads get the same file name.
        List<FactoryWelfareTemplate> list = new ArrayList<>();
        OutputStream out = null;
        String sheetName = "五险二金固定人员";
        try {
            ExportParams params = new ExportParams(null, sheetName, ExcelType.XSSF);
            params.setTitleHeight((short) 20);
            Workbook workbook = ExcelExportUtil.exportExcel(params, FactoryWelfareTemplate.class, list);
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



    /**
     * @param file 文件
     * @Description (五险二金批量导入)
     */
    @PostMapping("/import")
    public ResultReturn importWelfare(@RequestParam(value = "file", required = true) MultipartFile file) {
        List<WelfareTemplate> list = EasyPoiUtil.importExcel(file, 0, 2, WelfareTemplate.class);
        // A missing or empty sheet is accepted as success with nothing inserted.
        if (list == null || list.size() < 1) {
            return ResultReturn.ok();
        }
        // 取出工号
        List<String> numbers = new ArrayList<>();
        // Numbers are collected in row order, nulls included, so one DAO call can resolve them
        // all.
        for (WelfareTemplate tep : list) {
            numbers.add(tep.getNumber());
        }
        // 根据工号集合查询出员工Id
        List<Map<String, Integer>> mapList = welfareDao.queryNumberIdMap(numbers);
        // Each returned map holds a number under key and an employee id under value, as read
        // below.
        List<Welfare> targetList = new ArrayList<>();
        for (WelfareTemplate tep : list) {
            Welfare welfare = new Welfare();
            // Every row scans the whole result. If several entries share a number, the last one
            // wins. A row with no match, or with an empty number, refuses the whole import.
            for (Map<String, Integer> map : mapList) {
               if (tep.getNumber() != null && tep.getNumber().equals(map.get("key"))) {
                   welfare.setEmployeesId(map.get("value"));
               }
            }
            // The error returns before batchInsertWelfare, so one unmatched row means no row is
            // inserted. With rows A and B and only A found, the response names B and nothing is
            // written.
            if (welfare.getEmployeesId() == null) {
                return ResultReturn.error("工号" + (tep.getNumber() == null ? "(空)" : tep.getNumber()) + "没有对应的员工,请核对后导入");
            }
            // Properties are copied after the id lookup, and del is set after the copy, so del
            // ends as 0 whatever the copy wrote.
            CopyUtils.copyProperties(tep, welfare);
            welfare.setDel(0);
            targetList.add(welfare);
        }

        // Insertion goes straight to the DAO; its outcome is not inspected, and the response is ok
        // once the loop completes.
        welfareDao.batchInsertWelfare(targetList);
        return ResultReturn.ok();
    }

    @PostMapping("/importO3")
    public ResultReturn importWelfareO3(@RequestParam(value = "file", required = true) MultipartFile file) {
        // Same flow as importWelfare, but rows are read as FactoryWelfareTemplate and copied from
        // that class onto Welfare.
        List<FactoryWelfareTemplate> list = EasyPoiUtil.importExcel(file, 0, 2, FactoryWelfareTemplate.class);
        if (list == null || list.size() < 1) {
            return ResultReturn.ok();
        }
        // 取出工号
        List<String> numbers = new ArrayList<>();
        for (FactoryWelfareTemplate tep : list) {
            numbers.add(tep.getNumber());
        }
        // 根据工号集合查询出员工Id
        List<Map<String, Integer>> mapList = welfareDao.queryNumberIdMap(numbers);
        // The lookup and insert use the same queryNumberIdMap and batchInsertWelfare calls as
        // importWelfare.
        List<Welfare> targetList = new ArrayList<>();
        for (FactoryWelfareTemplate tep : list) {
            Welfare welfare = new Welfare();
            // Same matching rule as importWelfare: the last match wins, and an unmatched row
            // refuses the whole import.
            for (Map<String, Integer> map : mapList) {
                if (tep.getNumber() != null && tep.getNumber().equals(map.get("key"))) {
                    welfare.setEmployeesId(map.get("value"));
                }
            }
            // As above, the first unmatched row returns the error before anything is inserted.
            if (welfare.getEmployeesId() == null) {
                return ResultReturn.error("工号" + (tep.getNumber() == null ? "(空)" : tep.getNumber()) + "没有对应的员工,请核对后导入");
            }
            CopyUtils.copyProperties(tep, welfare);
            welfare.setDel(0);
            targetList.add(welfare);
        }

        welfareDao.batchInsertWelfare(targetList);
        return ResultReturn.ok();
    }

    @GetMapping("/queryemp")
    public ResultReturn queryEmp(Welfare welfare) {
        // Binds the Welfare filter from query parameters and returns the service's result
        // unchanged.
        return welfareSvc.queryWelfareEmp(welfare);
    }
}
