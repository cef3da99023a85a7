/*
 * Shared Excel helpers. Two static blocks fill the three group-number maps with their reverse
 * maps, and build workTypeMap from WorkTypeEnums. importExcel reads an upload through EasyPoi,
 * copyList turns rows into another bean type through CopyUtils, and getMergedRegion finds the
 * merged block around a cell. All the maps are public and mutable, and every caller shares them.
 */
package com.alrovio.pay.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import com.alrovio.pay.enums.WorkTypeEnums;
import com.alrovio.pay.utils.CopyUtils;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.web.multipart.MultipartFile;

/**
 * Excel导入导出工具
 */
public class EasyPoiUtil {

    // 机关、项目、工厂的工资表分组：分组号 -> 分组标题（模板与导出的合并表头），以及反向映射
    public static Map<Integer, String> o1Map = new HashMap<>();
    public static Map<Integer, String> o2Map = new HashMap<>();
    /**
     * o2Map is filled from the o1 order, so the second table type gets the same numbering as the
     * first.
     */
    public static Map<Integer, String> o3Map = new HashMap<>();
    public static Map<String, Integer> reverseO1Map = new HashMap<>();
    public static Map<String, Integer> reverseO2Map = new HashMap<>();
    public static Map<String, Integer> reverseO3Map = new HashMap<>();

    static {
        // 备注组放在最后；“其他”组不预置列
        String[] o1 = {"员工信息", "考勤", "月应发工资", "五险二金(个人部分)", "其他", "工资合计", "福利(公司部分)", "备注"};
        // o3 swaps only 其他 and 五险二金(个人部分), so in o3 those groups are numbered 4 and 5 instead of 5
        // and 4.
        String[] o3 = {"员工信息", "考勤", "月应发工资", "其他", "五险二金(个人部分)", "工资合计", "福利(公司部分)", "备注"};
        putGroups(o1, o1Map, reverseO1Map);
        putGroups(o1, o2Map, reverseO2Map);
        putGroups(o3, o3Map, reverseO3Map);
    }

    private static void putGroups(String[] titles, Map<Integer, String> map, Map<String, Integer> reverseMap) {
        for (int i = 0; i < titles.length; i++) {
            // Numbering starts at 1, so 员工信息 is 1 and 备注 is 8 in every map; a repeated title would
            // keep only its last number in the reverse map.
            map.put(i + 1, titles[i]);
            reverseMap.put(titles[i], i + 1);
        }
    }

    // 用工类别：编码 -> 名称（员工模板的“类别”列）
    public static Map<Integer, String> workTypeMap = new HashMap<>();

    static {
        for (WorkTypeEnums item : WorkTypeEnums.values()) {
            workTypeMap.put(item.getCode(), item.getValue());
        }
    }

    // 读取上传的Excel，titleRows为标题行数，headerRows为表头行数；文件无法读取时返回空列表
    public static <T> List<T> importExcel(MultipartFile file, Integer titleRows, Integer headerRows, Class<T> pojoClass) {
        ImportParams params = new ImportParams();
        params.setTitleRows(titleRows);
        params.setHeadRows(headerRows);
        try {
            // Any failure, from opening the stream to parsing, returns an empty list, so the
            // caller cannot tell an unreadable file from an empty sheet.
            return ExcelImportUtil.importExcel(file.getInputStream(), pojoClass, params);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // 逐行新建目标对象并复制同名属性
    public static <T> List<T> copyList(List<?> source, Class<T> target) throws InstantiationException, IllegalAccessException {
        List<T> list = new ArrayList<>();
        for (Object item : source) {
            // newInstance needs an accessible no-argument constructor; its failures propagate
            // through the declared exceptions.
            T t = target.newInstance();
            CopyUtils.copyProperties(item, t);
            list.add(t);
        }
        return list;
    }

    // 包含该单元格的合并区域，不在合并区域内时返回null
    public static CellRangeAddress getMergedRegion(Sheet sheet, int row, int column) {
        // The first region that contains the cell wins, and every merged region is scanned on each
        // call.
        for (CellRangeAddress range : sheet.getMergedRegions()) {
            if (range.isInRange(row, column)) {
                return range;
            }
        }
        return null;
    }
}
