/*
 * Shows the detail of one customized free-travel plan, chosen by a plan id passed in the launching
 * intent. onCreate binds views, then reads the extras and starts the plan request, then builds the
 * list adapter. Every network outcome and UI step becomes a message code sent to a WeakHandler,
 * whose callback toggles the list, the order-button frame and the loading view. A successful
 * response is stored in plan and rendered by updateViews, which also rebuilds the layout
 * constraints according to where the screen was opened from.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FreeTravelCustomizeOrderDetailAdapter;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.FreeTravelCustomizePlan;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.utils.DateUtils2;
import com.bralera.yyn.utils.ListUtils;

import retrofit2.Call;
import retrofit2.Response;

public class FreeTravelJourneyCustomizeOrderDetailActivity extends BaseActivity {

    /**
     * Accepted values for the "extra_from" extra; only FROM_PLAN_LIST changes the layout in
     * updateViews, and any other value, null included, hides the order button.
     */
    public static final String FROM_PLAN_LIST = "from_plan_list";
    public static final String FROM_ORDER_CENTER = "from_order_center";

    /**
     * Message codes for the handler; LOGIN_STATE_FAILED shares the NETWORK_RESULT_ERROR branch.
     */
    private static final int UPDATE_VIEWS = 1;
    private static final int NETWORK_RESULT_ERROR = 2;
    private static final int OCCUR_EXCEPTION = 3;
    private static final int NETWORK_DID_NOT_CONNECTED = 4;
    private static final int START_LOADING = 5;
    private static final int LOGIN_STATE_FAILED = 10;

    @BindView(R.id.title_bar_sub_title_text)
    TextView mTitleBarSubTitleText;
    @BindView(R.id.activity_free_travel_journey_customize_content)
    RecyclerView mActivityFreeTravelJourneyCustomizeContent;
    @BindView(R.id.activity_free_travel_journey_customize_loading_lv)
    LoadingView mLoadingView;
    @BindView(R.id.activity_free_travel_journey_customize_view_order_btn)
    Button mActivityFreeTravelJourneyCustomizeViewOrderBtn;
    @BindView(R.id.activity_free_travel_journey_customize_view_order_btn_fl)
    FrameLayout mActivityFreeTravelJourneyCustomizeViewOrderBtnFl;
    @BindView(R.id.root)
    ConstraintLayout mRoot;
    /**
     * Created while the activity is constructed on the main thread, so every message, including
     * those sent from the network callbacks, is handled there in send order.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Because request runs in initData before initView creates the adapter, this guard
            // matters; queued messages are processed only after onCreate returns, by which time
            // the adapter exists. Once past the guard the callback returns true, even for an
            // unknown code.
            if (!FreeTravelJourneyCustomizeOrderDetailActivity.this.isFinishing() && FreeTravelJourneyCustomizeOrderDetailActivity.this.adapter != null) {
                switch (message.what) {
                    case UPDATE_VIEWS:
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mActivityFreeTravelJourneyCustomizeViewOrderBtnFl.setVisibility(View.VISIBLE);
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mActivityFreeTravelJourneyCustomizeContent.setVisibility(View.VISIBLE);
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mLoadingView.hide();
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.updateViews();
                        break;
                    case LOGIN_STATE_FAILED:
                    case NETWORK_RESULT_ERROR:
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mActivityFreeTravelJourneyCustomizeViewOrderBtnFl.setVisibility(View.GONE);
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mActivityFreeTravelJourneyCustomizeContent.setVisibility(View.GONE);
                        // Only onFailureCallback puts a Response in obj. For the empty messages
                        // sent on login failure or an empty body, obj is null, so showError
                        // receives null.
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mLoadingView.showError((Response) message.obj);
                        break;
                    case OCCUR_EXCEPTION:
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mActivityFreeTravelJourneyCustomizeViewOrderBtnFl.setVisibility(View.GONE);
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mActivityFreeTravelJourneyCustomizeContent.setVisibility(View.GONE);
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mLoadingView.showNoData(FreeTravelJourneyCustomizeOrderDetailActivity.this.getString(R.string.no_data));
                        break;
                    case NETWORK_DID_NOT_CONNECTED:
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mActivityFreeTravelJourneyCustomizeViewOrderBtnFl.setVisibility(View.GONE);
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mActivityFreeTravelJourneyCustomizeContent.setVisibility(View.GONE);
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mLoadingView.showNetworkError();
                        break;
                    case START_LOADING:
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mActivityFreeTravelJourneyCustomizeViewOrderBtnFl.setVisibility(View.GONE);
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mActivityFreeTravelJourneyCustomizeContent.setVisibility(View.GONE);
                        FreeTravelJourneyCustomizeOrderDetailActivity.this.mLoadingView.showLoading();
                        break;
                }
                return true;
            }
            return false;
        }
    });

    /**
     * Taken from the "extra_plan_id" extra; request sends it to the API as the plan key.
     */
    private String planId;
    private String fromSource;

    /**
     * Set only by a successful response whose body has data; it stays null until then.
     */
    private FreeTravelCustomizePlan plan;
    private FreeTravelCustomizeOrderDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_journey_customize_order_detail);
        ButterKnife.bind(this);

        initListener();
        initData();
        initView();
    }

    private void initListener() {
    }

    private void initData() {

        // If the extra is absent, planId stays null and TextUtils.isEmpty treats it like an empty
        // id.
        if (getIntent() != null && getIntent().hasExtra("extra_plan_id")) {
            planId = getIntent().getStringExtra("extra_plan_id");
        }

        fromSource = getIntent().getStringExtra("extra_from");

        if (TextUtils.isEmpty(planId)) {
            finish();
        }

        request();
    }

    private void initView() {
        mActivityFreeTravelJourneyCustomizeContent.setLayoutManager(new LinearLayoutManager(this));
        mActivityFreeTravelJourneyCustomizeContent.setNestedScrollingEnabled(false);
        mActivityFreeTravelJourneyCustomizeContent.addItemDecoration(new FreeTravelJourneyCustomizeActivity.JourneyItemDecoration(getResources()));
        adapter = new FreeTravelCustomizeOrderDetailAdapter(this);
        mActivityFreeTravelJourneyCustomizeContent.setAdapter(adapter);
        handler.sendEmptyMessage(UPDATE_VIEWS);
    }

    private void request() {
        // START_LOADING is queued before the call is enqueued, so the loading state is shown
        // before any result message.
        handler.sendEmptyMessage(START_LOADING);
        ApiServices.getApiService().getFreeTravelCustomizePlan(planId).enqueue(new NetCallback<FreeTravelCustomizePlan>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<FreeTravelCustomizePlan> call, @NonNull Response<FreeTravelCustomizePlan> response) {
                // A reply that succeeds but has no body or no data is shown as a result error
                // rather than stored.
                if (response != null && response.body() != null && response.body().getData() != null) {
                    plan = response.body();
                    handler.sendEmptyMessage(UPDATE_VIEWS);
                } else {
                    handler.sendEmptyMessage(NETWORK_RESULT_ERROR);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<FreeTravelCustomizePlan> call, @Nullable Response<FreeTravelCustomizePlan> response) {
                // Uses a full Message, not an empty one, so the failed Response can reach
                // showError through obj.
                Message message = new Message();
                message.what = NETWORK_RESULT_ERROR;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FreeTravelCustomizePlan> call, @NonNull Throwable throwable) {
                handler.sendEmptyMessage(NETWORK_DID_NOT_CONNECTED);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<FreeTravelCustomizePlan> call, @NonNull Response<FreeTravelCustomizePlan> response) {
                handler.sendEmptyMessage(LOGIN_STATE_FAILED);
            }
        });
    }

    /**
     * Puts the plan id and source under the same extra keys that initData reads; pass one of the
     * FROM_ constants as from.
     */
    public static void startIntent(Context context, String planId, String from) {
        Intent intent = new Intent(context, FreeTravelJourneyCustomizeOrderDetailActivity.class);
        intent.putExtra("extra_plan_id", planId);
        intent.putExtra("extra_from", from);
        context.startActivity(intent);
    }

    @OnClick({R.id.title_bar_btn_back})
    void onClick(View v) {
        // The isFinishing check keeps repeated taps from calling finish again on a closing
        // activity.
        if (v.getId() == R.id.title_bar_btn_back && !isFinishing()) {
            finish();
        }
    }

    private void updateViews() {

        // The subtitle is set only when the plan has at least one entry; otherwise it keeps its
        // previous text.
        if (plan != null && plan.getData() != null && ListUtils.size(plan.getData().getPlan()) > 0) {
            // The range runs from the first entry's start date to the last entry's end date. With
            // three entries, it uses s_date of index 0 and e_date of index 2, each turned from
            // yyyy-MM-dd into a month-day form.
            String startTime = DateUtils2.reformatDate(plan.getData().getPlan().get(0).getS_date(), "yyyy-MM-dd", "MM\u6708dd\u65e5");
            String endTime = DateUtils2.reformatDate(plan.getData().getPlan().get(ListUtils.size(plan.getData().getPlan()) - 1).getE_date(), "yyyy-MM-dd", "MM\u6708dd\u65e5");
            mTitleBarSubTitleText.setText(getString(R.string.free_travel_journey_time, startTime, endTime));
        }

        // The adapter gets the current plan, possibly null, and is fully refreshed, because the
        // whole plan can change at once.
        adapter.setPlan(plan);
        adapter.notifyDataSetChanged();

        // The listener is replaced on each updateViews call and reads plan when tapped. It opens
        // the order detail only if order info with an id is present.
        mActivityFreeTravelJourneyCustomizeViewOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plan != null && plan.getData() != null && plan.getData().getOrder_info() != null) {
                    FreeTravelOrderDetailActivity.startIntent(FreeTravelJourneyCustomizeOrderDetailActivity.this, plan.getData().getOrder_info().getOrder_id());
                }
            }
        });


        // The order button is only shown when opened from the plan list; otherwise the content fills to the bottom.
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies mRoot's current constraints, so applyTo changes only the list's bottom
        // edge.
        constraintSet.clone(mRoot);
        int visibility = View.VISIBLE;
        if (FROM_PLAN_LIST.equals(fromSource)) {
            constraintSet.connect(R.id.activity_free_travel_journey_customize_content, ConstraintSet.BOTTOM, R.id.activity_free_travel_journey_customize_view_order_btn_fl, ConstraintSet.TOP);
        } else {
            visibility = View.GONE;
            constraintSet.connect(R.id.activity_free_travel_journey_customize_content, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        constraintSet.applyTo(mRoot);

        // Set after the constraints are applied. It overrides the VISIBLE that the UPDATE_VIEWS
        // branch set just before calling updateViews.
        mActivityFreeTravelJourneyCustomizeViewOrderBtnFl.setVisibility(visibility);
    }
}
