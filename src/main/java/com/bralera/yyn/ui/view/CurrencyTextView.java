/*
 * Shows amounts with a currency prefix drawn smaller than the number. setTextByCurrency uses the
 * currency string resource at 70% size, and setTextWithCurrency takes any prefix and ratio.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bralera.yyn.R;

public class CurrencyTextView extends AppCompatTextView {

    private Context mContext;

    private String mCurrency;
    private float mCurrencySizeRatio;

    public CurrencyTextView(Context context) {
        this(context, null);
    }

    public CurrencyTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CurrencyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initCurrency();
    }

    /**
     * 设置默认货币符号和比例
     */
    private void initCurrency() {
        mCurrency = mContext.getString(R.string.currency);
        mCurrencySizeRatio = 0.7f;
    }

    public void setTextWithCurrency(CharSequence text, String currencyText, float sizeRatio) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // An empty or null prefix adds no span and leaves the text as given.
        if (!TextUtils.isEmpty(currencyText)) {
            spannableStringBuilder.append(currencyText);
            // Only the prefix is scaled, e.g. "¥" with "128" and 0.7 draws ¥ at 70% of the text
            // size and 128 at full size.
            spannableStringBuilder.setSpan(new RelativeSizeSpan(sizeRatio), 0, currencyText.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannableStringBuilder.append(text);
        setText(spannableStringBuilder);
    }

    public void setTextByCurrency(CharSequence text) {
        setTextWithCurrency(text, mCurrency, mCurrencySizeRatio);
    }
}
