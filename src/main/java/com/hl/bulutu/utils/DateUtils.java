/*
 * Formats and parses dates with SimpleDateFormat in the default locale, and formats a millisecond
 * duration as a clock. getStrToDate returns null rather than throwing. getDaySpace relies on that
 * and counts a failed parse of either end as 0 days.
 */
package com.hl.bulutu.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DateUtils {

    /**
     * 通话时长：毫秒转为 mm:ss，满一小时为 HH:mm:ss。例如 65000 为 "01:05"。
     */
    public static String formatTime(long millis) {
        // Integer division drops partial seconds (1999 ms is 1 s). A negative input is clamped, so
        // -5000 gives "00:00".
        long totalSeconds = Math.max(0, millis / 1000);
        long hours = totalSeconds / 3600;
        // For example, 3725000 ms is 3725 s: hours 1, minutes 2, seconds 5, giving "01:02:05".
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 日期转为 yyyy-MM-dd，getStrToDate(text, "yyyy-MM-dd") 可以读回。
     */
    public static String formatTime(Date date) {
        return formatTime(date, "yyyy-MM-dd");
    }

    public static String formatTime(Date date, String pattern) {
        // A new formatter is made on each call, because SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getNowTime(String pattern) {
        return formatTime(new Date(), pattern);
    }

    /**
     * Returns null for empty or unparsable text, so callers can keep their default date.
     */
    public static Date getStrToDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            // parse reads from the start of the text and can stop before its end. Only text whose
            // start doesn't match the pattern throws.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 两个时间相差的整天数（end - start），不足一天为 0；任一时间为空或无法解析时返回 0。
     */
    public static long getDaySpace(String start, String end, String pattern) {
        Date startDate = getStrToDate(start, pattern);
        Date endDate = getStrToDate(end, pattern);
        if (startDate == null || endDate == null) return 0;
        // Integer division drops partial days: 36 hours gives 1. End before start gives a negative
        // count, and -36 hours gives -1.
        return (endDate.getTime() - startDate.getTime()) / (24L * 60 * 60 * 1000);
    }

    /**
     * 秒级时间戳按 pattern 和 locale 格式化，例如 "yyyyMMdd" 得到 "20240101"。
     */
    public static String getLongToStrByLocal(long seconds, String pattern, Locale locale) {
        // Seconds are multiplied as a long, so millisecond values beyond the int range don't
        // overflow.
        return new SimpleDateFormat(pattern, locale).format(new Date(seconds * 1000));
    }
}
