/*
 * Order-detail footer that shows either one full-width button or a left and right pair. Each
 * setter switches the footer to its mode, sets the text, applies the confirm or plain style and
 * attaches the click listener. Calling setOneButton after the pair setters therefore hides the
 * pair, and the reverse hides the single button.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

/**
 * @FileName:com.bralera.yyn.ui.view.OrderDetailFooterView
 * @Description: 订单详情底部按钮
 */
public class OrderDetailFooterView extends ConstraintLayout {

    /**
     * Used for the color lookups in setButtonStyle.
     */
    private Context context;

    /**
     * Assigned by the generated binding during ButterKnife.bind; null before that.
     */
    TextView mLeftBtn;
    TextView mRightBtn;
    TextView mOneBtn;

    public OrderDetailFooterView(Context context) {
        this(context, null);
    }

    public OrderDetailFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_order_detail_footer, this, true);
        // Binding must come after inflation so that the three buttons exist to be found.
        ButterKnife.bind(this);

        setBackgroundResource(R.drawable.bottom_btn_shadow);
    }

    /**
     * true shows only the single button; false shows both pair buttons. Setting only the left
     * button therefore still leaves the right one visible with whatever text it had.
     */
    private void setBtnVisibility(boolean isOne) {
        mLeftBtn.setVisibility(isOne ? View.GONE : View.VISIBLE);
        mRightBtn.setVisibility(isOne ? View.GONE : View.VISIBLE);
        mOneBtn.setVisibility(isOne ? View.VISIBLE : View.GONE);
    }

    /**
     * Confirm buttons get the main-color background with white text; the others get the white
     * background with color_4a4a4a text.
     */
    private void setButtonStyle(TextView btn, boolean isConfirm) {
        if (isConfirm) {
            btn.setBackgroundResource(R.drawable.bg_main_color_with_corner_selector);
            btn.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            btn.setBackgroundResource(R.drawable.bg_white_corner_selector);
            btn.setTextColor(ContextCompat.getColor(context, R.color.color_4a4a4a));
        }
    }

    public void setOneButton(String text, boolean isConfirm,
                             View.OnClickListener listener) {
        setBtnVisibility(true);
        mOneBtn.setText(text);
        setButtonStyle(mOneBtn, isConfirm);
        mOneBtn.setOnClickListener(listener);
    }


    public void setLeftButton(String text, boolean isConfirm,
                              View.OnClickListener listener) {
        setBtnVisibility(false);
        mLeftBtn.setText(text);
        setButtonStyle(mLeftBtn, isConfirm);
        mLeftBtn.setOnClickListener(listener);
    }

    public void setRightButton(String text, boolean isConfirm,
                               View.OnClickListener listener) {
        setBtnVisibility(false);
        mRightBtn.setText(text);
        setButtonStyle(mRightBtn, isConfirm);
        mRightBtn.setOnClickListener(listener);
    }
}
