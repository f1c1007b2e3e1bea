package com.prisazo.govindadas.utils;

import java.text.SimpleDateFormat;

/**
 * Date text conversions. Text that does not parse is returned as it is.
 */
public class DateUtil {

    /** "d/M/yyyy" to "dd MMM yyyy". */
    public static String FormatDate(String date) {
        return convert(date, "d/M/yyyy", "dd MMM yyyy");
    }

    /** "d/M/yyyy" to "yyyy-MM-dd". */
    public static String FormatDatePostRequest(String date) {
        return convert(date, "d/M/yyyy", "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd" to "dd MMM yyyy". */
    public static String FormatDateGetData(String date) {
        return convert(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    private static String convert(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
