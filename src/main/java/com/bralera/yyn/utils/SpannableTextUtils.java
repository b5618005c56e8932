/*
 * Builds styled CharSequences for price, coupon, refund and hint labels by formatting a string
 * resource or given text and attaching colour, size, strike-through, alignment, bold, click and
 * image spans, either at fixed character offsets or at substrings it finds. Many of the
 * SpannableString helpers wrap their setSpan calls in try/catch and log through ErrorLogger, so a
 * range that does not fit the text leaves the spans set before the failure and still returns the
 * text. The appendStyled helpers append text and span exactly the appended range;
 * ticketPriceDetailSpan, ticketDiscountSpan and centeredPriceBlock use them to join several styled
 * parts. centeredPriceBlock ends with the output of highlightYuanSpan, which finds amounts through
 * findYuanPositions. The nested ExtraDescentSpan and CenteredImageSpan change line height and icon
 * placement during layout.
 */
package com.bralera.yyn.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.model.ComplaintSuggestion;
import com.bralera.yyn.network.model.CouponList;
import com.bralera.yyn.network.model.OrderCouponListData;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 生成用于显示在UI的带样式文本.
 * 例如,给文本的不同部分设置不同大小的字号和颜色
 */
public class SpannableTextUtils {
    // 价格区间: 首字符与其余部分使用不同字号
    public static SpannableString priceIntervalSpan(Context context, int largeSize, int smallSize, String yuan) {
        // Sizes index 0 with largeSize and indices 2 to the end with smallSize, so the character
        // at index 1 keeps the view's own size. If the formatted text is shorter than 2
        // characters, the second setSpan throws, the error is logged, and only the first span
        // stays.
        SpannableString spannableString = new SpannableString(context.getString(R.string.ticket_list_price_interval_no_qi, yuan));
        try {
            // The true argument makes AbsoluteSizeSpan read the size in dip rather than pixels;
            // the same holds for every AbsoluteSizeSpan in this class.
            spannableString.setSpan(new AbsoluteSizeSpan(largeSize, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(smallSize, true), 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 红色价格: 除最后两个字符外为红色, 首字符 10sp, 其余 15sp
    public static SpannableString redPriceSpan(String price) {
        // The returns inside the try mean that any failed setSpan discards the partly styled
        // string and falls through to the plain-text return below.
        try {
            if (!TextUtils.isEmpty(price)) {
                // Example with a 5-character price: colour covers 0..3, 10sp covers 0..1, 15sp
                // covers 1..3, and the last two characters stay unstyled. With 2 characters the
                // 15sp range becomes 1..0, which throws. With 1 character the colour range ends at
                // -1, which also throws.
                int length = price.length();
                SpannableString spannableString = new SpannableString(price);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff5858"));
                spannableString.setSpan(colorSpan, 0, length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(15, true), 1, length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // This is reached for empty input and after a caught exception. String.valueOf turns a
        // null price into the text "null".
        return new SpannableString(String.valueOf(price));
    }

    // 红色价格: 除最后两个字符外为红色 15sp
    public static SpannableString redPriceTextSpan(String price) {
        try {
            if (!TextUtils.isEmpty(price)) {
                // Same two-character tail rule as redPriceSpan, but the whole coloured head is
                // 15sp with no smaller first character. Prices shorter than 2 characters throw and
                // fall back to plain text.
                int length = price.length();
                SpannableString spannableString = new SpannableString(price);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff5858"));
                spannableString.setSpan(colorSpan, 0, length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return new SpannableString(String.valueOf(price));
    }

    // 价格区间: 首字符 10sp
    public static SpannableString priceIntervalSmallSpan(Context context, String yuan) {
        // Only the first character is resized. An empty formatted string makes setSpan throw; the
        // error is logged and the text is returned unstyled.
        SpannableString spannableString = new SpannableString(context.getString(R.string.ticket_list_price_interval_no_qi, yuan));
        try {
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 价格区间: 除最后一个字符外为深灰色 16sp
    public static SpannableString priceIntervalGreySpan(Context context, String yuan) {
        SpannableString spannableString = new SpannableString(context.getString(R.string.ticket_list_price_interval, yuan));
        try {
            // The last character is left out of both spans. A SpannableString's characters cannot
            // change, so the MARK_MARK flag on the colour only matters once these spans are copied
            // into editable text.
            int length = spannableString.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(colorSpan, 0, length - 1, Spannable.SPAN_MARK_MARK);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 人均价格: 除最后两个字符外为红色
    public static SpannableString pricePerPersonSpan(Context context, String price) {
        SpannableString spannableString = new SpannableString(context.getString(R.string.collect_price_per_people, price));
        try {
            // The colour covers index 0, but the 15sp size starts at index 1, so the first
            // character is coloured at the view's default size.
            int length = spannableString.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff5858"));
            spannableString.setSpan(colorSpan, 0, length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), 1, length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 订单总价: 前三个字符为灰色, 其余为红色
    public static SpannableString orderTotalSpan(Context context, String price) {
        SpannableString spannableString = new SpannableString(context.getString(R.string.order_all_number_total, price));
        try {
            // The split point is a fixed offset of 3, not a search. A formatted text shorter than
            // 3 characters makes the first setSpan throw, so neither colour is applied.
            int length = spannableString.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4a4a4a"));
            spannableString.setSpan(colorSpan, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5858")), 3, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 优惠价与删除线原价
    public static SpannableStringBuilder ticketPriceSpan(Context context, String discountPrice, String price) {
        // Shortcut with both flags false: an empty or "0" original price is dropped and no unit is
        // inserted.
        return ticketPriceDetailSpan(context, discountPrice, price, false, false);
    }

    // 优惠价与删除线原价, 可显示 0 元原价和价格单位
    public static SpannableStringBuilder ticketPriceDetailSpan(Context context, String discountPrice, String price,
                                                               boolean hasZeroYuan, boolean hasPerYuan) {
        // Null and empty inputs are both turned into "", so later equals calls cannot hit null.
        String discountPriceTag = TextUtils.isEmpty(discountPrice) ? "" : discountPrice;
        String priceTag = TextUtils.isEmpty(price) ? "" : price;

        String discountPriceText = context.getString(R.string.small_card_ticket_discount_price_formatter, discountPriceTag);
        String originPriceText;

        // Original price selection: a non-empty price other than "0" is formatted directly. An
        // empty or "0" price becomes a formatted "0" only when hasZeroYuan is set, and otherwise
        // nothing is shown. hasPerYuan switches to the travel_price format. Example: price "0",
        // hasZeroYuan true, hasPerYuan false gives the small_card formatter applied to "0".
        if (!TextUtils.isEmpty(priceTag) && !priceTag.equals("0")) {
            if (!hasPerYuan) {
                originPriceText = context.getString(R.string.small_card_ticket_price_formatter, priceTag);
            } else {
                originPriceText = context.getString(R.string.travel_price, priceTag);
            }
        } else {
            if (hasZeroYuan) {
                if (!hasPerYuan) {
                    originPriceText = context.getString(R.string.small_card_ticket_price_formatter, "0");
                } else {
                    originPriceText = context.getString(R.string.travel_price, "0");
                }
            } else {
                originPriceText = "";
            }
        }

        // Identical discount and original strings hide the original, e.g. both "99". The
        // comparison is on raw text, so "99" and "99.0" are both shown.
        if (!TextUtils.isEmpty(discountPriceTag)
                && !TextUtils.isEmpty(priceTag)
                && discountPriceTag.equals(priceTag)) {
            originPriceText = "";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(discountPriceText);
        // These spans are set while the builder holds only the discount text, and
        // EXCLUSIVE_EXCLUSIVE keeps later appended text, such as the unit and original price, from
        // inheriting this colour or 16sp size.
        ssb.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.color_333333)),
                0, ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(16, true),
                0, ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (hasPerYuan) {
            // The unit and trailing space sit between the two prices and carry no span of their
            // own.
            ssb.append(context.getString(R.string.hotel_detail_price_unit) + " ");
        }

        // start is taken after the unit, so the strike-through and 12sp below cover only the
        // original price.
        int start = ssb.length();
        appendStyled(ssb, originPriceText,
                new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.color_999999)),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // When originPriceText is empty, start equals the builder length and these spans cover no
        // characters. Unlike the SpannableString helpers, nothing in this method is caught.
        ssb.setSpan(new StrikethroughSpan(), start, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(12, true),
                start,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    // 橙色大字号优惠价与删除线原价
    public static SpannableStringBuilder ticketDiscountSpan(Context context, String discountPrice, String price, boolean isZeroDisplay) {
        // The parameters are reassigned so that null and empty both become "" before the equals
        // checks.
        discountPrice = TextUtils.isEmpty(discountPrice) ? "" : discountPrice;
        price = TextUtils.isEmpty(price) ? "" : price;

        String discountPriceText = context.getString(R.string.small_card_ticket_discount_price_formatter, discountPrice);
        String originPriceText;
        if (!TextUtils.isEmpty(price) && !price.equals("0")) {
            originPriceText = context.getString(R.string.small_card_ticket_price_formatter, price);
        } else {
            // isZeroDisplay plays the role of hasZeroYuan in ticketPriceDetailSpan: a missing or
            // "0" price shows a formatted "0" only when it is true.
            originPriceText = isZeroDisplay ? context.getString(R.string.small_card_ticket_price_formatter, "0") : "";
        }

        if (!TextUtils.isEmpty(discountPrice)
                && !TextUtils.isEmpty(price)
                && discountPrice.equals(price)) {
            originPriceText = "";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(discountPriceText);

        // INCLUSIVE_EXCLUSIVE does not grow at its end, so the original price appended later stays
        // out of this colour and out of the two size spans below.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_fe8105)),
                0,
                ssb.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The first character of the discount text is 15sp and the remainder is 24sp. For example,
        // 5 characters give 0..1 at 15sp and 1..5 at 24sp.
        ssb.setSpan(new AbsoluteSizeSpan(15, true),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new AbsoluteSizeSpan(24, true),
                1,
                ssb.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Same tail treatment as ticketPriceDetailSpan: grey, struck through and 12sp, and empty
        // when the original price is hidden.
        int start = ssb.length();
        appendStyled(ssb, originPriceText,
                new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.color_999999)),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StrikethroughSpan(), start, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(12, true),
                start,
                ssb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    // 副标题中城市名及其之前的部分为绿色
    public static SpannableStringBuilder citySubtitleSpan(Context context, ComplaintSuggestion.Suggestion suggestion) {
        // The subtitle is read again for indexOf, so it must be non-null. Only the first
        // occurrence of the city is used, because indexOf returns the earliest match.
        SpannableStringBuilder ssb = new SpannableStringBuilder(suggestion.getSubtitle());
        if (!FormatUtils.isEmpty(suggestion.getCity())) {
            int indexCity = suggestion.getSubtitle().indexOf(suggestion.getCity());
            // Only a city found in the subtitle is coloured. A city that is absent leaves the text
            // plain. Example: "云南省昆明市" with city "昆明" colours 0..5.
            if (indexCity >= 0) {
                ssb.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.color_36b374)),
                        0, indexCity + suggestion.getCity().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    // 扫码提示, 有链接时追加可点击的绿色说明和箭头图标
    public static SpannableStringBuilder scanCodeSpan(Context context, final String url) {
        String scan_code = context.getString(R.string.activity_return_goods_scan_code);
        // The description is appended only when a url is present, and the colour, click and icon
        // spans below depend on that same check.
        String scan_code_desc = FormatUtils.isEmpty(url) ? scan_code
                : scan_code
                + context.getString(R.string.activity_return_goods_scan_code_desc);
        SpannableStringBuilder ssb = new SpannableStringBuilder(scan_code_desc);
        if (!FormatUtils.isEmpty(url)) {
            // Both the colour span and the clickable span start at the end of the base text, so
            // only the appended description reacts to taps.
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_36b374)),
                    scan_code.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // onClick passes the captured url to SchemeRouter. updateDrawState replaces
            // ClickableSpan's default link style with the same green and no underline.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    SchemeRouter.openUrl(context, url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    paint.setColor(ContextCompat.getColor(context, R.color.color_36b374));
                    paint.setUnderlineText(false);
                }
            }, scan_code.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // An ImageSpan draws its drawable in place of the characters it covers, so the last
            // character of the description is replaced by the arrow icon.
            ssb.setSpan(new CenteredImageSpan(context, R.drawable.ic_complaint_more_questions_right),
                    ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    // 让文字居中绿色
    public static SpannableStringBuilder centeredGreenText(Context context, String text) {
        // Empty text skips both spans, and the builder is returned with no styling.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (!FormatUtils.isEmpty(text)) {
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_36b374)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AlignmentSpan is a paragraph style, so centring applies to whole paragraphs the span
            // touches.
            ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    // 首行左边距 26dp
    public static SpannableString leadingMarginText(Context context, String text) {
        SpannableString spannableString = new SpannableString(text);
        try {
            // LeadingMarginSpan.Standard(first, rest) indents only the first line of the paragraph
            // by 26dp converted to pixels, and later lines get 0. The span is attached to 0..3, so
            // text shorter than 3 characters throws; the error is logged and the text is returned
            // unstyled.
            spannableString.setSpan(new LeadingMarginSpan.Standard(
                    DisplayUtil.dpToPixels(context, 26.0f), 0), 0, 3,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return spannableString;
    }

    // 两段式颜色不一致
    public static SpannableString twoColorPriceSpan(Context context, @StringRes int seriesRes, String oldPrice, int newLength) {
        // The last newLength characters form the grey 12sp tail, and the head is coloured with the
        // first character at 10sp and the rest at 15sp. Example: a length of 10 and newLength 3
        // give colour 0..7, grey 7..10, 10sp 0..1 and 15sp 1..7. A newLength larger than the text
        // throws on the first span and leaves it unstyled.
        SpannableString spannableString = new SpannableString(context.getString(seriesRes, oldPrice));
        try {
            int length = spannableString.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff5858"));
            spannableString.setSpan(colorSpan, 0, length - newLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9b9b9b")), length - newLength, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), length - newLength, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), 1, length - newLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 除末尾指定长度外为深灰色
    public static SpannableString darkPrefixSpan(Context context, @StringRes int seriesRes, String price, int suffixLength) {
        // A suffixLength of 0 darkens the whole text, and a suffixLength above the text length
        // throws, is logged, and leaves it plain.
        String text = context.getString(seriesRes, price);
        SpannableString spannableString = new SpannableString(text);
        try {
            int length = text.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, length - suffixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 除最后一个字符外为橙色 16sp
    public static SpannableString orangePriceSpan(Context context, @StringRes int seriesRes, String price) {
        // The final character is excluded from both the colour and the 16sp size.
        SpannableString spannableString = new SpannableString(context.getString(seriesRes, price));
        try {
            int length = spannableString.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff8c19"));
            spannableString.setSpan(colorSpan, 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 站点价格
    public static SpannableString sitePriceSpan(Context context, String price) {
        // The two size spans together make every character 16sp, while the colour stops one
        // character short of the end.
        String text = context.getString(R.string.carrental_car_list_site_price, price);
        SpannableString spannableString = new SpannableString(text);
        try {
            int length = text.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff8c19));
            spannableString.setSpan(colorSpan, 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 包车订单提示
    public static SpannableString carCharteredTipsSpan(Context context, String carCategory) {
        // The first colour covers as many leading characters as carCategory has, then the second
        // colour covers the rest. This lines up only if the formatted text starts with
        // carCategory. A null carCategory formats without error but throws on length(), which is
        // caught and logged.
        String text = context.getString(R.string.car_chartered_order_detail_tips, carCategory);
        SpannableString spannableString = new SpannableString(text);
        try {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4a4a4a)),
                    0, carCategory.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff5858)),
                    carCategory.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 包车天数
    public static SpannableString carDaysSpan(Context context, String days) {
        // The highlight is a fixed range that starts at offset 2 and is as long as days. For
        // example, days "3" colours only 2..3.
        String text = context.getString(R.string.car_chartered_order_detail_car_days, days);
        SpannableString spannableString = new SpannableString(text);
        try {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f5a623)),
                    2, days.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 标题与绿色高亮文本居中, 末尾附加价格高亮的说明文本
    public static SpannableStringBuilder centeredPriceBlock(Context context, String title, String highlight, String remark) {
        int highlightColor = ContextCompat.getColor(context, R.color.color_36b374);
        // The resource is read as a pixel offset and becomes the extra descent below the highlight
        // line.
        int lineExtra = context.getResources().getDimensionPixelOffset(R.dimen.px_20);
        AlignmentSpan.Standard centerSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        ExtraDescentSpan lineHeightSpan = new ExtraDescentSpan(lineExtra);

        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        // Each block is separated by "\n" so that title, highlight and remark are separate
        // paragraphs and can each carry their own alignment.
        ssb.setSpan(centerSpan, 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.append("\n");
        int highlightStart = ssb.length();
        // The highlight gets the green colour, its own centring span and the ExtraDescentSpan, all
        // limited to the highlight text, which adds space below its line.
        appendStyled(ssb, highlight, new ForegroundColorSpan(highlightColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), highlightStart, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(lineHeightSpan, highlightStart, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.append("\n");
        // append copies the spans of the highlightYuanSpan result, so the remark keeps its red
        // amounts and its normal alignment.
        ssb.append(highlightYuanSpan(context, remark));
        return ssb;
    }

    /**
     * Appends text and attaches one span exactly to the appended range, then returns the same
     * builder for chaining. Empty text gives a zero-length span at the end.
     */
    public static SpannableStringBuilder appendStyled(
            SpannableStringBuilder builder, CharSequence text, Object what, int flags) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(what, start, builder.length(), flags);
        return builder;
    }

    // 追加文本并对其设置多个 span
    public static SpannableStringBuilder appendStyledSpans(
            SpannableStringBuilder builder, CharSequence text, List<Object> spans, int flags) {
        // Each span object covers the same appended range. Attaching an object that is already in
        // the builder moves it, so a span listed twice ends up attached once.
        int start = builder.length();
        builder.append(text);
        if (ListUtils.size(spans) > 0) {
            for (Object span : spans) {
                builder.setSpan(span, start, builder.length(), flags);
            }
        }
        return builder;
    }

    // 某个提示之前的字体灰色
    public static SpannableString grayUntilSpan(String tips, String gray) {
        SpannableString spannableString = new SpannableString(tips);
        try {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#9b9b9b"));
            // The range ends one character past the start of gray, so it covers everything before
            // gray plus its first character. Example: tips "abc提示" with gray "提示" gives 0..4. If
            // gray is absent, indexOf gives -1 and the range is 0..0, so nothing is coloured.
            spannableString.setSpan(colorSpan, 0, tips.indexOf(gray) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    /**
     * Concatenates the two parts and colours each with the caller's colour integer. Example: "已付"
     * and "¥30" give 0..2 in firstColor and 2..5 in secondColor. A null firstText throws on
     * length(), and the error is caught and logged.
     */
    public static SpannableString colorSplitSpan(String firstText, int firstColor, String second, int secondColor) {
        String text = String.format("%s%s", firstText, second);
        SpannableString spannableString = new SpannableString(text);
        try {
            spannableString.setSpan(new ForegroundColorSpan(firstColor), 0, firstText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(secondColor), firstText.length(), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 优惠券金额, 货币符号 12sp
    public static SpannableString couponPriceSpan(Context context, int price) {
        // The int is divided by 100 as a float before formatting, so 1550 becomes 15.5. Only the
        // first character of the formatted text is resized to 12sp.
        String str = context.getString(R.string.coupon_list_item_price, FormatUtils.formatDoubleDefault(price / 100f));
        SpannableString spannableString = new SpannableString(str);
        try {
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 优惠券金额, 货币符号 14sp
    public static SpannableString couponPriceLargeSpan(Context context, int price) {
        // Same as couponPriceSpan except the first character is 14sp.
        String str = context.getString(R.string.coupon_list_item_price, FormatUtils.formatDoubleDefault(price / 100f));
        SpannableString spannableString = new SpannableString(str);
        try {
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 退款规则, 括号内的说明为灰色
    public static SpannableString refundRuleSpan(Context context, String refund, String rule, int duration) {
        // With no rule, the rule part is "" and no span is set. Otherwise grey and the
        // duration-valued dip size run from the first "(" to the end. If the formatted text has no
        // "(", indexOf gives -1, setSpan throws, and the text is returned plain.
        String ruleText = TextUtils.isEmpty(rule) ? "" : context.getString(R.string.travel_line_refund_rule_desc, rule);
        String text = context.getString(R.string.travel_line_refund_rule, refund, ruleText);
        SpannableString spannableString = new SpannableString(text);
        try {
            if (!TextUtils.isEmpty(rule)) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_9b9b9b)),
                        text.indexOf("("), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        new AbsoluteSizeSpan(duration, true),
                        text.indexOf("("),
                        text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 优惠券使用提示
    public static SpannableString couponUseSpan(Context context, CouponList coupon, OrderCouponListData couponListData) {
        String text;
        // Branch order decides the text: logged-out first, then an active list with usable coupons
        // when none is chosen, then the chosen coupon's name and amount, and finally the no-use
        // text.
        if (!LoginManager.getInstance().isLogin()) {
            text = context.getString(R.string.coupon_use_select_coupon);
        } else if (coupon == null && couponListData != null && couponListData.isCouponAct()
                && couponListData.getCanUseCouponNo() > 0) {
            text = context.getString(R.string.coupon_use_coupon_number, couponListData.getCanUseCouponNo());
        } else if (coupon != null) {
            text = context.getString(R.string.coupon_use_car_coupon_money, coupon.getName(),
                    FormatUtils.formatDoubleDefault(coupon.getMoney() / 100f));
        } else {
            text = context.getString(R.string.coupon_use_no_use);
        }
        SpannableString spannableString = new SpannableString(text);
        try {
            if (coupon == null && couponListData != null && couponListData.isCouponAct() && couponListData.getCanUseCouponNo() > 0) {
                // In the coupon-count case, everything except the last three characters is orange.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff8c19)),
                        0, text.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (coupon != null) {
                // For a chosen coupon, the colour runs from the first half-width "¥" to the end.
                // If that sign is absent, the -1 start throws and is logged.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff8c19)),
                        text.indexOf("¥"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 租车优惠券使用提示
    public static SpannableString carRentalCouponUseSpan(Context context, CouponList coupon, OrderCouponListData couponListData) {
        String text;
        if (!LoginManager.getInstance().isLogin()) {
            text = context.getString(R.string.coupon_use_select_coupon);
        } else if (coupon == null && couponListData != null && couponListData.isCouponAct()
                && couponListData.getCanUseCouponNo() > 0) {
            // Same branch order as couponUseSpan, but the chosen-coupon text shows only the
            // amount, not the coupon name.
            text = context.getString(R.string.coupon_use_coupon_number, couponListData.getCanUseCouponNo());
        } else if (coupon != null) {
            text = context.getString(R.string.coupon_use_carrental_coupon_money,
                    FormatUtils.formatDoubleDefault(coupon.getMoney() / 100f));
        } else {
            text = context.getString(R.string.coupon_use_no_use);
        }
        SpannableString spannableString = new SpannableString(text);
        try {
            if (coupon == null && couponListData != null && couponListData.isCouponAct() && couponListData.getCanUseCouponNo() > 0) {
                // The count case uses grey 666666 at 16sp instead of orange, and still leaves out
                // the last three characters.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_666666)),
                        0, text.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                        0, text.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (coupon != null) {
                // The amount from the first half-width "¥" to the end is dark and 16sp. A missing
                // sign throws and is logged.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)),
                        text.indexOf("¥"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                        text.indexOf("¥"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 找出字符串中所有形如“￥数字”的起止索引，支持整数/小数，支持半角 ¥ 和全角 ￥
    public static List<Pair<Integer, Integer>> findYuanPositions(String text) {
        // 支持整数或小数
        Matcher m = Pattern.compile("[¥￥]\\d+\\.?\\d*").matcher(text);
        // Pairs are start-inclusive and end-exclusive, ready for setSpan. The pattern needs a
        // half- or full-width sign and at least one digit, and can take a trailing dot. Example:
        // "共¥12.5，省￥3" yields (1,6) and (8,10).
        List<Pair<Integer, Integer>> positions = new ArrayList<>();
        int from = 0;
        while (m.find()) {
            String found = m.group();
            // Searching from the previous end finds the match just returned by find, because
            // matches do not overlap and each begins after the last one ends.
            int start = text.indexOf(found, from);
            int end = start + found.length();
            positions.add(Pair.create(start, end));
            from = end;
        }
        return positions;
    }

    // 文本中的 ￥金额 显示为红色
    public static SpannableString highlightYuanSpan(Context context, String text) {
        int highlightColor = ContextCompat.getColor(context, R.color.color_ff5858);
        List<Pair<Integer, Integer>> hits = findYuanPositions(text);

        SpannableString spannableString = new SpannableString(text);

        for (Pair<Integer, Integer> pair : hits) {
            // Each amount gets its own ForegroundColorSpan instance, because one span object can
            // only be attached at one range.
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), pair.first, pair.second, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The whole text is marked with normal alignment, which is how the remark paragraph is
        // aligned when centeredPriceBlock appends it after its centred lines.
        spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // 酒店房型价格: 价格部分使用指定颜色 16sp, 末尾两个字符灰色 12sp
    public static SpannableString hotelProductPriceSpan(Context context, String price, @ColorInt int color) {
        // The last two characters become a grey 12sp tail, and the rest takes the caller's colour
        // at 16sp. A text shorter than 2 characters throws, is logged, and is returned plain.
        String text = context.getString(R.string.hotel_detail_product_price_unit, price);
        SpannableString spannableString = new SpannableString(text);
        try {
            int length = text.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, 0, length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_9b9b9b)),
                    length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return spannableString;
    }

    // 文本开头与 prefix 等长的部分加粗
    public static SpannableString boldPrefixSpan(String prefix, String text) {
        // A null or empty text becomes "". The bold range is the prefix's length, not a search for
        // it. Since nothing is caught here, a prefix longer than the text makes setSpan throw to
        // the caller.
        String content = TextUtils.isEmpty(text) ? "" : text;
        SpannableString spannableString = new SpannableString(content);
        if (!TextUtils.isEmpty(prefix)) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Same as appendStyled but with no return value. type is passed straight through as the
     * setSpan flags.
     */
    public static void appendStyledSpan(SpannableStringBuilder builder,
                                        CharSequence text, Object what, int type) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(what, start, builder.length(), type);
    }

    // 行高扩展 Span
    public static class ExtraDescentSpan implements LineHeightSpan {
        private int extraDescent; // 额外底距（px）

        public ExtraDescentSpan(int extraDescent) {
            this.extraDescent = extraDescent;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
            // 只加底距，不改 top/ascent
            fm.descent = fm.descent + extraDescent;
        }
    }

    /**
     * An ImageSpan whose getSize sets the line metrics around the drawable's height and whose draw
     * centres the drawable between the line's top and bottom. scanCodeSpan uses it for the
     * trailing arrow.
     */
    public static class CenteredImageSpan extends ImageSpan {
        CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(@NonNull Canvas canvas,
                         CharSequence text,
                         int start,
                         int end,
                         float x,
                         int top,
                         int y,
                         int bottom,
                         @NonNull Paint paint) {
            // ImageSpan sets resource drawables' bounds starting at 0,0, so bounds.bottom is the
            // drawable's height.
            Drawable drawable = getDrawable();
            canvas.save();

            // 使用当前行的 top 与 bottom，对 drawable 垂直居中
            int lineHeight = bottom - top;
            int drawableHeight = drawable.getBounds().bottom;
            // Example: top 0, bottom 60 and a 40px drawable give transY = 0 + (60 - 40) / 2 = 10.
            int transY = top + (lineHeight - drawableHeight) / 2;

            // save and restore keep this translation from shifting the text drawn after the icon.
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint,
                           CharSequence text,
                           int start,
                           int end,
                           Paint.FontMetricsInt fm) {
            // The advance width returned is the drawable's right bound, and the metrics are
            // changed only when layout passes a non-null fm.
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();

            if (fm != null) {
                Paint.FontMetricsInt origMetrics = paint.getFontMetricsInt();
                int lineHeight = origMetrics.bottom - origMetrics.top;   // 文本整行高度
                int halfDrawableHeight = (rect.bottom - rect.top) / 2;  // 图标半高
                int quarterLineHeight = lineHeight / 4;

                // 以图标半高为基准, 整体上移四分之一行高
                int newBottom = halfDrawableHeight - quarterLineHeight;

                fm.ascent = fm.top = -(halfDrawableHeight + quarterLineHeight);
                fm.descent = fm.bottom = newBottom;
            }
            return rect.right;
        }
    }
}
