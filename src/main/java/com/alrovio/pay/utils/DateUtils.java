/*
 * Date helpers over java.time: the length of a yyyy-MM month, and a count of weekdays between two
 * yyyy-MM-dd dates.
 */
package com.alrovio.pay.utils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 某月（yyyy-MM）的天数
     */
    public static int getDaysOfMonth(String month) {
        // For example "2024-02" gives 29.
        return YearMonth.parse(month).lengthOfMonth();
    }

    /**
     * from（含）至 to（不含）之间周一至周五的天数，日期为 yyyy-MM-dd
     */
    public static int workDays(String from, String to) {
        int days = 0;
        // From 2024-01-01 to 2024-01-08 the count is 5; when to is not after from, the loop never
        // runs and 0 is returned. Only weekends are excluded; holidays are not considered.
        for (LocalDate d = LocalDate.parse(from); d.isBefore(LocalDate.parse(to)); d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days++;
            }
        }
        return days;
    }
}
