/*
 * Serves the /salary endpoints that build salary spreadsheets and move salary values into and out
 * of them. The template and export endpoints build a two-level header. Each key 1..n of the
 * organization's EasyPoiUtil group map becomes a parent column, and its children are the
 * TableDoMain columns whose tableType equals that key. Import reads such a workbook back and maps
 * group header plus column name to a TableDoMain id. For each known employee number it reuses or
 * creates a Payment for the given menu, then inserts HistoryData rows in one transaction. The
 * remaining endpoints pass their parameters to SalaryService or a DAO.
 */
package com.alrovio.pay.app.salary.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.department.service.EmployeesService;
import com.alrovio.pay.app.salary.dao.HistoryDataDao;
import com.alrovio.pay.app.salary.dao.PayMentMenuDao;
import com.alrovio.pay.app.salary.dao.PaymentDao;
import com.alrovio.pay.app.salary.dao.TableDao;
import com.alrovio.pay.app.salary.domain.HistoryData;
import com.alrovio.pay.app.salary.domain.Payment;
import com.alrovio.pay.app.salary.domain.PaymentMenu;
import com.alrovio.pay.app.salary.domain.TableDoMain;
import com.alrovio.pay.app.salary.form.SalaryQueryForm;
import com.alrovio.pay.app.salary.form.TableForm;
import com.alrovio.pay.app.salary.result.RowCell;
import com.alrovio.pay.app.salary.result.SalaryInfo;
import com.alrovio.pay.app.salary.result.SalaryQueryResult;
import com.alrovio.pay.app.salary.service.SalaryService;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.common.util.EasyPoiUtil;
import com.alrovio.pay.utils.PoiUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/salary")
public class SalaryController {
	
	@Autowired
	private SalaryService salarySvc;
	
	@Autowired
	private EmployeesService employeeSvc;
	
	@Autowired
	private EmployeesDao empDao;
	
	@Autowired
	private TableDao tableDao;
	
	@Autowired
	private HistoryDataDao historyDataDao;
	
	@Autowired
	private PaymentDao paymentDao;
	
	@Autowired
	private PayMentMenuDao paymentMenuDao;
	
	private static final Logger logger = LoggerFactory.getLogger(SalaryController.class);
	/**
	 * 
	 * @param response
	 * @param organizationId  组织机构
	 */
	@GetMapping("/template")
	public void export(HttpServletRequest request,HttpServletResponse response,@RequestParam("organizationId") Integer organizationId){
		// An organizationId of 1, 2 or 3 picks the sheet name and group map. Any other value
		// leaves the map empty, so the workbook gets no columns and the file name is just ".xlsx".
		try {
			TableForm tableForm = new TableForm();
			tableForm.setOrganizationId(organizationId);
			tableForm.setIsTemplate(1);
			List<TableDoMain> tableList = tableDao.query(tableForm);
			String sheetName = "";
			Map<Integer,String> map = new HashMap<Integer,String>();
			if(organizationId.intValue() == 1) {
				sheetName = "机关模板";
				map = EasyPoiUtil.o1Map;
			}
			if(organizationId.intValue() == 2) {
				sheetName = "项目模板";
				map = EasyPoiUtil.o2Map;
			}
			if(organizationId.intValue() == 3) {
				sheetName = "工厂模板";
				map = EasyPoiUtil.o3Map;
			}
			// The data list stays empty, so the template contains only the two header rows.
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			List<ExcelExportEntity> colList = new ArrayList<ExcelExportEntity>(); 
			OutputStream out = null;
			// Group keys are assumed to run consecutively from 1. With a three-entry map, i takes
			// 1, 2 and 3, and a column with tableType 2 is placed under map.get(2).
			for(int i=1;i<=map.size();i++) {
				List<ExcelExportEntity> deliColList = new ArrayList<ExcelExportEntity>();
				ExcelExportEntity deliColGroup = new ExcelExportEntity(map.get(i), String.valueOf(i));
				for(final TableDoMain table:tableList) {
					if(table.getTableType().intValue() == i) {
						deliColList.add(new ExcelExportEntity(table.getChName(),table.getEnName()));
					}
				}
				deliColGroup.setList(deliColList); 
				colList.add(deliColGroup);
			}
			 // With a null title the group row is sheet row 0 and the column names are row 1,
			 // which is the layout import reads.
			 ExportParams params = new ExportParams(null, sheetName, ExcelType.XSSF);
			 params.setTitleHeight((short)20);
			 Workbook workbook = ExcelExportUtil.exportExcel(params,colList, list);
			
			 response.setContentType("application/octet-stream");
			 // The file name is encoded as GBK bytes and re-read as ISO-8859-1, so the Chinese
			 // name passes through the Latin-1 header unchanged for clients that decode it as GBK.
			 response.setHeader("Content-disposition", "attachment; filename="+new String((sheetName+".xlsx").getBytes("GBK"), "ISO-8859-1"));
			 out = response.getOutputStream();
			 workbook.write(out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 
	 * @param organizationId  组织机构
	 * @param date 当前月份
	 * @return   机关部门名称（机关列）  ，项目部门名称（项目列），工厂部门名称  用于制作 excel的
	 */
	@GetMapping("/getTable")
	public ResultReturn getTable(@RequestParam("organizationId") Integer organizationId,@RequestParam("date") String date){
		// Returns the same group map as the template, together with the month's columns from
		// queryTableByData, so the client can lay out its grid.
		Map<Integer,String> map = new HashMap<Integer,String>();
		if(organizationId.intValue() == 1) {
			map = EasyPoiUtil.o1Map;
		}
		if(organizationId.intValue() == 2) {
			map = EasyPoiUtil.o2Map;
		}
		if(organizationId.intValue() == 3) {
			map = EasyPoiUtil.o3Map;
		}
		TableForm tableForm = new TableForm();
		tableForm.setOrganizationId(organizationId);
		tableForm.setDate(date);
		List<TableDoMain> tableList = tableDao.queryTableByData(tableForm);
		Map<String,Object> resultMap = new HashMap<String,Object>();
		resultMap.put("map", map);
		resultMap.put("tableList", tableList);
		return ResultReturn.ok(resultMap);
	}
	
	@GetMapping("/getEmployeeInfo")
	public ResultReturn getEmployeeInfo(@RequestParam("date") String date,@RequestParam("organizationId") Integer organizationId) {
		if (date == null) return  ResultReturn.error("请选择日期");
		if (organizationId == null) return  ResultReturn.error("请选择组织机构");
		return ResultReturn.ok(this.salarySvc.querySalaryChangeNum(date,organizationId));
	}
	
	@GetMapping("/history/month")
	public ResultReturn getHistoryMonth(@RequestParam("organizationId") Integer organizationId) {
		return ResultReturn.ok(this.salarySvc.queryHistoryMonth(organizationId));
	}
	
	@GetMapping("/query")
	public ResultReturn query(SalaryQueryForm form) {
		return this.salarySvc.query(form);
	}
	
	
	@GetMapping("/getSalaryInfo")
	public ResultReturn getSalaryInfo(@RequestParam("date") String date,@RequestParam("organizationId") Integer organizationId,@RequestParam("isPayment") Integer isPayment) {
		SalaryInfo salary = this.salarySvc.querySalaryInfo(date,organizationId,isPayment);
		return ResultReturn.ok(salary);
	}
	

	/**
	 * Reads every sheet into rows of cell values, resolves each template column to its sheet
	 * column index, and writes one HistoryData per non-blank cell for each employee found by
	 * number.
	 */
	@PostMapping("/import")
	@Transactional
	public ResultReturn importDepartment(@RequestParam(value = "file",required = true)MultipartFile file,
			@RequestParam(value = "organizationId",required = true)Integer organizationId,
			@RequestParam("date")String date,@RequestParam("menuId")Integer menuId) {
		String numberEnName = "";
		if(organizationId.intValue() ==  1) numberEnName = "JBKHHP";
		if(organizationId.intValue() ==  2) numberEnName = "JBSE8h";
		if(organizationId.intValue() ==  3) numberEnName = "JBSEjS";
		String fileName = file.getOriginalFilename();
		// The extension is taken after the last dot and compared case-sensitively, so "pay.XLSX"
		// is rejected while "pay.xlsx" is accepted.
		String extension = fileName.lastIndexOf(".") == -1 ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
    	if(!"xlsx".equals(extension) && !"xls".equals(extension)){
			return ResultReturn.error("不支持得文件格式");
    	} 
		List<List<Object>> list = null;
		
		InputStream inputStream = null;
			try {
				inputStream = file.getInputStream();
			} catch (IOException e1) {
				return ResultReturn.error(e1.getMessage());
			}
			
			list = new ArrayList<List<Object>>();
			Map<String,Integer> reverseMap = new HashMap<String,Integer>(); 
			if(organizationId.intValue() ==  1) reverseMap = EasyPoiUtil.reverseO1Map;
			if(organizationId.intValue() ==  2) reverseMap = EasyPoiUtil.reverseO2Map;
			if(organizationId.intValue() ==  3) reverseMap = EasyPoiUtil.reverseO3Map;
			Workbook work;
			try {
				work = PoiUtils.getWorkbook(inputStream,fileName);
			} catch (Exception e) {
				return ResultReturn.error("不支持的文件格式");
			} finally {
				// The upload stream is closed whether or not the workbook parsed.
				IOUtils.closeQuietly(inputStream);
			}
			if (null == work) {
				return ResultReturn.error("创建Excel工作簿为空");
            }
			Sheet sheet = null;
            Row row = null;
            Cell cell = null;
            // table type -> (column name -> column index)
            Map<Integer,Map<String,Integer>> columnsByType = new HashMap<Integer,Map<String,Integer>>();
            for (int i = 0; i < work.getNumberOfSheets(); i++) {
            	 sheet = work.getSheetAt(i);
            	 // A sheet without a first row has no group headers and is skipped entirely.
            	 if (sheet == null || sheet.getRow(0) == null) continue;
            	 // row 0 holds the (merged) group headers, row 1 the column names
            	 Row groupRow = sheet.getRow(0);
            	 // getLastCellNum is one past the last cell index. This width bounds the header
            	 // scan and also each data row, so cells further right are never read.
            	 short cellNum = groupRow.getLastCellNum();
            	 List<RowCell> groupRanges = new ArrayList<RowCell>();
            	 for(int j=0;j<cellNum;j++) {
            		 Cell cellj = groupRow.getCell(j);
            		 if (cellj == null) continue;
            		RowCell rc;
 					// A merged group header returns its span. For a header merged over A1:C1,
 					// minCol is 0 and maxCol is 2. An unmerged cell gives a one-column range.
 					CellRangeAddress range = EasyPoiUtil.getMergedRegion(sheet,cellj.getRowIndex(), cellj.getColumnIndex());
 					int minRow,minCol,maxRow,maxCol;
 					if(range !=null) {
 						minRow = range.getFirstRow();
 						minCol = range.getFirstColumn();
 						maxRow = range.getLastRow();
 						maxCol = range.getLastColumn();
 					}else {
 						minRow = maxRow = cellj.getRowIndex();
 						minCol = maxCol = cellj.getColumnIndex();
 					}  
                    rc = new RowCell();
                    rc.setMaxCol(maxCol);
                    rc.setMaxRow(maxRow);
                    rc.setMinCol(minCol);
                    rc.setMinRow(minRow);
                    groupRanges.add(rc);
            	 }
            	 Row row1 = sheet.getRow(1);
            	 // For each group range, the column names from row 1 that fall inside [minCol,
            	 // maxCol] are mapped to their index. If a name repeats inside one group, the
            	 // later column wins.
            	 for(int o=0;o<groupRanges.size();o++) {
            		 System.out.println(o);
            		 RowCell rc = groupRanges.get(o);
            		 Map<String,Integer> columnIndexMap = new HashMap<String,Integer>();
            		 for(int p=0;p<cellNum;p++) {
            			 if(p>=rc.getMinCol() && p<=rc.getMaxCol()) {
            				 if(row1.getCell(p) != null) {
            					 columnIndexMap.put(row1.getCell(p).toString(), p);
            				 }
            			 }
            		 }
            		 // The group header text is matched against the reverse map to find its
            		 // tableType. Groups with unknown text are dropped, and a later range with the
            		 // same type replaces an earlier one.
            		 for(final String key:reverseMap.keySet()) {
            			 if(key.equals(groupRow.getCell(rc.getMinCol()).toString())) {
            				if(groupRow.getCell(rc.getMinCol()) != null)
            					 columnsByType.put(reverseMap.get(groupRow.getCell(rc.getMinCol()).toString()), columnIndexMap);
            			 }
            		 }
            	 }
            	 // Reading starts one row below the first. Row 1, the column names, therefore
            	 // becomes list.get(0). Rows from all sheets go into one list, each holding
            	 // cellNum values, including those of absent cells.
            	 for (int j = sheet.getFirstRowNum()+1; j <= sheet.getLastRowNum(); j++) {
            		List<Object> rowValues = new ArrayList<Object>();
            		row = sheet.getRow(j);
            		if (row == null) continue;
            		for(int y=0;y<cellNum;y++) {
            			cell = row.getCell(y);
            			rowValues.add(PoiUtils.getCellValue(cell));
            		}
            		list.add(rowValues);
				}
            }
            TableForm tableForm = new TableForm();
    		tableForm.setOrganizationId(organizationId);
    		tableForm.setIsTemplate(1);
    		List<TableDoMain> tableList = tableDao.query(tableForm);
    		// table id -> column index in the sheet
    		Map<Integer,Integer> idColMap = new HashMap<Integer,Integer>();
    		// A template column is imported only when both its group and its chName appear in the
    		// sheet. For example, id 7 with type 2 and chName "X" maps to column 5 if group 2's
    		// header has "X" at index 5.
    		for(final TableDoMain item:tableList) {
    			Map<String,Integer> columnIndexMap = columnsByType.get(item.getTableType());
    			if(columnIndexMap != null && columnIndexMap.get(item.getChName()) != null)
    				idColMap.put(item.getId(), columnIndexMap.get(item.getChName()));
    		}
    		Map<Integer,String> map = new HashMap<Integer,String>();
    		List<HistoryData> dataList = new ArrayList<HistoryData>();
    		int numberSeq = 0;
    		// Looks up the employee-number column by its enName. numberSeq becomes that column's
    		// position in the column-name row, and stays 0 if the name is not found.
    		TableDoMain table = new TableDoMain();
    		table.setEnName(numberEnName);
    		table = tableDao.selectOne(table);
    		try {
    			List<Object> keyList = list.get(0);
        		for(int k=0;k<keyList.size();k++) {
        			if(table.getChName().equals(keyList.get(k)))
        				numberSeq = k;
        			map.put(k, keyList.get(k).toString());
        		}
        		// Starting at 1 skips the column-name row.
        		for(int x=1;x<list.size();x++) {
        			List<Object> paramList = list.get(x);
        			String number = list.get(x).get(numberSeq).toString();
        			Employees emp = new Employees();
        			emp.setNumber(number);
        			emp = this.empDao.selectOne(emp);
        			Integer payId = null;
        			if(emp != null) {
        				Payment payment = new Payment();
        				payment.setEmployeeId(emp.getId());
        				payment.setPayMenuId(menuId);
        				// Each employee has one payment per menu. An existing one is reused,
        				// otherwise one is inserted and its generated id is read back, so
        				// uploading again for the same menu adds values to the same payment.
        				payment = paymentDao.selectOne(payment);
        				if(payment == null) {
        					Payment newPayment = new Payment();
            				newPayment.setPayMenuId(menuId);
            				newPayment.setEmployeeId(emp.getId());
            				paymentDao.insertUseGeneratedKeys(newPayment);
            				payId = newPayment.getId();
        				}else {
        					payId = payment.getId();
        				}
        					
        			} else {
        				continue;// 系统中没有的工号不导入
        			}
    				
        			for(final Integer item:idColMap.keySet()) {
        				HistoryData data = new HistoryData();
    	    			data.setTableId(item);
    	    			// Null or empty cells produce no HistoryData row.
    	    			if(paramList.get(idColMap.get(item)) == null || "".equals(paramList.get(idColMap.get(item))))  continue;
    	    			data.setTableValue(paramList.get(idColMap.get(item)).toString());
    	    			data.setPaymentId(payId);
    	    			dataList.add(data);
    	    		}
        			
        		}
        		// All values are inserted in one batch after every row has been processed.
        		historyDataDao.insertDataList(dataList);
			} catch (Exception e) {
				// The exception is caught here, so @Transactional would not roll back by itself.
				// Marking the transaction rollback-only undoes Payments inserted earlier in this
				// call, and the client gets a generic error instead.
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				return ResultReturn.error("上传失败,请检查数据或重新下载模板");
			}
    		
        	return ResultReturn.ok();
	}
	
	@PostMapping("/import/history/data")
	public ResultReturn importHistoryData(@RequestParam(value = "organizationId",required = true)Integer organizationId,
			@RequestParam(value = "date",required = true)String date,
			@RequestParam(value = "historyDate",required = true)String historyDate,
			@RequestParam(value = "ids",required = true)List<Integer> ids) {
		// Rejects an empty column selection. The copying of the chosen columns from historyDate
		// into date is done by the service.
		if(ids.size()<1)   return  ResultReturn.error("请选择要导入的列");
		this.salarySvc.importHistoryData(organizationId,date,historyDate,ids);
		return ResultReturn.ok();
	}
	
	@GetMapping("/queryMenu")
	public ResultReturn queryMenu(@RequestParam(value="organizationId",required=false)Integer organizationId) {
		List<PaymentMenu> list = this.salarySvc.querySalaryMenu(organizationId);
		return ResultReturn.ok(list);
	}
	
	@PostMapping("/updateData")
	public ResultReturn updateData(@RequestParam(value="dataId",required=true)Integer dataId,
			@RequestParam("value")String value) {
		// Overwrites one stored value by primary key and returns an error when the id does not
		// exist.
		HistoryData historyData = this.historyDataDao.selectByPrimaryKey(dataId);
		if(historyData == null) return ResultReturn.error("数据错误");
		historyData.setTableValue(value);
		this.historyDataDao.updateByPrimaryKey(historyData);
		return ResultReturn.ok();
	}
	
	
	@GetMapping("/create")
	public ResultReturn createMenu(@RequestParam("organizationId") Integer organizationId,@RequestParam("date")String date) {
		return this.salarySvc.insertSalaryTable(organizationId,date);
	}
	
	@GetMapping("/export")
	public void exportQuery(HttpServletRequest request,HttpServletResponse response,SalaryQueryForm form) {
		List<SalaryQueryResult> resultList = new ArrayList<SalaryQueryResult>();
		resultList = this.salarySvc.export(form);
		try {
			TableForm tableForm = new TableForm();
			tableForm.setOrganizationId(form.getOrganizationId());
			// Unlike template and import, isTemplate is not set here, so the column query is not
			// limited to template columns.
			List<TableDoMain> tableList = tableDao.query(tableForm);
			Map<Integer,String> map = new HashMap<Integer,String>();
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			List<ExcelExportEntity> colList = new ArrayList<ExcelExportEntity>(); 
			OutputStream out = null;
			String sheetName = "";
			if(form.getOrganizationId().intValue() == 1) {
				sheetName = "机关工资单";
				map = EasyPoiUtil.o1Map;
			}
			if(form.getOrganizationId().intValue() == 2) {
				sheetName = "项目工资单";
				map = EasyPoiUtil.o2Map;
			}
			if(form.getOrganizationId().intValue() == 3) {
				sheetName = "工厂工资单";
				map = EasyPoiUtil.o3Map;
			}
			for(int i=1;i<=map.size();i++) {
				List<ExcelExportEntity> deliColList = new ArrayList<ExcelExportEntity>();
				ExcelExportEntity deliColGroup = new ExcelExportEntity(map.get(i), String.valueOf(i));
				for(final TableDoMain table:tableList) {
					if(table.getTableType().intValue() == i) {
						deliColList.add(new ExcelExportEntity(table.getChName(),table.getEnName()));
					}
				}
				deliColGroup.setList(deliColList); 
				colList.add(deliColGroup);
			}
			// The map serves only as a set of distinct employee ids, and its values stay null.
			// Because it is a HashMap, row order does not follow the query order.
			Map<Integer,List<HistoryData>> resMap = new HashMap<Integer,List<HistoryData>>();
			for(final SalaryQueryResult item:resultList) {
				if(!resMap.containsKey(item.getEmployeeId()))
					resMap.put(item.getEmployeeId(), null);
			}
			for(final Integer item:resMap.keySet()) {
				Map<String, Object> valMap = new HashMap<String, Object>();
				for(int i=1;i<=map.size();i++) {
					List<Map<String, Object>> jdDetailList = new ArrayList<Map<String, Object>>();
					Map<String, Object> jdValMap = new HashMap<String, Object>();
					// The full result list is scanned for every employee and every group, so the
					// cost grows with employees × groups × results.
					for(final SalaryQueryResult res:resultList) {
						if(item.equals(res.getEmployeeId()) && res.getTableType().intValue() == i) {
							jdValMap.put(res.getEnName(),res.getTableValue());
						}
					}
					jdDetailList.add(jdValMap);
					valMap.put(String.valueOf(i),jdDetailList);
				}
				list.add(valMap);
				
			}
			
			ExportParams params = new ExportParams(null, sheetName, ExcelType.XSSF);
			 params.setTitleHeight((short)20);
			 Workbook workbook = ExcelExportUtil.exportExcel(params,colList, list);
			 response.setContentType("application/octet-stream");
			 response.setHeader("Content-disposition", "attachment; filename="+new String((sheetName+".xlsx").getBytes("GBK"), "ISO-8859-1"));
			 out = response.getOutputStream();
			 workbook.write(out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@PostMapping("/caculate")
	public ResultReturn caculate(@RequestParam("organizationId")Integer organizationId,@RequestParam("date") String date) {
		// Recalculation of the month's stored values is done entirely by the service.
		this.salarySvc.updateTableValue(date,organizationId);
		return ResultReturn.ok();
	}
	@GetMapping("/pay")
	public ResultReturn pay(@RequestParam("id") Integer id) {
		return this.salarySvc.pay(id);
	}
	
	@GetMapping("/queryAllMenu")
	public ResultReturn queryAllMenu() {
		PaymentMenu pm = new PaymentMenu();
    	// Only menus with isLock and status both set to 1 are returned.
    	pm.setIsLock(1);
    	pm.setStatus(1);
		List<PaymentMenu> list = this.paymentMenuDao.select(pm);
		return ResultReturn.ok(list);
	}
	
	@GetMapping("/delete")
	public ResultReturn delete(@RequestParam("id") Integer id) {
		return this.salarySvc.delete(id);
	}
	
}
