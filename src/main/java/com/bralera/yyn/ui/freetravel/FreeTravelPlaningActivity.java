/*
 * Shows a holding screen while a free-travel plan is being prepared. Its title is the name of the
 * travel type from the launching intent, and its tip text is hidden.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelPlaningActivity extends BaseActivity {
    TitleBar mActivityFreeTravelPlaningTitleBar;
    TextView mActivityFreeTravelPlaningTipTv;

    /**
     * Stores the type with FreeTravelActivity.addFreeTravelType, so onCreate can read it back with
     * getFreeTravelType.
     */
    public static void startIntent(Context context, int freeTravelType) {
        Intent in = new Intent(context, FreeTravelPlaningActivity.class);
        FreeTravelActivity.addFreeTravelType(in, freeTravelType);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_planing);
        ButterKnife.bind(this);

        int freeTravelType = FreeTravelActivity.getFreeTravelType(getIntent());
        mActivityFreeTravelPlaningTitleBar.setTitleText(FreeTravelActivity.getFreeTravelTypeName(freeTravelType));
        mActivityFreeTravelPlaningTitleBar.setBackClickListener(this);

        // INVISIBLE hides the tip but keeps its layout space, so the rest of the screen does not
        // shift.
        mActivityFreeTravelPlaningTipTv.setVisibility(View.INVISIBLE);
    }
}
