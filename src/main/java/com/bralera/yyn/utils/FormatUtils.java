/*
 * Static helpers that turn raw values into display or storage text. They cover null-tolerant
 * string checks, MD5 and hex digests, URL query lookup, number, date and distance formatting,
 * masking, Android text spans, and JSON and colour parsing. Most helpers catch their own
 * exceptions, log them through ErrorLogger and return a fallback such as "", 0 or the input, so
 * callers rarely see a throw. Timestamps named seconds are multiplied by 1000 before formatting;
 * those named millis are used as they are. The day-relative helpers read the device clock and
 * default time zone, so their results depend on when and where they run.
 */
package com.bralera.yyn.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;

import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.helper.FileUtils;

import debug.log.ErrorLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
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

public class FormatUtils {
    private static final DecimalFormat MINUTE_TENTH = new DecimalFormat("0.0");
    private static StringBuilder formatBuffer = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuffer);

    /**
     * Whitespace-only input counts as blank, since trim strips every character up to U+0020.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean startsWith(String value, String prefix) {
        return value != null && prefix != null && value.startsWith(prefix);
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Pattern.matches needs the whole input to match, so only exactly eleven digits starting with
     * 1 pass; "12345678901" is true, and "1234567890" or a twelve-digit value is false.
     */
    public static boolean isPhoneNumber(String value) {
        return Pattern.matches("^1[\\d]{10}", value);
    }

    /**
     * Returns "" for an empty path, a missing file or any read or digest failure, so "" means no
     * hash rather than the hash of an empty file.
     */
    public static String md5OfFile(String path) {
        if (TextUtils.isEmpty(path) || !FileUtils.fileExists(path)) {
            return "";
        }
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(path);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            while (true) {
                int read = stream.read(buffer);
                // read returns -1 at end of stream, which ends the loop; only the bytes actually
                // read go into the digest.
                if (read <= 0) {
                    break;
                }
                digest.update(buffer, 0, read);
            }
            return toHexDigest(digest.digest());
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    ErrorLogger.logException(e);
                }
            }
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, so a 16-byte MD5 gives 32 characters; b & 255
     * turns a negative byte such as -1 into 255 ("ff").
     */
    private static String toHexDigest(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 0) {
                builder.append("00");
            } else {
                // Values under 16 give one digit, so a zero is prepended: 10 gives "0a".
                if (hex.length() == 1) {
                    builder.append("0");
                }
                builder.append(hex);
            }
        }
        return builder.toString();
    }

    /**
     * The separator follows every byte, the last one included: {10, 255} with ":" gives "0a:ff:".
     * md5Hex passes "" to get a bare hex string.
     */
    public static String toHexString(byte[] bytes, String separator) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            int value = b & 255;
            if (value < 16) {
                builder.append("0");
                builder.append(Integer.toHexString(value));
                builder.append(separator);
            } else {
                builder.append(Integer.toHexString(value));
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatTimestamp(long seconds, String pattern) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(pattern)) {
                result = new SimpleDateFormat(pattern).format(seconds * 1000L);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    /**
     * Any parameter name is allowed and each value passes through a sanitizer that admits
     * everything but NUL. UrlQuerySanitizer.getValue returns null when the name is absent, so the
     * result can be null as well as "".
     */
    public static String parseUrlParamSanitized(String url, String name) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                sanitizer.setAllowUnregisteredParamaters(true);
                sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
                sanitizer.parseUrl(url);
                result = sanitizer.getValue(name);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    /**
     * Uri.getQueryParameter decodes the value and returns null when the name is absent, so callers
     * can get null here.
     */
    public static String getQueryParam(String url, String name) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
                result = Uri.parse(url).getQueryParameter(name);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    public static int parseIntOrZero(String value) {
        return parseIntOr(value, 0);
    }

    /**
     * Only a plain integer string in int range parses; " 5", "12a" or "3000000000" throw, are
     * logged, and give the default.
     */
    public static int parseIntOr(String value, int defaultValue) {
        try {
            if (!TextUtils.isEmpty(value)) {
                defaultValue = Integer.parseInt(value);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return defaultValue;
    }

    /**
     * Converts milliseconds to seconds with at most two decimals and no trailing zeros: 1234 gives
     * "1.23", 1500 gives "1.5", 2000 gives "2".
     */
    public static String formatSecondsDecimal(long millis) {
        double value = millis;
        double seconds = value / 1000.0D;
        try {
            return formatDoubleWith(seconds, "#.##");
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return Double.toString(value);
        }
    }

    public static String formatDoubleDefault(double value) {
        try {
            return formatDoubleWith(value, "#.##");
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return Double.toString(value);
        }
    }

    /**
     * An empty or invalid pattern falls back to Double.toString, so 2.5 with "" gives "2.5".
     * DecimalFormat rounds half-even by default.
     */
    public static String formatDoubleWith(double value, String pattern) {
        try {
            if (!TextUtils.isEmpty(pattern)) {
                return new DecimalFormat(pattern).format(value);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return Double.toString(value);
    }

    /**
     * At most one decimal and no trailing zero: 3.14 gives "3.1", 5.0 gives "5".
     */
    public static String formatDecimal(double value) {
        try {
            return new DecimalFormat("#.#").format(value);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return Double.toString(value);
        }
    }

    /** Formats a value given in hundredths (e.g. cents) with up to two decimals. */
    public static String formatCents(int cents) {
        // Example: 1999 gives 19.99 and "19.99"; 1000 gives "10"; 5 gives "0.05".
        double value = cents;
        double amount = value / 100.0D;
        try {
            return formatDoubleWith(amount, "#.##");
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return Double.toString(value);
        }
    }

    public static String base64Encode(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // Flag 0 is Base64.DEFAULT, so the encoded text is line-wrapped and ends with a
                // newline; callers comparing or sending it may need to trim it.
                return new String(Base64.encode(value.getBytes("UTF-8"), 0));
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.logException(e);
                return "";
            }
        }
        return "";
    }

    public static String base64Decode(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // Decoded bytes become a String in the platform default charset, which is UTF-8 on
                // Android.
                return new String(Base64.decode(value.getBytes("UTF-8"), 0));
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.logException(e);
                return "";
            }
        }
        return "";
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatWithPattern(long millis, String pattern) {
        String result = "";
        try {
            result = new SimpleDateFormat(pattern).format(millis);
        } catch (Exception e) {
        }
        return result;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String reformatDate(String date, String fromPattern, String toPattern) {
        String result;
        try {
            if (!TextUtils.isEmpty(fromPattern) && !TextUtils.isEmpty(toPattern) && !TextUtils.isEmpty(date)) {
                SimpleDateFormat format = new SimpleDateFormat(fromPattern);
                Date parsed = format.parse(date);
                if (parsed != null) {
                    format.applyPattern(toPattern);
                    result = format.format(parsed);
                } else {
                    result = "";
                }
            } else {
                result = "";
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            result = "";
        }
        return result == null ? "" : result;
    }

    public static boolean startsWithIgnoreCase(String value, String prefix) {
        if (value != null && prefix != null) {
            // Locale.US lowercasing keeps the comparison independent of the device locale, whose
            // case rules could change letters such as 'I'.
            return value.toLowerCase(Locale.US).startsWith(prefix.toLowerCase(Locale.US));
        }
        return false;
    }

    /**
     * "1.500" gives "1.5"; toPlainString keeps "100" from turning into "1E+2". Null or non-numeric
     * text gives "".
     */
    public static String stripTrailingZeros2(String value) {
        try {
            return new BigDecimal(value).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        }
    }

    /**
     * Keeps only the first and last characters: "abcd" gives "a**d". A two-character value comes
     * back unchanged, and a one-character value gives "" because its range start exceeds its end.
     */
    public static String maskFromSecondChar(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return maskRange(value, 1, value.length() - 1, "*");
    }

    /**
     * Keeps the first six and last two characters: a length of 18 gives 6 + 10 stars + 2. A length
     * of 8 is unchanged, and anything shorter gives "" because end falls below start.
     */
    public static String maskExceptEdges(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return maskRange(value, 6, value.length() - 2, "*");
    }

    /**
     * Replaces everything between the first three and the last four characters: "13812345678"
     * gives "138 **** 5678". Inputs shorter than seven characters are returned unchanged.
     */
    public static String maskCenter(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            if (value.length() < 7) {
                return value;
            }
            return value.substring(0, 3) + " **** " + value.substring(value.length() - 4);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return value;
        }
    }

    /**
     * Replaces indices 3 to 6 with four stars: "13812345678" gives "138****5678". Null or values
     * shorter than seven characters give "".
     */
    public static String maskIdSegment(String value) {
        return maskRange(value, 3, 7, "*");
    }

    /**
     * True for null, empty, exactly "0" or anything starting with "-" after trimming. Any other
     * text is false, including "0.0", "abc" and whitespace-only input.
     */
    public static boolean isZeroOrNegative(String value) {
        boolean result = true;
        try {
            if (!TextUtils.isEmpty(value)) {
                if (!"0".equals(value.trim()) && !value.trim().startsWith("-")) {
                    result = false;
                }
                return result;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return true;
    }

    /**
     * Compares numerically, so "0.00" and "-0" are true. Null or non-numeric text throws inside
     * the try and gives false.
     */
    public static boolean isNumericZero(String value) {
        boolean zero = false;
        try {
            if (Double.valueOf(value.trim()).doubleValue() == 0.0D) {
                zero = true;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return zero;
    }

    /**
     * The text with [start, end) in the app's main colour.
     */
    public static SpannableString highlight(String text, int start, int end) {
        return colorSpan(text, androidx.core.content.ContextCompat.getColor(
                com.bralera.yyn.system.TravelApplication.getInstance(), R.color.common_app_main_color), start, end);
    }

    /**
     * A null text or an out-of-range span gives an empty SpannableString instead of throwing. Flag
     * 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at the span's end takes the colour.
     */
    public static SpannableString colorSpan(String text, int color, int start, int end) {
        if (text != null && start >= 0 && end >= start && end <= text.length()) {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(color), start, end, 34);
            return spannable;
        }
        return new SpannableString("");
    }

    public static SpannableString boldSpan(String text, int start, int end) {
        if (text != null && start >= 0 && end >= start && end <= text.length()) {
            SpannableString spannable = new SpannableString(text);
            // StyleSpan(1) is Typeface.BOLD; the range rules and flag match colorSpan.
            spannable.setSpan(new StyleSpan(1), start, end, 34);
            return spannable;
        }
        return new SpannableString("");
    }

    /**
     * Unlike colorSpan the range is not checked here, so a bad start or end reaches setSpan's own
     * bounds check. The true argument makes the size dip; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public static CharSequence sizeSpan(String text, int sizeDip, int start, int end) {
        if (!TextUtils.isEmpty(text)) {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new AbsoluteSizeSpan(sizeDip, true), start, end, 33);
            return spannable;
        }
        return "";
    }

    /**
     * Same output as formatDateMinute but without a catch, so a failure here reaches the caller.
     */
    public static String formatDateTimeMinute(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(seconds * 1000L);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateMinute(long seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(seconds * 1000L);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        }
    }

    public static String formatDateDay(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(seconds * 1000L);
    }

    public static String formatHourMinute(long seconds) {
        return new SimpleDateFormat("HH:mm").format(seconds * 1000L);
    }

    /** Labels yesterday, today and tomorrow by local day; other days get the month and day. */
    public static String formatRelativeDay(long seconds) {
        // getOffset includes daylight saving for each instant, so day numbers follow local time.
        TimeZone zone = Calendar.getInstance().getTimeZone();
        long now = System.currentTimeMillis();
        long offset = zone.getOffset(now);
        long today = (now + offset) / 86400000L;
        // Local day numbers come from adding the zone offset before dividing by one day. With a
        // +8h offset, 23:30 today and 00:30 tomorrow local time differ by one day number, so the
        // later one is labelled 明天.
        long day = (1000L * seconds + zone.getOffset(1000L * seconds)) / 86400000L;
        String time = formatTimestamp(seconds, "HH:mm");
        int diff = (int) (day - today);
        if (diff != -1) {
            if (diff != 0) {
                // Days beyond one either side get month and day with time, not a relative label.
                return diff != 1 ? formatTimestamp(seconds, "MM-dd HH:mm") : "明天 " + time;
            } else {
                return "今天 " + time;
            }
        } else {
            return "昨天 " + time;
        }
    }

    /**
     * Returns local midnight of the given instant in seconds, though the input is in milliseconds.
     */
    public static long dayStartSeconds(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000L;
    }

    public static long startOfDayMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long addDays(long millis, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar is lenient, so an overflowing day rolls into the next month: day 30 plus 5 in a
        // 31-day month gives day 4 of the next month. Negative counts roll back the same way, and
        // the time of day is kept.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DATE) + days);
        return calendar.getTimeInMillis();
    }

    /**
     * weekDays must have exactly seven entries, or the result is "". The DateUtils2.daysBetween
     * result picks the label: 0, 1 and 2 get 今天, 明天 and 后天, and any other count gets a weekday
     * name.
     */
    public static String formatCalendarDay(Calendar calendar, String[] weekDays) {
        if (calendar != null && weekDays != null && weekDays.length == 7) {
            String day = formatWithPattern(calendar.getTimeInMillis(), "MM月dd日");
            int days = DateUtils2.daysBetween(calendar.getTime(), new Date());
            if (days != 0) {
                if (days != 1) {
                    if (days != 2) {
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekDays[0]
                        // must be the Sunday label.
                        return day + "  " + weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    }
                    return day + " 后天";
                }
                return day + " 明天";
            }
            return day + " 今天";
        }
        return "";
    }

    /**
     * Same labelling as formatCalendarDay, but from a seconds timestamp and with "MM-dd" built by
     * DateUtils2.formatDate. Field 7 is Calendar.DAY_OF_WEEK.
     */
    public static String formatRelativeDayWithWeek(long seconds, String[] weekDays) {
        if (weekDays != null && weekDays.length == 7) {
            Calendar calendar = Calendar.getInstance();
            long millis = seconds * 1000L;
            calendar.setTimeInMillis(millis);
            Date date = new Date(millis);
            Date now = new Date();
            String day = DateUtils2.formatDate(date, "MM-dd");
            int days = DateUtils2.daysBetween(date, now);
            if (days != 0) {
                if (days != 1) {
                    if (days != 2) {
                        day = day + "  " + weekDays[calendar.get(7) - 1];
                    } else {
                        day = day + " 后天";
                    }
                } else {
                    day = day + " 明天";
                }
            } else {
                day = day + " 今天";
            }

            return day;
        } else {
            return "";
        }
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0]. Under 1000 m it
     * shows whole metres (350.4 gives "350m"); otherwise kilometres with one decimal (1234 gives
     * "1.2km").
     */
    public static String distanceText(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        float meters = results[0];
        double distance = meters;
        if (distance < 1000.0D) {
            return "距我" + new DecimalFormat("#").format(distance) + "m";
        }
        return "距我" + new DecimalFormat("#.#").format(meters / 1000.0F) + "km";
    }

    /**
     * Four ranges: under 100 m uses a fixed string with no argument; under 1000 m passes whole
     * metres (250.7 gives 250); under 100 km passes float kilometres (12345 gives 12.345); beyond
     * that passes truncated kilometres (150000 gives 150). A null context gives "".
     */
    public static String distanceString(Context context, double meters) {
        if (context != null) {
            if (meters < 100.0D) {
                return context.getString(R.string.distance_meter_km_txt);
            }
            if (meters < 1000.0D) {
                return context.getString(R.string.distance_meter_txt, Integer.valueOf((int) meters));
            }
            if (meters < 100000.0D) {
                return context.getString(R.string.distance_dot_kilometer_txt, Float.valueOf((float) meters / 1000.0F));
            }
            return context.getString(R.string.distance_kilometer_txt, Integer.valueOf((int) (meters / 1000.0D)));
        }
        return "";
    }

    /**
     * Has no metre branch, so 100 to 99999 m are all shown in kilometres: 500 passes 0.5.
     */
    public static String distanceStringNoContext(double meters) {
        if (meters < 100.0D) {
            return CodeUtil.getStringResource(R.string.distance_meter_km_txt);
        }
        if (meters < 100000.0D) {
            return CodeUtil.getFormattedAppString(R.string.distance_dot_kilometer_txt, new Object[]{Float.valueOf((float) meters / 1000.0F)});
        }
        return CodeUtil.getFormattedAppString(R.string.distance_kilometer_txt, new Object[]{Integer.valueOf((int) (meters / 1000.0D))});
    }

    public static String distanceBetweenText(Context context, double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return distanceString(context, results[0]);
    }

    /**
     * Each position from start up to end gets one copy of mask: ("abcdef", 1, 3, "*") gives
     * "a**def". A longer mask lengthens the result. Null, empty, start < 0, start > end, or end
     * beyond the length gives "".
     */
    public static String maskRange(String value, int start, int end, String mask) {
        // Validation runs before any StringBuilder work, so bad ranges never throw.
        if (!TextUtils.isEmpty(value) && value.length() >= end && start >= 0 && start <= end) {
            StringBuilder builder = new StringBuilder(value);
            int count = end - start;
            StringBuilder masked = new StringBuilder();
            for (int i = 0; i < count; i++) {
                masked.append(mask);
            }
            return builder.replace(start, end, masked.toString()).toString();
        }
        return "";
    }

    /**
     * has() filters missing keys, so those give "". getString coerces a stored number to text, and
     * a null object gives "".
     */
    public static String optStringFromJson(JSONObject object, String key) {
        String result = "";
        if (object != null) {
            try {
                if (object.has(key)) {
                    result = object.getString(key);
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
        return result;
    }

    /**
     * A missing "#" is added, so "ff0000" parses like "#ff0000". Null, blank or text
     * Color.parseColor rejects gives the default colour.
     */
    public static int parseColorOr(String color, int defaultColor) {
        try {
            if (color != null && !TextUtils.isEmpty(color.trim())) {
                String trimmed = color.trim();
                if (trimmed.startsWith("#")) {
                    return Color.parseColor(trimmed);
                }
                return Color.parseColor("#" + trimmed);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return defaultColor;
    }

    /**
     * A new Gson is built on each call; a null object or a serialisation error gives "".
     */
    public static <T> String toJsonString(T object) {
        if (object != null) {
            try {
                return new Gson().toJson(object);
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return "";
            }
        }
        return "";
    }

    public static String formatString(@StringRes int resId, Object... args) {
        // The resource string is looked up through CodeUtil and formatted with the default locale.
        return String.format(CodeUtil.getStringResource(resId), args);
    }

    /**
     * Drops the seconds only when there are exactly three colon-separated parts: "08:30:15" gives
     * "08:30", while "08:30" is unchanged.
     */
    public static String trimSeconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            String[] parts = time.split(":");
            return parts.length == 3 ? parts[0] + ":" + parts[1] : time;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return time;
        }
    }

    public static String nullToZero(String value) {
        return value == null ? "0" : value;
    }

    /**
     * A null fallback turns into "", so the result is never null.
     */
    public static String defaultIfEmpty(String value, String defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        if (defaultValue != null) {
            return defaultValue;
        }
        return "";
    }

    /**
     * Gives 32 lowercase hex characters, or the text "error" when MD5 or UTF-8 is unavailable.
     */
    public static String md5Hex(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(value.getBytes("UTF-8"));
            return toHexString(digest.digest(), "");
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger.logException(e);
            return "error";
        } catch (UnsupportedEncodingException e) {
            ErrorLogger.logException(e);
            return "error";
        }
    }
}
