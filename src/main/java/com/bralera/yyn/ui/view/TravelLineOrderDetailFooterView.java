/*
 * A footer bar with up to three action buttons for the travel line order detail screen. Each set
 * method makes one button visible, sets its text and click listener, and applies a primary or
 * secondary style. hideButtons() hides all three. A caller that first hides all the buttons and
 * then calls only the set methods it needs ends up showing just those buttons.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

public class TravelLineOrderDetailFooterView extends ConstraintLayout {
    TextView oneBtn;
    TextView twoBtn;
    TextView threeBtn;

    /**
     * Kept from construction for the color lookups in styleButton.
     */
    private Context context;

    public TravelLineOrderDetailFooterView(Context context) {
        this(context, null);
    }

    public TravelLineOrderDetailFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelLineOrderDetailFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Inflates attached to this ConstraintLayout, which must happen before ButterKnife.bind
        // finds the three buttons.
        LayoutInflater.from(this.context).inflate(R.layout.view_travel_line_order_detail_footer, this, true);
        ButterKnife.bind(this);
    }


    /**
     * The three set methods share one pattern and differ only in the button they change. Each call
     * replaces any earlier text, style and listener on that button.
     */
    public void setOneButton(String text, boolean isPrimary, OnClickListener listener) {
        oneBtn.setVisibility(VISIBLE);
        oneBtn.setText(text);
        styleButton(oneBtn, isPrimary);
        oneBtn.setOnClickListener(listener);
    }

    public void setTwoButton(String text, boolean isPrimary, OnClickListener listener) {
        twoBtn.setVisibility(VISIBLE);
        twoBtn.setText(text);
        styleButton(twoBtn, isPrimary);
        twoBtn.setOnClickListener(listener);
    }

    public void setThreeButton(String text, boolean isPrimary, OnClickListener listener) {
        threeBtn.setVisibility(VISIBLE);
        threeBtn.setText(text);
        styleButton(threeBtn, isPrimary);
        threeBtn.setOnClickListener(listener);
    }

    /**
     * Primary buttons get bg_want_complain_button with white text; all other buttons get
     * bg_show_complain_button with color_36b374 text. Both the background and the text color are
     * reset on every call, so switching a button's style does not leave an old look behind.
     */
    private void styleButton(TextView button, boolean isPrimary) {
        if (isPrimary) {
            button.setBackgroundResource(R.drawable.bg_want_complain_button);
            button.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            button.setBackgroundResource(R.drawable.bg_show_complain_button);
            button.setTextColor(ContextCompat.getColor(context, R.color.color_36b374));
        }
    }

    /**
     * GONE removes the buttons from layout; any later set call makes that one button visible
     * again.
     */
    public void hideButtons() {
        oneBtn.setVisibility(GONE);
        twoBtn.setVisibility(GONE);
        threeBtn.setVisibility(GONE);
    }
}
