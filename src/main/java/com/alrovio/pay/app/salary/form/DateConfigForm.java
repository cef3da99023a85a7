/*
 * Request body carrying calendar days to save together.
 */
package com.alrovio.pay.app.salary.form;

import com.alrovio.pay.app.salary.domain.DateConfig;

import java.util.List;

import lombok.Data;

@Data
public class DateConfigForm {

    /** 日期组 */
    private List<DateConfig> list;
}
