/*
 * Builds styled price text for Android text views by formatting a string resource or raw text and
 * laying color and dp-size spans over fixed character positions, such as a first character, a
 * trailing suffix of one or two characters, or a five-character label. Where a builder catches
 * exceptions, an offset outside the text makes setSpan throw and the error goes to ErrorLogger.
 * Most of these builders then return the string with only the spans set before the failure, while
 * orderDetailPrice and priceSpan fall back to the unstyled price. findPriceRanges locates currency
 * amounts, highlightPrices colors them, and buildTitledBlock stacks a centered title, a colored
 * price line padded below by ExtraDescentSpan, and the highlighted description.
 */
package com.bralera.yyn.utils;

import debug.log.ErrorLogger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.util.Pair;

import com.bralera.yyn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceSpanUtils {

    /**
     * Splits the formatted text into three parts: the first character at 10dp, the middle at 16dp
     * in the first color, and the final character at 12dp in the second color. For a 6-character
     * result the ranges are [0,1), [1,5) and [5,6).
     */
    public static SpannableString ticketPriceInterval(Context context, String price) {
        String result = context.getString(R.string.ticket_list_price_interval, price);
        SpannableString spannableString = new SpannableString(result);
        try {
            int length = result.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9b9b9b")), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 1, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.error(e);
        }

        return spannableString;
    }

    /**
     * Same layout as ticketPriceInterval, but the first character is 11dp and the last character
     * keeps the view's default color and size.
     */
    public static SpannableString ticketPriceIntervalSmall(Context context, String price) {
        String result = context.getString(R.string.ticket_list_price_interval, price);
        SpannableString spannableString = new SpannableString(result);
        try {
            int length = spannableString.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 1, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.error(e);
        }

        return spannableString;
    }

    /**
     * Colors all but the last two characters and enlarges from index 1. For length 8, the color
     * covers [0,6) and 15dp covers [1,6), so the first character and the last two keep the default
     * size.
     */
    public static SpannableString collectPricePerPeople(Context context, String price) {
        String result = context.getString(R.string.collect_price_per_people, price);
        SpannableString spannableString = new SpannableString(result);
        try {
            int length = spannableString.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), 0, length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), 1, length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.error(e);
        }

        return spannableString;
    }

    /**
     * Only the first character is shrunk to 10dp; everything else keeps the view's defaults.
     */
    public static SpannableString ticketPriceIntervalNoQi(Context context, String price) {
        String result = context.getString(R.string.ticket_list_price_interval_no_qi, price);
        SpannableString spannableString = new SpannableString(result);
        try {
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.error(e);
        }

        return spannableString;
    }


    /**
     * Character 0 gets largeSize and index 2 to the end gets smallSize; character 1 keeps the
     * default size.
     */
    public static SpannableString ticketPriceWithSizes(Context context, int largeSize, int smallSize, String price) {
        String result = context.getString(R.string.ticket_list_price_interval_no_qi, price);
        SpannableString spannableString = new SpannableString(result);
        try {
            spannableString.setSpan(new AbsoluteSizeSpan(largeSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(smallSize, true), 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.error(e);
        }

        return spannableString;
    }


    /**
     * Assumes a five-character label before the price. The label [0,5) is 15dp in the first color.
     * When type is 0, character 5 is 13dp and the rest is 15dp; any other type gives 14dp and
     * 20dp.
     */
    public static SpannableString orderDetailPrice(Context context, String price, int type) {
        try {
            String result = context.getString(R.string.ticket_order_detail_order_price_format, price);
            SpannableString spannableString = new SpannableString(result);
            int length = result.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), 5, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((type == 0) ? 13 : 14, true), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((type == 0) ? 15 : 20, true), 6, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            ErrorLogger.error(e);
        }

        // Reached only when formatting or a setSpan call threw; it returns the raw price, so a
        // null price shows as "null".
        return new SpannableString(String.valueOf(price));
    }

    /**
     * ￥9999
     */
    public static SpannableString priceSpan(String price) {
        // For a 7-character price, the color covers [0,5), the first character is 10dp and [1,5)
        // is 15dp, while the last two characters stay unstyled. With two or fewer characters an
        // end falls before its start, so setSpan throws.
        try {
            if (!TextUtils.isEmpty(price)) {
                int length = price.length();
                SpannableString spannableString = new SpannableString(price);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), 0, length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(15, true), 1, length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }

        // Also used for a null or empty price; String.valueOf turns null into "null".
        return new SpannableString(String.valueOf(price));
    }

    /**
     * Generalizes ticketPriceInterval to any format resource, with a lastNum-character suffix at
     * 12dp in the second color. With length 9 and lastNum 3, the ranges are [0,1) at 10dp, [1,6)
     * at 15dp in the first color, and [6,9).
     */
    public static SpannableString stringResourcePrice(Context context, @StringRes int formatResource, String price, int lastNum) {
        String result = context.getString(formatResource, price);
        SpannableString spannableString = new SpannableString(result);
        try {
            int length = spannableString.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), 0, length - lastNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9b9b9b")), length - lastNum, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), length - lastNum, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), 1, length - lastNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        return spannableString;
    }

    /**
     * 第一个字符串使用字体颜色color1，第二个字符串使用字体颜色color2
     */
    public static SpannableString twoColorText(String string1, int color1, String string2, int color2) {
        // The split index is string1.length(), so the second color starts exactly where string2
        // begins. A null string1 is formatted as "null", but the length() call then throws and the
        // text comes back uncolored.
        String text = String.format("%s%s", string1, string2);
        SpannableString span = new SpannableString(text);
        try {
            span.setSpan(new ForegroundColorSpan(color1), 0, string1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(color2), string1.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.error(e);
        }

        return span;
    }

    /**
     * Assumes a three-character prefix: [0,3) takes the label color and everything after takes the
     * price color.
     */
    public static SpannableString orderAllNumberTotal(Context context, String price) {
        String result = context.getString(R.string.order_all_number_total, price);
        SpannableString spannableString = new SpannableString(result);
        try {
            int length = result.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), 3, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.error(e);
        }

        return spannableString;
    }

    /**
     * 查找字符串中价格类型字符串的位置
     * @param str 原始字符。例如“地接报价：￥2340可咨询。”
     * @return 匹配到的位置
     */
    public static List<Pair<Integer, Integer>> findPriceRanges(String str) {
        // Matches a half- or full-width currency sign followed by digits and an optional decimal
        // part. "¥12." matches including the dot, and a sign with no digits is skipped.
        Pattern pattern = Pattern.compile("[¥￥]\\d+\\.?\\d*");
        Matcher matcher = pattern.matcher(str);

        int startIndex = 0;

        List<Pair<Integer, Integer>> list = new ArrayList<>();
        // Returns an empty list when nothing matches.
        while (matcher.find()) {
            String txt = matcher.group();
            // Searching from the previous end re-finds the matched text at the matcher's own
            // position, since matches come in order without overlap. Ranges are end-exclusive, so
            // "a¥5" gives (1,3).
            int start = str.indexOf(txt, startIndex);
            int end = start + txt.length();
            startIndex = end;
            list.add(Pair.create(start, end));
        }
        return list;
    }

    public static SpannableString highlightPrices(Context context, String str) {

        int highlightColor = ContextCompat.getColor(context, R.color.color_ff5858);

        List<Pair<Integer, Integer>> ranges = findPriceRanges(str);

        SpannableString spannableString = new SpannableString(str);
        for (Pair<Integer, Integer> number : ranges) {
            // A new span object is needed for each range, because setting the same object again
            // would move it rather than add a second range.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColor);
            spannableString.setSpan(foregroundColorSpan, number.first, number.second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Covers the whole text, so the description aligns to the normal side even after centered
        // paragraphs.
        AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
        spannableString.setSpan(alignmentSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static SpannableStringBuilder buildTitledBlock(Context context, String title, String price, String desc) {
        int priceColor = ContextCompat.getColor(context, R.color.color_28b1cd);
        // Pixel offset of the px_20 dimension, added as extra space beneath the price line.
        int priceHeight = context.getResources().getDimensionPixelOffset(R.dimen.px_20);

        AlignmentSpan centerSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        ExtraDescentSpan extraDescentSpan = new ExtraDescentSpan(priceHeight);

        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        // Centers the title; the newline appended next closes that paragraph.
        ssb.setSpan(centerSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.append("\n");

        // Captured before appendSpan so that the alignment and descent spans cover exactly the
        // price text.
        int priceStart = ssb.length();
        ForegroundColorSpan priceColorSpan = new ForegroundColorSpan(priceColor);
        appendSpan(ssb, price, priceColorSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), priceStart, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(extraDescentSpan, priceStart, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.append("\n");

        // append copies the price highlight spans into the builder after the second newline.
        ssb.append(PriceSpanUtils.highlightPrices(context, desc));
        return ssb;
    }

    /**
     * Records the length before appending so the span covers exactly the new text, then returns
     * the same builder for chaining. An empty key leaves a zero-length span at the end.
     */
    public static SpannableStringBuilder appendSpan(SpannableStringBuilder ssb, CharSequence key, Object span, int flag) {
        int start = ssb.length();
        ssb.append(key);
        ssb.setSpan(span, start, ssb.length(), flag);
        return ssb;
    }

    /**
     * Line-height hook that deepens each line it covers by a fixed pixel amount, leaving a gap
     * below.
     */
    public static class ExtraDescentSpan implements LineHeightSpan {

        private int extraDescent;

        public ExtraDescentSpan(int extraDescent) {
            this.extraDescent = extraDescent;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
            // Mutates the font metrics in place; layout calls this for every line the span
            // touches, so a wrapped price gets the gap on each of its lines.
            fontMetricsInt.descent += extraDescent;
        }
    }

}
