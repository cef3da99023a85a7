/*
 * Row model for employee spreadsheets handled by easypoi: each field maps to the column whose
 * header is its annotation name, with every column 20 high and 20 wide. Date fields stay strings,
 * read from cells in yyyy-MM-dd form and written to JSON with the same pattern in GMT+8.
 */
package com.alrovio.pay.app.department.template;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class EmployeesTemplate {

    /**
     * The employee number is held as a String, so the cell is taken as text rather than parsed as
     * a number.
     */
    @Excel(name = "工号", height = 20, width = 20)
    private String number;

    @Excel(name = "姓名", height = 20, width = 20)
    private String name;

    @Excel(name = "类别", height = 20, width = 20)
    private String workType;

    @Excel(name = "员工序列", height = 20, width = 20)
    private String typeName;

    @Excel(name = "部门", height = 20, width = 20)
    private String department;

    @Excel(name = "所在部门", height = 20, width = 20)
    private String departmentDes;

    @Excel(name = "部门类型", height = 20, width = 20)
    private String departTypeName;

    @Excel(name = "岗位", height = 20, width = 20)
    private String position;


    @Excel(name = "职级", height = 20, width = 20)
    private String rank;

    @Excel(name = "档位", height = 20, width = 20)
    private String salaryGear;


    /**
     * Money columns use BigDecimal so amounts keep exact decimal values instead of binary
     * floating-point approximations.
     */
    @Excel(name = "月度基数补贴", height = 20, width = 20)
    private BigDecimal monthlySubsidyBase;



    @Excel(name = "现场补贴", height = 20, width = 20)
    private BigDecimal sceneAllowance;

    @Excel(name = "月基薪", height = 20, width = 20)
    private BigDecimal monthBaseSalary;

    @Excel(name = "个税专项扣除金额", height = 20, width = 20)
    private BigDecimal specialDeduction;

    /**
     * 入职时间
     */
    @Excel(name = "入职日期", height = 20, width = 20, importFormat = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private String initiationTime;

    /**
     * 转正时间
     */
    @Excel(name = "转正日期", height = 20, width = 20, importFormat = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private String becomingTime;

    /**
     * 离职时间
     */
    @Excel(name = "离职日期", height = 20, width = 20, importFormat = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private String leaveDate;

    /**
     * 实习结束时间
     */
    @Excel(name = "实习结束日期", height = 20, width = 20, importFormat = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private String internshipDate;
}
