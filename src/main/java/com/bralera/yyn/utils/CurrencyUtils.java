package com.bralera.yyn.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.bralera.yyn.R;

/**
 * Price and phone texts of the car rental screens: a yuan amount shown as ¥amount.
 */
public class CurrencyUtils {

    public static String formatPrice(Context context, String yuan) {
        return context.getString(R.string.prices, yuan);
    }

    public static String formatCurrency(Context context, String yuan) {
        return context.getString(R.string.prices, yuan);
    }

    /**
     * The question asked before dialing phone.
     */
    public static String formatPhoneTip(Context context, String phone) {
        return context.getString(R.string.core_dial_phone_tip, phone == null ? "" : phone);
    }

    /**
     * Appends text styled with span to builder.
     */
    public static SpannableStringBuilder appendWithSpan(SpannableStringBuilder builder, CharSequence text, Object span, int flags) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), flags);
        return builder;
    }
}
