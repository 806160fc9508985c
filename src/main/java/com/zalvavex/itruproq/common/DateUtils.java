/*
 * Formats a Date with the caller's SimpleDateFormat pattern under Locale.CHINA, building a new
 * formatter on every call.
 */
package com.zalvavex.itruproq.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    // 按格式输出时间
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
