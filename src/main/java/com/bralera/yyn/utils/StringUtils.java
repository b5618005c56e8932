/*
 * Static helpers for an Android app. They hash strings and files to lowercase hex MD5, turn epoch
 * seconds or milliseconds into date text and relative day labels, and mask characters. They also
 * build styled SpannableStrings, parse numbers, colors, query parameters and JSON fields, and
 * format distances. Most methods catch exceptions, log them through ErrorLogger and return a
 * fallback such as "", 0 or a default instead of throwing. Dates use the device's default time
 * zone through SimpleDateFormat and Calendar. Each date formatter here creates its own
 * SimpleDateFormat, so calls need no particular order.
 */
package com.bralera.yyn.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;

import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.helper.FileUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONObject;

import debug.log.ErrorLogger;

public class StringUtils {

    /**
     * Hashes the UTF-8 bytes of s and renders the 16-byte digest through bytesToHex with no
     * separator, giving 32 lowercase hex characters. Only the two checked exceptions are caught;
     * they produce the literal "error". A null s raises NullPointerException to the caller.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            return bytesToHex(digest.digest(s.getBytes("UTF-8")), "");
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger.logError(e);
            return "error";
        } catch (UnsupportedEncodingException e1) {
            ErrorLogger.logError(e1);
            return "error";
        }
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * trim() strips every character up to and including space, so a string of only tabs, newlines
     * and spaces counts as blank.
     */
    public static boolean isNullOrBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Takes milliseconds, not seconds. A null or malformed pattern makes SimpleDateFormat throw;
     * that is swallowed without logging, and the result is "".
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(long millis, String pattern) {
        String result = "";
        try {
            result = new SimpleDateFormat(pattern).format(millis);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 格式化时间戳
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatEpochSeconds(long epochSeconds, String format) {
        String dateStr = "";
        try {
            if (!TextUtils.isEmpty(format)) {
                long epochMillis = 1000L * epochSeconds;
                dateStr = new SimpleDateFormat(format).format(epochMillis);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
            return "";
        }
        return dateStr;
    }

    /**
     * 将yyyy-mm-dd时间格式，转化。
     */
    @SuppressLint("SimpleDateFormat")
    public static String convertDateFormat(String originalStr, String originalFormat, String newFormat) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(originalFormat) && !TextUtils.isEmpty(newFormat)
                    && !TextUtils.isEmpty(originalStr)) {

                SimpleDateFormat sdf = new SimpleDateFormat(originalFormat);

                Date date = sdf.parse(originalStr);

                if(date != null){
                    sdf.applyPattern(newFormat);
                    result = sdf.format(date);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return result == null ? "" : result;
    }

    /**
     * 格式化时间戳
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatSecondsString(String epochSeconds, String format) {
        String dateStr = "";
        try {
            if (!TextUtils.isEmpty(format) && !TextUtils.isEmpty(epochSeconds)
                    && TextUtils.isDigitsOnly(epochSeconds.trim())) {

                long secs = Long.parseLong(epochSeconds.trim());
                long epochMillis = 1000L * secs;
                dateStr = new SimpleDateFormat(format).format(epochMillis);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
            return "";
        }
        return dateStr;
    }

    /**
     * 传入秒数，返回 yyyy-MM-dd HH:mm 格式的时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateMinute(long epochSeconds) {
        try {
            long epochMillis = 1000L * epochSeconds;
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(epochMillis);
        } catch (Exception e) {
            ErrorLogger.logError(e);
            return "";
        }
    }

    /**
     * 返回 yyyy-MM-dd 格式的日期
     */
    public static String formatDate(long epochSeconds){
        return new SimpleDateFormat("yyyy-MM-dd").format(epochSeconds*1000L);
    }


    /**
     * 验证是否为手机号
     */
    public static boolean isPhoneNumber(String number) {
        return Pattern.matches("^1[\\d]{10}", number);
    }

    /**
     * 返回：格式化时间
     * @param secs 时间戳 秒
     * @return 昨天 11:19，今天 11:19，明天 15:30，或者，01-08 11:19
     */
    public static String formatRelativeTime(long secs){

        // Adding the zone offset to UTC millis and dividing by a whole day gives a local day
        // number, so today and the given time can be compared as integers. The offset of each
        // instant includes daylight saving, so day boundaries follow local time. Example: at +8h,
        // 1970-01-01 20:00 UTC is 72,000,000 + 28,800,000 ms, which is local day 1.
        TimeZone zone = Calendar.getInstance().getTimeZone();
        long now = System.currentTimeMillis();

        long time = now + zone.getOffset(now);

        long today = time / 24 / 60 / 60 / 1000;

        long ofTimeMillis = zone.getOffset(1000L * secs) + 1000L * secs;

        long otherTime = ofTimeMillis / 24 / 60 / 60 / 1000;

        // Formats with SimpleDateFormat's default zone, which matches the zone used above for the
        // day numbers.
        String ofHourMinute = StringUtils.formatEpochSeconds(secs, "HH:mm");

        String result = "";

        // The difference between the target's local day number and today's selects the label. 1
        // gives the tomorrow label, 0 the today label, -1 the yesterday label, and any other gap
        // falls back to "MM-dd HH:mm". Example: today is day 19000 and the target is day 19001, so
        // the result is 明天 followed by HH:mm.
        switch ((int) (otherTime - today)) {
            case 1:
                result = "明天 " + ofHourMinute;
                break;
            case 0:
                result = "今天 " + ofHourMinute;
                break;
            case -1:
                result = "昨天 " + ofHourMinute;
                break;
            default:
                result = StringUtils.formatEpochSeconds(secs, "MM-dd HH:mm");
                break;
        }

        return result;
    }

    /**
     * 返回HH:mm格式的时间，secs是1970至今的秒数。
     */
    public static String formatHourMinute(long secs) {
        long millis = secs * 1000L;
        return new SimpleDateFormat("HH:mm").format(millis);
    }

    public static String formatDateTime(long secs) {
        long millis = secs * 1000L;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(millis);
    }

    /**
     * Replaces indexes 3 to 6, four characters, with '*'. For example "12345678901" becomes
     * "123****8901". Text shorter than 7 characters yields "".
     */
    public static String maskPhoneNumber(String phoneNumber) {
        return StringUtils.maskRange(phoneNumber, 3, 7, "*");
    }

    /**
     * Keeps the first and last character, so "abc" becomes "a*c". For "ab", start and end are both
     * 1, nothing is masked and "ab" comes back. For a single character, end 0 is less than start
     * 1, so maskRange returns "".
     */
    public static String maskName(String name) {

        if (TextUtils.isEmpty(name)) {
            return "";
        }

        return maskRange(name, 1, name.length() - 1, "*");
    }

    /**
     * Replaces the half-open range [start, end) with end - start copies of mask. A multi-character
     * mask therefore makes the result longer than str. Empty str, a negative start, end below
     * start or end past the length all give "".
     */
    public static String maskRange(String str, int start, int end, String mask) {

        String result = "";

        if (!TextUtils.isEmpty(str) && str.length() >= end && start >= 0 && end >= start) {
            StringBuilder replace = new StringBuilder(str);
            StringBuilder buff = new StringBuilder();
            for (int i = 0; i < end - start; i++) {
                buff.append(mask);
            }
            result = replace.replace(start, end, buff.toString()).toString();
        }

        return result;
    }

    /**
     * 格式化为字符串
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String nullToZero(String str) {
        return str == null ? "0" : str;
    }

    /**
     * 转换字符串的颜色
     */
    public static SpannableString applyColorSpan(String str, int color, int start, int end) {
        SpannableString spannable;

        if (str != null && start >= 0 && end >= start && end <= str.length()) {

            spannable = new SpannableString(str);
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        } else {
            spannable = new SpannableString("");
        }

        return spannable;
    }

    /**
     * Same bounds rule and span flag as applyColorSpan, but applies bold instead of color.
     */
    public static SpannableString applyBoldSpan(String str, int start, int end) {
        SpannableString spannable;
        if (str != null && start >= 0 && end >= start && end <= str.length()) {
            spannable = new SpannableString(str);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannable = new SpannableString("");
        }
        return spannable;
    }

    /**
     * Uri.getQueryParameter returns the decoded value, or null when the key is absent, so the
     * result can be null even though it starts as "". An opaque URI makes it throw
     * UnsupportedOperationException, which is logged, and "" is returned.
     */
    public static String getQueryParameter2(String url, String key) {
        String result = "";
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
                return result;
            }

            Uri uri = Uri.parse(url);

            result = uri.getQueryParameter(key);

        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return result;
    }

    /**
     * "12" gives 12. Text such as "1.5", " 12" or a value beyond int range throws, is logged, and
     * gives 0. Empty or null input gives 0 without logging.
     */
    public static int toIntSafe(String input) {
        int result = 0;
        try {
            if (!TextUtils.isEmpty(input)) {
                result = Integer.parseInt(input);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return result;
    }

    /**
     * 保留2位小数
     */
    public static String formatTwoDecimals(double number) {
        String result;
        try {
            result = formatDoublePattern(number, "#.##");
        } catch (Exception e) {
            ErrorLogger.logError(e);
            result = Double.toString(number);
        }
        return result;
    }

    /**
     * 保留一位小数
     */
    private static DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");

    private static StringBuilder formatBuilder = new StringBuilder();

    private static Formatter formatter = new Formatter(formatBuilder);

    /**
     * "#.#" keeps at most one decimal with half-even rounding. 1.25 is exact in binary and becomes
     * "1.2"; 2.0 becomes "2".
     */
    public static String formatOneDecimal(double number) {
        String result;
        try {
            result = new DecimalFormat("#.#").format(number);
        } catch (Exception e) {
            ErrorLogger.logError(e);
            result = Double.toString(number);
        }
        return result;
    }

    /**
     * An empty pattern, or one DecimalFormat rejects (logged), falls back to Double.toString, so
     * 0.1 gives "0.1".
     */
    public static String formatDoublePattern(double number, String pattern) {
        try {
            if (!TextUtils.isEmpty(pattern)) {
                DecimalFormat format = new DecimalFormat(pattern);
                return format.format(number);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return Double.toString(number);
    }

    /**
     * Returns "" when the path is empty or FileUtils.fileExists rejects it. Otherwise it reads the
     * file in 8 KB chunks, so large files are never held whole in memory, and stops when read
     * returns 0 or -1. The digest becomes 32 lowercase hex characters; any failure is logged and
     * the result is "".
     */
    public static String fileMd5(String path) {
        if (TextUtils.isEmpty(path) || !FileUtils.fileExists(path)) {
            return "";
        }
        String result = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                md.update(buffer, 0, length);
            }
            result = bytesToHexPadded(md.digest());
        } catch (Exception e) {
            ErrorLogger.logError(e);
        } finally {
            // Closes the stream after both success and failure. A failed close is only logged and
            // does not discard an already computed result.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    ErrorLogger.logError(e);
                }
            }
        }
        return result;
    }


    private static final char[] HEX_DIGITS =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Masking with 0xFF turns each byte into 0 to 255, so negative bytes do not sign-extend.
     * Values below 0x10 get a leading zero: byte -1 gives "ff" and byte 10 gives "0a". The
     * separator is appended after every byte, including the last, so {1, 2} with ":" gives
     * "01:02:".
     */
    public static String bytesToHex(byte[] bytes, String separator) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            if ((b & 0xFF) < 0x10) {
                hex.append("0").append(Integer.toHexString(b & 0xFF)).append(separator);
            } else {
                hex.append(Integer.toHexString(b & 0xFF)).append(separator);
            }
        }
        return hex.toString();

    }

    /**
     * md5 32个字符
     */
    private static String bytesToHexPadded(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte byteItem : bytes) {
            String stringItem = Integer.toHexString(byteItem & 0xff);
            if (stringItem.length() == 0) {
                sb.append("00");
            } else {
                if (stringItem.length() == 1) {
                    sb.append("0");
                }
                sb.append(stringItem);
            }
        }
        return sb.toString();
    }

    /**
     * Setting DAY_OF_MONTH past the month's range relies on Calendar's default lenient mode to
     * roll into the next month. Day 30 plus 5 in a 31-day month lands on day 4 of the following
     * month, and negative days roll back. The time of day is kept.
     */
    public static long addDays(long millis, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        day += days;
        cal.set(Calendar.DAY_OF_MONTH, day);
        return cal.getTimeInMillis();
    }

    /**
     * 字体变大
     *
     * @param textSize 字体 大小
     */
    public static CharSequence applySizeSpan(String sourceStr, int textSize, int start, int end) {
        CharSequence result;
        if (!TextUtils.isEmpty(sourceStr)) {
            SpannableString spannableString = new SpannableString(sourceStr);
            // 字体大小
            spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = spannableString;
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Takes milliseconds but returns seconds: local midnight of that day. In a UTC zone,
     * 90,000,000 ms (day 1, 01:00) gives 86,400.
     */
    public static long getDayStartSeconds(long milliseconds) {

        Calendar cal = Calendar.getInstance();// 使用默认时区和语言环境获得一个日历。

        cal.setTimeInMillis(milliseconds);

        cal.set(Calendar.HOUR_OF_DAY, 0);

        cal.set(Calendar.MINUTE, 0);

        cal.set(Calendar.SECOND, 0);

        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis() / 1000;
    }

    /**
     * Same local midnight as getDayStartSeconds, but kept in milliseconds.
     */
    public static long getDayStartMillis(long milliseconds) {

        Calendar cal = Calendar.getInstance();// 使用默认时区和语言环境获得一个日历。

        cal.setTimeInMillis(milliseconds);

        cal.set(Calendar.HOUR_OF_DAY, 0);

        cal.set(Calendar.MINUTE, 0);

        cal.set(Calendar.SECOND, 0);

        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }


    /**
     * Base64编码
     */
    public static String base64Encode(String source) {
        String result = "";
        if (!TextUtils.isEmpty(source)) {
            try {
                byte[] array = Base64.encode(source.getBytes("UTF-8"), Base64.DEFAULT);
                result = new String(array);
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.logError(e);
            }
        }
        return result;
    }

    /**
     * Base64解码
     */
    public static String base64Decode(String source) {
        String result = "";
        if (!TextUtils.isEmpty(source)) {
            try {
                byte[] array = Base64.decode(source.getBytes("UTF-8"), Base64.DEFAULT);
                result = new String(array);
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.logError(e);
            }
        }
        return result;
    }

    /**
     * 服务端时间:以用户服务器时间为准
     *
     * @param serverDate 服务器时间
     */
    public static String formatRelativeDayOfCalendar(Calendar serverDate, String[] weekDays) {
        String descDay;
        if (serverDate != null && weekDays != null && weekDays.length == 7) {
            long timeInMillis = serverDate.getTimeInMillis();

            String fmtDate = formatTimestamp(timeInMillis, "MM月dd日");
            switch (DateUtils2.daysBetween(serverDate.getTime(), new Date())) {
                case 0:
                    descDay = fmtDate + " 今天";
                    break;
                case 1:
                    descDay = fmtDate + " 明天";
                    break;
                case 2:
                    descDay = fmtDate + " 后天";
                    break;
                default:
                    descDay = fmtDate + "  " + weekDays[serverDate.get(Calendar.DAY_OF_WEEK) - 1];
                    break;
            }

        } else {
            descDay = "";
        }

        return descDay;
    }

    /**
     * 服务端时间:以用户服务器时间为准
     *
     * @param timeSeconds cur time
     * @param weekDays    7
     * @return descDay
     */
    public static String formatRelativeDayOfMillis(long timeSeconds, String[] weekDays) {

        String descDay;

        if (weekDays != null && weekDays.length == 7) {

            Calendar serverDate = Calendar.getInstance();

            serverDate.setTimeInMillis(timeSeconds * 1000);

            Date date = new Date(timeSeconds * 1000);
            Date currentDate = new Date();

            String fmtDate = DateUtils2.formatDate(date, "MM-dd");
            switch (DateUtils2.daysBetween(date, currentDate)) {
                case 0:
                    descDay = fmtDate + " 今天";
                    break;
                case 1:
                    descDay = fmtDate + " 明天";
                    break;
                case 2:
                    descDay = fmtDate + " 后天";
                    break;
                default:
                    descDay = fmtDate + "  " + weekDays[serverDate.get(Calendar.DAY_OF_WEEK) - 1];
                    break;
            }

        } else {
            descDay = "";
        }

        return descDay;
    }

    /**
     * Lowercasing with Locale.US keeps the comparison independent of the device locale, for
     * example the Turkish dotted and dotless i. A null on either side gives false.
     */
    public static boolean startsWithIgnoreCase(String val, String prefix) {
        if (val != null && prefix != null) {
            return val.toLowerCase(Locale.US).startsWith(prefix.toLowerCase(Locale.US));
        }
        return false;
    }

    /**
     * destination lat/lng format
     * 距我1.3km,10m...
     */
    public static String formatDistanceLabel(double latFrom, double lngFrom, double latTo, double lngTo) {

        float[] results = new float[1];
        android.location.Location.distanceBetween(latFrom, lngFrom, latTo, lngTo, results);

        float dis = results[0];

        String result;

        if (dis < 1000) {
            result = "距我" + new DecimalFormat("#").format(dis) + "m";
        } else {
            result = "距我" + new DecimalFormat("#.#").format((dis) / 1000) + "km";
        }
        return result;
    }

    /**
     * 不足1000米按米，不足100公里按带小数的公里，否则按整数公里
     */
    public static String formatDistance(Context context,double metres) {
        String result = "";
        if(context!=null){
            if(metres < 1000){
                result = context.getString(R.string.distance_meter_txt, (int)metres);
            }else if(metres < 100000){
                result = context.getString(R.string.distance_dot_kilometer_txt, (float) metres / 1000.0F);
            }else{
                result = context.getString(R.string.distance_kilometer_txt, (int)(metres/1000));
            }
        }
        return result;
    }

    /**
     * 传入经纬度，返回两点间距离的描述
     */
    public static String formatDistanceBetween(Context context,double latFrom, double lngFrom, double latTo, double lngTo) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(latFrom, lngFrom, latTo, lngTo, results);
        return formatDistance(context, results[0]);
    }

    /**
     * Compares text only, never numeric value. "0" or anything starting with "-" gives true. "0.0"
     * and "abc" give false, and null or empty gives true.
     */
    public static boolean isNotPositive(String number) {
        boolean result = true;
        try {
            if (!TextUtils.isEmpty(number)) {
                if (("0".equals(number.trim())) || number.trim().startsWith("-")) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return result;
    }

    /**
     * "1" → false
     * "0.01" → false
     * "0.000" → true
     * "0" → true
     */
    public static boolean isZeroValue(String price) {
        boolean result = false;
        try {
            double pr = Double.valueOf(price.trim());
            result = pr == 0;
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return result;
    }

    /**
     * A null value returns "" rather than Gson's "null"; serialization errors are logged and also
     * give "".
     */
    public static <T> String toJson3(T value) {
        String result = "";
        if (value != null) {
            try {
                Gson gson = new Gson();
                result = gson.toJson(value);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
        return result;
    }

    /**
     * getString turns non-string values into text, so a number 5 becomes "5". A missing name, or a
     * null object, gives "".
     */
    public static String optJsonString(JSONObject jsonObject, String name) {
        String result = "";
        if (jsonObject != null) {
            try {
                if (jsonObject.has(name)) {
                    result = jsonObject.getString(name);
                }
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
        return result;
    }

    /**
     * A '#' is prefixed when absent, so "ff0000" and "#ff0000" parse the same. A color name such
     * as "red" becomes "#red", fails, is logged, and returns defaultColor.
     */
    public static int parseColorSafe(String colorStr, int defaultColor) {
        int result = defaultColor;
        try {
            if (colorStr != null && !TextUtils.isEmpty(colorStr.trim())) {
                colorStr = colorStr.trim();
                if (colorStr.startsWith("#")) {
                    result = Color.parseColor(colorStr);
                } else {
                    result = Color.parseColor("#" + colorStr);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return result;
    }
}
