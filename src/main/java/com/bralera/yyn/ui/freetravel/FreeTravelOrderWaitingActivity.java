/*
 * Shows a waiting screen after a free-travel order and leaves it for the plan list by the back
 * key, the title-bar back button or the success button. startIntent packs param_type and
 * param_recreate; initData reads them before initView uses the type to pick the title. When
 * recreate is set, leaving returns to a plan list already in the task. Otherwise it posts a
 * ScrollStateEvent and starts a fresh list.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.ScrollStateEvent;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;

import org.greenrobot.eventbus.EventBus;

public class FreeTravelOrderWaitingActivity extends BaseActivity {
    TitleBar mActivityFreeTravelOrderWatingTitleBar;

    Button mSuccessBtn;

    private int paramType;

    private boolean recreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_order_waiting);
        // Binding must come before initView, which calls methods on the bound title bar and
        // button.
        ButterKnife.bind(this);

        initData();

        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without the extra, paramType keeps its default of 0.
        if (intent != null && intent.hasExtra("param_type")) {
            paramType = BundleExtraUtils.getInt(intent.getExtras(), "param_type", 0);
        }

        recreate = BundleExtraUtils.getBooleanExtra(getIntent(), "param_recreate", false);
    }

    private void initView() {
        mActivityFreeTravelOrderWatingTitleBar.setOnBackClickListener(finishClickListener);
        mSuccessBtn.setOnClickListener(finishClickListener);

        // Only types 2 and 3 change the title; any other value, 0 included, keeps the title from
        // the layout.
        if (paramType == 2) {
            mActivityFreeTravelOrderWatingTitleBar.setTitleText(R.string.free_travel_agent);
        } else if (paramType == 3) {
            mActivityFreeTravelOrderWatingTitleBar.setTitleText(R.string.free_travel_planner);
        }
    }

    public static void startIntent(Context context, int paramType, boolean recreate) {
        Intent intent = new Intent(context, FreeTravelOrderWaitingActivity.class);
        intent.putExtra("param_type", paramType);
        intent.putExtra("param_recreate", recreate);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The back key runs the same listener as the buttons, so every exit takes the same route;
        // the null view is never read by onClick.
        finishClickListener.onClick(null);
    }

    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (recreate) { // 回到已有的列表页
                Intent intent = new Intent(FreeTravelOrderWaitingActivity.this, FreeTravelPlanListActivity.class);
                // CLEAR_TOP closes the activities stacked above an existing
                // FreeTravelPlanListActivity, this one included, and shows that instance instead
                // of adding a second list.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                EventBus.getDefault().post(new ScrollStateEvent());

                FreeTravelPlanListActivity.startIntent(getActivity()); // 关闭当前页面，跳到自由行行程列表页
                finish();
            }
        }
    };

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }
}
