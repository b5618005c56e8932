/*
 * Shows the confirmation screen after a free-travel order is placed and decides where the user
 * goes next. start packs the order type and a recreate flag into the launching intent. onCreate
 * binds views, reads those extras and then sets up the title and buttons, so readArguments must
 * run before initViews. The back key, the title-bar back action and the success button all share
 * one listener that leaves for FreeTravelPlanListActivity and finishes this screen.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.FinishActivityEvent;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 自由行下单后提示界面
 */
public class FreeTravelOrderWaitingActivity extends BaseActivity {

    private static final String PARAM_TYPE = "param_type";
    private static final String PARAM_RECREATE = "param_recreate";

    /**
     * True when the screen was launched with recreate set; it chooses how the plan list is
     * reached.
     */
    private boolean recreateFlag = false;
    private int orderType;

    @BindView(R.id.activity_free_travel_order_wating_title_bar)
    TitleBar mActivityFreeTravelOrderWatingTitleBar;
    @BindView(R.id.activity_free_travel_order_success_btn)
    Button mSuccessBtn;

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Passing null works because the shared listener never reads its view argument.
        confirmClickListener.onClick(null);
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With recreate, CLEAR_TOP brings back an existing plan list in the task and removes
            // the screens above it; otherwise a FinishActivityEvent is posted first so subscribers
            // can close themselves, and a fresh plan list is started.
            if (recreateFlag) {
                Intent intent = new Intent(FreeTravelOrderWaitingActivity.this, FreeTravelPlanListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                EventBus.getDefault().post(new FinishActivityEvent());
                FreeTravelPlanListActivity.start(getActivity());
                finish();
            }
        }
    };

    public static void start(Context context, int orderType, boolean recreate) {
        Intent intent = new Intent(context, FreeTravelOrderWaitingActivity.class);
        intent.putExtra(PARAM_TYPE, orderType);
        intent.putExtra(PARAM_RECREATE, recreate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_order_waiting);
        ButterKnife.bind(this);
        readArguments();
        initViews();
    }

    private void initViews() {
        mActivityFreeTravelOrderWatingTitleBar.setOnBackClickListener(confirmClickListener);
        mSuccessBtn.setOnClickListener(confirmClickListener);
        // Types 2 and 3 each pick a title; any other value, including the default 0 when the extra
        // is missing, keeps the layout's own title.
        if (orderType == 2) {
            mActivityFreeTravelOrderWatingTitleBar.setTitleText(R.string.free_travel_agent);
        } else if (orderType == 3) {
            mActivityFreeTravelOrderWatingTitleBar.setTitleText(R.string.free_travel_planner);
        }
    }

    private void readArguments() {
        if (getIntent() != null && getIntent().hasExtra(PARAM_TYPE)) {
            orderType = IntentUtils.getInt(getIntent().getExtras(),
                    PARAM_TYPE, 0);
        }
        // Falls back to false when the extra is absent, which takes the event-posting path on
        // exit.
        recreateFlag = IntentUtils.getBoolean(getIntent(), PARAM_RECREATE, false);
    }
}
