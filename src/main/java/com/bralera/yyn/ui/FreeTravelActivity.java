/*
 * Entry screen for free travel. Four buttons lead to provider selection (types 2 and 3), calendar
 * selection (type 1) or the plan list. The static helpers store and read the type int under
 * "param_free_travel_type" and map it to a title string resource; 0 and any unknown value map to
 * the self-travel title.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.IntentUtils;

public class FreeTravelActivity extends BaseActivity {

    @BindView(R.id.activity_free_travel_title_bar)
    TitleBar mActivityFreeTravelTitleBar;

    public static void start(Context context) {
        Intent intent = new Intent(context, FreeTravelActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel);
        ButterKnife.bind(this);
        // The bind must come first, because the title bar field is null until ButterKnife.bind has
        // run.
        mActivityFreeTravelTitleBar.setBackClickListener(this);
    }

    /**
     * ButterKnife routes all four button ids to this one method, which branches on the clicked
     * view's id.
     */
    @OnClick({R.id.activity_free_travel_agent, R.id.activity_free_travel_planner, R.id.activity_free_travel_intelligence,
            R.id.activity_free_travel_check_the_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_free_travel_agent:
                FreeTravelProviderSelectActivity.start(this, 2);
                break;
            case R.id.activity_free_travel_planner:
                FreeTravelProviderSelectActivity.start(this, 3);
                break;
            case R.id.activity_free_travel_intelligence:
                FreeTravelCalendarSelectActivity.start(this, 1);
                break;
            case R.id.activity_free_travel_check_the_plan:
                FreeTravelPlanListActivity.start(this);
                break;
            default:
                break;
        }
    }

    public static void putTypeExtra(Intent intent, int freeTravelType) {
        intent.putExtra("param_free_travel_type", freeTravelType);
    }

    public static int getTypeExtra(Intent intent) {
        // Returns 0 when the extra is missing, and getTypeTitle maps 0 to free_travel_self.
        return IntentUtils.getIntExtra(intent, "param_free_travel_type", 0);
    }

    /**
     * Types 1, 2 and 3 have their own title. Case 0 falls through to the default self-travel
     * title.
     */
    public static int getTypeTitle(int freeTravelType) {
        switch (freeTravelType) {
            case 1:
                return R.string.free_travel_intelligence;
            case 3:
                return R.string.free_travel_planner;
            case 2:
                return R.string.free_travel_agent;
            case 0:
            default:
                return R.string.free_travel_self;
        }
    }
}
