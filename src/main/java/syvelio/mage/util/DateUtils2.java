/*
 * Static date helpers that work on epoch milliseconds in the device's default time zone. They
 * cover pattern formatting, mm:ss durations, elapsed-hour checks and age from a birth year plus a
 * month-day string.
 */
package syvelio.mage.util;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 提供日期工具。
 */

public class DateUtils2 {

    // 格式化时间1
    public static String formatDate(long timeStamp, String format) {
        Date date = new Date(timeStamp);
        // A new SimpleDateFormat per call uses the default locale and time zone; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format).format(date);
    }

    // 格式化时间，将毫秒数转换为：mm:ss的形式
    public static String formatDuration(long duration) {
        long duration2 = duration / 1000;
        // Whole hours wrap away: 3723000 ms is 3723 s, and 62 % 60 gives 2 minutes with 3 seconds
        // left, so the result is "02:03".
        return String.format("%02d:%02d", (int) (duration2 / 60) % 60, (int) (duration2 % 60));
    }

    // 计算时间戳是否已经超过了指定的小时长。
    public static boolean isOlderThanHours(long timeStamp, int hours) {
        // Elapsed time is truncated to whole hours and must strictly exceed hours: 2 h 59 min
        // checked against 2 gives 2 > 2, which is false.
        return (Calendar.getInstance().getTimeInMillis() - timeStamp) / 1000 / 3600 > hours;
    }

    // 输入生日，返回年龄
    public static int getAge(@NonNull int birthdayYear, @NonNull String birthdayDate, int defaultValue) {

        if (birthdayDate == null)
            return defaultValue;

        Date d = new Date();
        try {
            // Characters 0-1 are the 1-based month and 2-3 the day. They are applied to today's
            // date, so only month and day differ from now.
            d.setMonth(Integer.parseInt(birthdayDate.substring(0, 2)) - 1);
            d.setDate(Integer.parseInt(birthdayDate.substring(2, 4)));
        } catch (NumberFormatException ex) {
            // 生日格式错误时，按1月1日出生计算
            return getCurrentYear() - birthdayYear;
        } catch (StringIndexOutOfBoundsException ex) {
            // 生日格式错误时，按1月1日出生计算
            return getCurrentYear() - birthdayYear;
        }

        if (d.before(new Date()))
            return getCurrentYear() - birthdayYear;
        else
            return getCurrentYear() - birthdayYear - 1;
    }

    private static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
