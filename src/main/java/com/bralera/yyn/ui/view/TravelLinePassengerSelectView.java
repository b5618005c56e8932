/*
 * A variant of TravelPassengerSelectView for travel lines. It restyles the inherited title text
 * and shows a sub-title that states the total and remaining passenger counts. The remaining count
 * in that sub-title gets the color color_36b374.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.FormatUtils;

public class TravelLinePassengerSelectView extends TravelPassengerSelectView {

    /**
     * Looked up from the parent's inflated layout, not inflated by this class.
     */
    private TextView subTitleView;

    public TravelLinePassengerSelectView(Context context) {
        super(context);
        initView(context);
    }

    public TravelLinePassengerSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TravelLinePassengerSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs after the parent constructor, so the inherited titleTv and the sub-title id must
     * already be in the view tree.
     */
    private void initView(Context context) {
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleTv.setTextColor(ContextCompat.getColor(context, R.color.color_2a2a2a));

        subTitleView = findViewById(R.id.view_passenger_select_sub_title_tv);
        subTitleView.setVisibility(VISIBLE);
    }

    /**
     * 设置共多少人
     *
     * @param maxCount
     * @param remainCount
     */
    public void setPassengerCount(int maxCount, int remainCount) {
        String maxCountString = maxCount + "";
        String remainCountString = remainCount + "";
        String content = getContext().getString(R.string.setting_common_passenger_select_sum, maxCountString, remainCountString);
        // The span ends one character before the end of the string and starts the length of
        // remainCount before that. For example, content of length 10 with remainCount 12 gives
        // start 10 - 1 - 2 = 7 and end 9. This only picks out the number when the formatted string
        // ends with the remaining count followed by exactly one character.
        SpannableString spannable = FormatUtils.colorSpan(content, ContextCompat.getColor(getContext(), R.color.color_36b374), content.length() - 1 - remainCountString.length(), content.length() - 1);
        subTitleView.setText(spannable);
    }

}
