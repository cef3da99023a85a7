package com.alrovio.pay.app.salary.form;

import lombok.Data;

/**
 * 列的移动：与相邻列交换排序
 */
@Data
public class TableMoveForm {

    /** 要移动的列id */
    private Integer id;
    /** 相邻列id */
    private Integer moveId;
}
