/*
 * Shows the screen for a plan still being prepared: it titles itself from the travel type in the
 * intent through FreeTravelActivity.getTypeTitle, wires the back button, and hides the tip text.
 */
package com.bralera.yyn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelPlaningActivity extends BaseActivity {
    @BindView(R.id.activity_free_travel_planing_title_bar)
    TitleBar mActivityFreeTravelPlaningTitleBar;
    @BindView(R.id.activity_free_travel_planing_tip_tv)
    TextView mActivityFreeTravelPlaningTipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_planing);
        ButterKnife.bind(this);
        int type = FreeTravelActivity.getTypeExtra(getIntent());
        mActivityFreeTravelPlaningTitleBar.setTitleText(FreeTravelActivity.getTypeTitle(type));
        mActivityFreeTravelPlaningTitleBar.setBackClickListener(this);
        // INVISIBLE hides the tip but keeps its space in the layout, unlike GONE.
        mActivityFreeTravelPlaningTipTv.setVisibility(View.INVISIBLE);
    }
}
