package com.alrovio.pay.dingding.form;

import lombok.Data;

/**
 * 钉钉工资条查询参数
 */
@Data
public class DingDingSalaryForm {

    /** 钉钉免登授权码 */
    private String code;

    /** 月份 yyyy-MM 或年份 yyyy */
    private String date;

    /** 金额（原样返回） */
    private String amount;

    /** 区间开始月份 yyyy-MM */
    private String dateBegin;

    /** 区间结束月份 yyyy-MM */
    private String dateEnd;
}
