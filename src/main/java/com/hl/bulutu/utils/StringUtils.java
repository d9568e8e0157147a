/*
 * Whitespace-aware emptiness check: null, an empty string and text made only of blanks all count
 * as empty.
 */
package com.hl.bulutu.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null、空串或只含空白时为 true
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }
}
