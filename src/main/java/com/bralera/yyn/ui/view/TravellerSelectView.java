/*
 * Reuses the passenger selection view and only replaces its title text with a fixed string
 * resource.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bralera.yyn.R;

public class TravellerSelectView extends AirPassengerSelectView {
    TextView mViewPassengerSelectTitleTv;

    public TravellerSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TravellerSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The superclass constructor has already run, so the title is looked up in the hierarchy it
     * built; that hierarchy must contain the title id for setText to work.
     */
    private void initView(Context context, AttributeSet attrs) {
        mViewPassengerSelectTitleTv = (TextView) findViewById(R.id.view_passenger_select_title_tv);
        mViewPassengerSelectTitleTv.setText(R.string.setting_common_passenger_select);
    }
}
