/*
 * Empty-state view that inflates its layout into itself and has ButterKnife fill its single text
 * view. Callers can then set the message from a string or a resource and toggle its visibility.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

/**
 * @FileName:com.bralera.yyn.ui.view.NoDataEmptyView
 * @Description: 空数据显示
 */
public class NoDataEmptyView extends LinearLayout {

    /**
     * Kept for resolving string resources in setNoDataInfo.
     */
    private Context context;

    /**
     * Package-private so the generated binding can assign it; it is null until ButterKnife.bind
     * runs.
     */
    TextView mNoDataEmptyTxt;

    public NoDataEmptyView(Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }

    public NoDataEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_no_data_empty, this, true);
        // Must follow inflation, because the binding looks the text view up among this view's
        // children.
        ButterKnife.bind(this);
    }

    public void setNoDataEmptyTxt(String txt){
        mNoDataEmptyTxt.setText(txt);
    }

    public void setNoDataEmptyVisibility(boolean visible){
        mNoDataEmptyTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNoDataInfo(int resId) {
        // A resource ID of 0 means none and leaves the current text unchanged.
        if (resId != 0) {
            mNoDataEmptyTxt.setText(context.getResources().getString(resId));
        }
    }
}
