package com.alrovio.pay.aop.log.query;

import lombok.Data;

/**
 * 操作日志查询条件表单
 */
@Data
public class LogQueryForm {

    /*
     * 页面展示记录数
     */
    private Integer pageSize;

    /*
     * 页面 页码
     */
    private Integer pageNum;

    /*
     * 操作用户id
     */
    private String userId;
}
