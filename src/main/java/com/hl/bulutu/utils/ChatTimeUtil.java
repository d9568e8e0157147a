/*
 * Formats and converts chat timestamps: it renders epoch values in fixed SimpleDateFormat
 * patterns, parses "yy-MM-dd HH:mm" text back to epoch seconds, and builds relative labels for
 * chat bubbles, chat lists and encounter lists. getChatTimeString and getChatListTimeString follow
 * the same decision ladder (same year, then same month, then day distance), which relies on
 * getDaysBetween, isThisWeek, getTimeSlot and getTime(long, String). Units differ by method:
 * getChatTime, getEncounterTime, getDateToString and convertToTimestamp work in epoch seconds,
 * while the rest take milliseconds. Each call creates its own formatter and Calendar, so calls
 * share no state, and all of them use the device's default time zone and locale.
 */
package com.hl.bulutu.utils;

import android.content.Context;

import com.hl.bulutu.R;
import com.ning.libnet.net2.PLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChatTimeUtil {

    /**
     * Formats epoch milliseconds as two-digit year, month, day, hour and minute;
     * convertToTimestamp parses this same pattern back.
     */
    public static String getTime(long timesamp){
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm");
        Date date = new Date(timesamp);
        String time = format.format(date);
        return time;
    }
    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(time);
        return format.format(date);
    }
    /**
     * Returns only the minute field, 00 to 59, as text; the relative-time methods parse it back to
     * an int to take a minute difference.
     */
    public static  String getMin(long time){
        SimpleDateFormat format = new SimpleDateFormat("mm");
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * Date.parse returns epoch milliseconds, which are returned here as a decimal string; text it
     * cannot parse makes it throw IllegalArgumentException.
     */
    public static String getSZTime(String timesamp){
        return  Date.parse(timesamp)+"";
    }

    /**
     * Returns epoch seconds, not milliseconds, for text in the yy-MM-dd HH:mm pattern of getTime;
     * both null input and a ParseException yield 1000.
     */
    public static long convertToTimestamp(String time) {
        if(time==null){
            return 1000;
        }
        Date date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
            date = simpleDateFormat.parse(time);
            // The Calendar round trip gives the same instant as the parsed Date, and dividing by
            // 1000 turns milliseconds into seconds, the unit getChatTime expects.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 1000;
    }

    /**
     * Expects epoch seconds, such as those from convertToTimestamp. Day, month and two-digit year
     * are compared as separate fields of now and of the stamp; any difference selects a day or
     * year label from an approximate day count, otherwise the stamp's own HH:mm is returned.
     */
    public static String getChatTime(Context context, long timesamp) {
        long time = System.currentTimeMillis();
        String mTime = "";
        //判断当前时间是什么时间
        //判断当前时间是今天，则再判断时分
        timesamp *= 1000;
        SimpleDateFormat formatDD = new SimpleDateFormat("dd");
        SimpleDateFormat formatMM = new SimpleDateFormat("MM");
        SimpleDateFormat formatYY = new SimpleDateFormat("yy");
        Date currentDate = new Date(time);
        Date saveDate = new Date(timesamp);
        int dayNum = Integer.parseInt(formatDD.format(currentDate))
                - Integer.parseInt(formatDD.format(saveDate));
        int monthNum = Integer.parseInt(formatMM.format(currentDate))
                - Integer.parseInt(formatMM.format(saveDate));
        int yearNum = Integer.parseInt(formatYY.format(currentDate))
                - Integer.parseInt(formatYY.format(saveDate));
        int minNum = Integer.parseInt(getMin(System.currentTimeMillis()))
                - Integer.parseInt(getMin(timesamp));
        if(dayNum != 0 || monthNum != 0 || yearNum != 0) { // >= 1天
            // Approximates the gap with 365-day years and 30-day months; for example, a current
            // day 15 and a stored day 12 in the same month give 3, which selects the daysago
            // string formatted with 3.
            int totalDayNum = yearNum*365 + monthNum*30 + dayNum;
            if(totalDayNum >= 365) {
                mTime = context.getResources().getString(R.string.yearago);
            } else if(totalDayNum >= 2) {
                mTime = String.format(context.getString(R.string.daysago), totalDayNum);
            } else {
                mTime = String.format(context.getString(R.string.dayago), totalDayNum);
            }
        } else { // 一天内
            if(minNum != 0) {
                if(minNum == 1 || minNum == 2 || minNum == 3) {
                    mTime = context.getResources().getString(R.string.just);
                } else {
                    mTime = String.format(context.getString(R.string.minutesago), minNum);
                }
            }
            // This assignment runs after the minute check, so within one calendar day the result
            // is always the HH:mm of the stamp.
            mTime = getHourAndMin(timesamp);
        }
        return mTime;
    }

    /**
     * Takes epoch seconds and labels the elapsed time from the largest unit down: 360-day years,
     * 30-day months, days, hours, minutes, and otherwise the just-now string.
     */
    public static String getEncounterTime(Context context, long timesamp) {
        SimpleDateFormat formatDD = new SimpleDateFormat("dd");
        SimpleDateFormat formatMM = new SimpleDateFormat("MM");
        SimpleDateFormat formatYY = new SimpleDateFormat("yy");
        Date currentDate = new Date(System.currentTimeMillis());
        Date saveDate = new Date(timesamp * 1000);
        int dayNum = Integer.parseInt(formatDD.format(currentDate)) - Integer.parseInt(formatDD.format(saveDate));
        int monthNum = Integer.parseInt(formatMM.format(currentDate)) - Integer.parseInt(formatMM.format(saveDate));
        int yearNum = Integer.parseInt(formatYY.format(currentDate)) - Integer.parseInt(formatYY.format(saveDate));
        int minNum = Integer.parseInt(getMin(System.currentTimeMillis()))
                - Integer.parseInt(getMin(timesamp));
        // Elapsed milliseconds; a stamp in the future makes this negative, every quotient below is
        // then zero or negative, and the just-now branch is returned.
        long minusTime = System.currentTimeMillis() - timesamp*1000;
        long year = minusTime / (12L * 30 * 24 * 3600000);
        long month =  minusTime / (30L * 24 * 3600000);
        // For example, 90,000,000 ms gives year 0, month 0 and day 1, so dayago is returned even
        // though hour is 25.
        long day =  minusTime / (24 * 3600000);
        long hour =  minusTime / (3600000);
        long min =  minusTime / (60000);
        if(year > 0) {
            return context.getResources().getString(R.string.yearago_format, String.valueOf(year));
        } else if(month > 0) {
            return context.getResources().getString(R.string.monthago_format, String.valueOf(month));
        } else if(day == 1){
            return context.getResources().getString(R.string.dayago);
        } else if(day > 1) {
            return context.getResources().getString(R.string.daysago, String.valueOf(day));
        } else if (hour > 0) {
            return context.getResources().getString(R.string.hourago_format, String.valueOf(hour));
        } else if (min > 0) {
            return context.getResources().getString(R.string.minutesago, String.valueOf(min));
        } else {
            return context.getResources().getString(R.string.just);
        }
    }

    /**
     * Builds the label shown inside a chat from epoch milliseconds: only the time for today, a
     * yesterday prefix plus the time, a weekday or month-day with a time-of-day word and the time
     * for two to six days back, and the full year for other years. Any exception, such as a null
     * timestamp failing to unbox, yields an empty string.
     */
    public static String getChatTimeString(Long timestamp) {
        // Indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from SUNDAY = 1 to
        // SATURDAY = 7.
        String[] weekdays = new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        String time = "";
        try {
            Calendar dateUser = Calendar.getInstance();// 上一条数据时间
            Calendar dateCurrent = Calendar.getInstance();// 当前时间
            dateUser.setTimeInMillis(timestamp);

                if (dateCurrent.get(Calendar.YEAR) == dateUser.get(Calendar.YEAR)) {
                    if (dateCurrent.get(Calendar.MONTH) == dateUser.get(Calendar.MONTH)) {
                        // Within one month the plain day-of-month difference is the day distance;
                        // a stamp later in the month than today gives a negative value and falls
                        // to the default branch.
                        switch (dateCurrent.get(Calendar.DAY_OF_MONTH) - dateUser.get(Calendar.DAY_OF_MONTH)) {
                            case 0:
                                time = ChatTimeUtil.getTime(timestamp,"HH:mm");
                                break;
                            case 1:
                                time = "昨天 " + ChatTimeUtil.getTime(timestamp,"HH:mm");
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                // Two to six days back can still cross the Monday week boundary,
                                // so the weekday name is used only when isThisWeek confirms the
                                // same week.
                                if (ChatTimeUtil.isThisWeek(timestamp)) {
                                    time = weekdays[dateUser.get(Calendar.DAY_OF_WEEK) - 1] + " " + getTimeSlot(timestamp) + ChatTimeUtil.getTime(timestamp,"HH:mm");
                                } else {
                                    time = ChatTimeUtil.getTime(timestamp,"M月d日") + " " + getTimeSlot(timestamp) + ChatTimeUtil.getTime(timestamp,"HH:mm");
                                }
                                break;
                            default:
                                time = ChatTimeUtil.getTime(timestamp,"M月d日") + " " + ChatTimeUtil.getTimeSlot(timestamp) + ChatTimeUtil.getTime(timestamp,"HH:mm");
                                break;
                        }
                    } else {
                        // Across a month boundary the day-of-month difference no longer works, so
                        // the distance comes from getDaysBetween, which never returns a negative
                        // value.
                        switch (getDaysBetween(dateCurrent, dateUser)) {
                            case 0:
                                time = ChatTimeUtil.getTime(timestamp,"HH:mm");
                                break;
                            case 1:
                                time = "昨天 " + ChatTimeUtil.getTime(timestamp,"HH:mm");
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                if (ChatTimeUtil.isThisWeek(timestamp)) {
                                    time = weekdays[dateUser.get(Calendar.DAY_OF_WEEK) - 1] + " " + getTimeSlot(timestamp) + ChatTimeUtil.getTime(timestamp,"HH:mm");
                                } else {
                                    time = ChatTimeUtil.getTime(timestamp,"M月d日") + " " + getTimeSlot(timestamp) + ChatTimeUtil.getTime(timestamp,"HH:mm");
                                }
                                break;
                            default:
                                time = ChatTimeUtil.getTime(timestamp,"M月d日") + " " + ChatTimeUtil.getTimeSlot(timestamp) + ChatTimeUtil.getTime(timestamp,"HH:mm");
                                break;
                        }
                    }
                } else {
                    // Stamps from any other calendar year, past or future, show the four-digit
                    // year.
                    time = ChatTimeUtil.getTime(timestamp,"yyyy年M月d日") + " " + getTimeSlot(timestamp) + ChatTimeUtil.getTime(timestamp,"HH:mm");
                }

        } catch (Exception e) {
            return "";
        }
        return time;
    }

    /**
     * Maps the hour of epoch milliseconds to a time-of-day word for 0–6, 7–11, 12–13, 14–18 and 19
     * onward. HH yields 0 to 23, so one branch always matches and the trailing empty string is
     * never reached.
     */
    public static String getTimeSlot(long date) {
        Date dateR = new Date(date);
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        String hourText = hourFormat.format(dateR);
        int hour = Integer.parseInt(hourText);
        if (0 <= hour && hour <= 6) {
            return "凌晨";
        } else if (6 < hour && hour < 12) {
            return "上午";
        } else if (12 <= hour && hour <= 13) {
            return "中午";
        } else if (13 < hour && hour <= 18) {
            return "下午";
        } else if (18 < hour && hour <= 24) {
            return "晚上";
        }
        return "";
    }

    /**
     * Counts whole calendar days between two Calendars in either argument order, ignoring time of
     * day. Example: day-of-year 364 of a 365-day year and day 2 of the next year give 2 − 364 =
     * −362, and the loop adds 365, giving 3.
     */
    public static int getDaysBetween(Calendar d1, Calendar d2) {
        if (d1.after(d2)) {
            Calendar swap = d1;
            d1 = d2;
            d2 = swap;
        }
        int days = d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR);
        int y2 = d2.get(Calendar.YEAR);
        if (d1.get(Calendar.YEAR) != y2) {
            // Clones before add so the caller's Calendar, passed as dateCurrent or dateUser, is
            // not moved forward.
            d1 = (Calendar) d1.clone();
            do {
                // getActualMaximum adds 366 for leap years, so the count stays exact across
                // several year boundaries.
                days += d1.getActualMaximum(Calendar.DAY_OF_YEAR); // 得到当年的实际天数
                d1.add(Calendar.YEAR, 1);
            } while (d1.get(Calendar.YEAR) != y2);
        }
        return days;
    }

    /**
     * Chat-list variant of getChatTimeString with the same branches but shorter labels: the time
     * for today, the yesterday word alone, a weekday or month-day for two to six days back, and
     * year-month-day for other years. Errors are logged through PLog and give an empty string.
     */
    public static String getChatListTimeString(Long timestamp) {

        String time = "";
        String[] weekdays = new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        try {
            Calendar dateUser = Calendar.getInstance();// 上一条数据时间
            Calendar dateCurrent = Calendar.getInstance();// 当前时间
            dateUser.setTimeInMillis(timestamp);

            if (dateCurrent.get(Calendar.YEAR) == dateUser.get(Calendar.YEAR)) {
                if (dateCurrent.get(Calendar.MONTH) == dateUser.get(Calendar.MONTH)) {
                    switch (dateCurrent.get(Calendar.DAY_OF_MONTH) - dateUser.get(Calendar.DAY_OF_MONTH)) {
                        case 0:
                            time = ChatTimeUtil.getTime(timestamp,"HH:mm");
                            break;
                        case 1:
                            time = "昨天";
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            if (ChatTimeUtil.isThisWeek(timestamp)) {
                                time = weekdays[dateUser.get(Calendar.DAY_OF_WEEK) - 1];
                            } else {
                                time = ChatTimeUtil.getTime(timestamp,"M月d日");
                            }
                            break;
                        default:
                            time = ChatTimeUtil.getTime(timestamp,"M月d日");
                            break;
                    }
                } else {
                    switch (getDaysBetween(dateCurrent, dateUser)) {
                        case 0:
                            time = ChatTimeUtil.getTime(timestamp,"HH:mm");
                            break;
                        case 1:
                            time = "昨天";
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            if (ChatTimeUtil.isThisWeek(timestamp)) {
                                time = weekdays[dateUser.get(Calendar.DAY_OF_WEEK) - 1];
                            } else {
                                time = ChatTimeUtil.getTime(timestamp,"M月d日");
                            }
                            break;
                        default:
                            time = ChatTimeUtil.getTime(timestamp,"M月d日");
                            break;
                    }
                }
            } else {
                time = ChatTimeUtil.getTime(timestamp,"yyyy年M月d日");
            }
        } catch (Exception e) {
            PLog.e("getTimeString", e.getMessage());
            time = "";
        }
        return time;
    }

    /**
     * Sets Monday as the first day on both calendars before reading WEEK_OF_YEAR, since that field
     * depends on it. Only the week number is compared; both callers here reach this only after
     * confirming that the year matches.
     */
    public static boolean isThisWeek(long time) {
        Calendar calendarToday = Calendar.getInstance();
        calendarToday.setFirstDayOfWeek(Calendar.MONDAY);
        int wek = calendarToday.get(Calendar.WEEK_OF_YEAR);

        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setFirstDayOfWeek(Calendar.MONDAY);
        calendarTime.setTimeInMillis(time);
        int wekSend = calendarTime.get(Calendar.WEEK_OF_YEAR);
        return wekSend == wek;
    }
    /**
     * Formats epoch milliseconds with any SimpleDateFormat pattern; an invalid pattern makes the
     * constructor in dateFormat throw IllegalArgumentException.
     */
    public static String getTime(long timestamp,String dateFormat) {
        return dateFormat(new Date(timestamp), dateFormat);
    }
    /*************************************************
     * 功能 : 格式化日期和时间
     *
     * @param date
     * @param dateFormat
     *            日期和时间格式
     * @return 格式化的日期和时间
     ************************************************/

    public static String dateFormat(Date date, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }
    /**
     * Returns the moment 365 days before now as year-month-day hour:minute:second with unpadded
     * fields, adding 1 to Calendar's zero-based MONTH; getTimeToDate builds the same string.
     */
    public static String getSystemTime() {
        Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
        c.add(Calendar.DATE, -365);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        String s = year + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second;
        return s;
    }

    // 365天前的时间，格式如 1997-11-30 12:0:0
    public static String getTimeToDate() {
        Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
        c.add(Calendar.DATE, -365);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        String s = year + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second;
        return s;
    }

    /**
     * 时间转时间（毫秒）
     * @param date
     * @return "yyyy-MM-dd HH:mm"
     */
    public static String getStringToDate(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(date));
    }

    /**
     * Date-only form of getStringToDate, also taking epoch milliseconds.
     */
    public static String getStringToDateShort(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(date));
    }

    /**
     * Same as getStringToDate with seconds added, from epoch milliseconds.
     */
    public static String getStringToDateSs(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(date));
    }

    /**
     * Takes epoch seconds and scales them with 1000L so the product is computed as a long; a null
     * formatter falls back to slash-separated year, month and day.
     */
    public static String getDateToString(long dates, SimpleDateFormat sdf) {
        if (sdf == null) {
            sdf = new SimpleDateFormat("yyyy/MM/dd");
        }
        return sdf.format(new Date(dates * 1000L));
    }

    /**
     * Converts a millisecond difference to whole minutes, truncating toward zero: 150,000 ms gives
     * 2 and −150,000 gives −2.
     */
    public static long getDateCount(long left, long right) {
        return (((left - right) / 60) / 1000);
    }
    /*************************************************
     * 功能 : 获取系统当前毫秒数
     *
     * @return 系统当前毫秒数
     *************************************************/
    public static final long getMillisecond() {
        // Gives the same value as System.currentTimeMillis, read through a new Date.
        return getNowTimeDate().getTime();
    }

    /*************************************************
     * 功能 : 获取当前系统日期和时间
     *
     * @return Date 系统当前日期和时间的Date对象
     *************************************************/
    public static final Date getNowTimeDate() {
        return new Date();
    }
    /**
     * True when the millisecond stamp falls on the current local calendar day, matched by year and
     * day-of-year; a null Long throws NullPointerException on unboxing, because nothing here
     * catches it.
     */
    public static boolean isToday(Long timestamp) {
        Calendar dateUser = Calendar.getInstance();// 上一条数据时间
        Calendar dateCurrent = Calendar.getInstance();// 当前时间
        dateUser.setTimeInMillis(timestamp);
        boolean isToday = (dateCurrent.get(Calendar.YEAR) == dateUser.get(Calendar.YEAR))
                && (dateCurrent.get(Calendar.DAY_OF_YEAR) == dateUser.get(Calendar.DAY_OF_YEAR));
        return isToday;
    }

}
