/*
 * Employment categories as code–name pairs with codes 1–4, 7 and 8; EasyPoiUtil builds its
 * code-to-name map from them, and getCodeByValue maps a name back to its code.
 */
package com.alrovio.pay.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 用工类别（员工模板的“类别”列）
 */
@Getter
@AllArgsConstructor
public enum WorkTypeEnums {
    PROBATION(1, "试用"),
    REGULAR(2, "正式"),
    LEFT(3, "离职"),
    REHIRED(4, "返聘"),
    INTERN(7, "实习"),
    TEMPORARY(8, "临时");

    private final Integer code;
    private final String value;

    /**
     * 根据名称取编码，未知名称返回null
     */
    public static Integer getCodeByValue(String value) {
        // A null or unmatched name compares false with every entry and falls through to null.
        for (WorkTypeEnums item : values()) {
            if (item.value.equals(value)) {
                return item.code;
            }
        }
        return null;
    }
}
