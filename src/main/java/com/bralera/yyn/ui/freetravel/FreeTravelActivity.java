/*
 * Hub screen for four free-travel modes, also holding the helpers other screens use to pass the
 * mode through intents. onViewClicked, wired by the generated binding, sends "self" and
 * "intelligence" to calendar selection and "planner" and "agent" to provider selection. The three
 * plan-list views all open the plan list. getFreeTravelType and getFreeTravelTypeName both fall
 * back to the "self" mode for missing or unknown values.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;

public class FreeTravelActivity extends BaseActivity {

    /**
     * Intent extra key under which addFreeTravelType writes the mode and getFreeTravelType reads
     * it back.
     */
    public static final String PARAM_FREE_TRAVEL_TYPE = "param_free_travel_type";

    public static final int FREE_TRAVLE_TYPE_INTELLIGENCE = 1;
    public static final int FREE_TRAVLE_TYPE_AGENT = 2;
    public static final int FREE_TRAVLE_TYPE_PLANNER = 3;
    public static final int FREE_TRAVLE_TYPE_SELF = 4;

    TitleBar mActivityFreeTravelTitleBar;

    /**
     * Intent must be non-null. It stores the int as given, without checking it against the four
     * constants.
     */
    public static void addFreeTravelType(@NonNull Intent intent, int freeTravelType) {
        intent.putExtra(PARAM_FREE_TRAVEL_TYPE, freeTravelType);
    }

    public static int getFreeTravelType(Intent intent) {
        // If the extra is missing, this returns FREE_TRAVLE_TYPE_SELF (4).
        return BundleExtraUtils.getIntExtra(intent, PARAM_FREE_TRAVEL_TYPE, FREE_TRAVLE_TYPE_SELF);
    }

    /**
     * Starts the hub without a mode extra. The mode is only chosen here and passed to the next
     * screen.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, FreeTravelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_free_travel);
        // The binding must run before the next line, because the title bar field is null until
        // then.
        ButterKnife.bind(this);
        mActivityFreeTravelTitleBar.setBackClickListener(this);
    }


    /**
     * Three ids fall through to one case, so every plan-list entry point behaves the same.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_free_travel_check_the_plan:
            case R.id.activity_free_travel_plan_list:
            case R.id.activity_free_travel_plan_list_tv:
                FreeTravelPlanListActivity.startIntent(this);
                break;
            case R.id.activity_free_travel_self:
                FreeTravelCalendarSelectActivity.startIntent(this, FreeTravelActivity.FREE_TRAVLE_TYPE_SELF);
                break;
            case R.id.activity_free_travel_intelligence:
                FreeTravelCalendarSelectActivity.startIntent(this, FreeTravelActivity.FREE_TRAVLE_TYPE_INTELLIGENCE);
                break;
            case R.id.activity_free_travel_planner:
                FreeTravelProviderSelectActivity.startIntent(this, FreeTravelActivity.FREE_TRAVLE_TYPE_PLANNER);
                break;
            case R.id.activity_free_travel_agent:
                FreeTravelProviderSelectActivity.startIntent(this, FreeTravelActivity.FREE_TRAVLE_TYPE_AGENT);
                break;
            default:
                break;
        }
    }

    @StringRes
    public static int getFreeTravelTypeName(int type) {
        switch (type) {
            case FREE_TRAVLE_TYPE_PLANNER:
                return R.string.free_travel_planner;
            case FREE_TRAVLE_TYPE_AGENT:
                return R.string.free_travel_agent;
            case FREE_TRAVLE_TYPE_SELF:
                return R.string.free_travel_self;
            case FREE_TRAVLE_TYPE_INTELLIGENCE:
                return R.string.free_travel_intelligence;

            default:
                return R.string.free_travel_self;
        }
    }
}
