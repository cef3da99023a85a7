/*
 * Excel reading helpers: open a workbook chosen by the file suffix, and render any cell as a
 * trimmed string.
 */
package com.alrovio.pay.utils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel读取工具
 */
public class PoiUtils {

    /**
     * 按文件后缀创建工作簿：.xls 为 HSSF，.xlsx 为 XSSF，其他格式抛出异常
     */
    public static Workbook getWorkbook(InputStream in, String fileName) throws IOException {
        // The suffix test is case-sensitive, so "DATA.XLSX" falls through to the exception;
        // ".xlsx" never ends with ".xls", so the order of the two checks does not matter.
        if (fileName.endsWith(".xlsx")) {
            return new XSSFWorkbook(in);
        }
        if (fileName.endsWith(".xls")) {
            return new HSSFWorkbook(in);
        }
        throw new IllegalArgumentException("不支持的文件格式");
    }

    /**
     * 单元格的文本：数字去掉末尾的0（1001.0 为 “1001”），空单元格为 “”
     */
    public static String getCellValue(Cell cell) {
        if (cell == null) {
            return "";
        }
        if (cell.getCellType() == CellType.NUMERIC && !DateUtil.isCellDateFormatted(cell)) {
            // Passing the double through its decimal string and stripTrailingZeros turns 1001.0
            // into "1001"; toPlainString keeps 1000.0 as "1000" rather than "1E+3".
            return new BigDecimal(String.valueOf(cell.getNumericCellValue())).stripTrailingZeros().toPlainString();
        }
        // All other cells, including date-formatted numbers, use DataFormatter's rendering.
        return new DataFormatter().formatCellValue(cell).trim();
    }
}
