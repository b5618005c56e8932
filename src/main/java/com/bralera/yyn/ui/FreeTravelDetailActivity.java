/*
 * Shows one free-travel plan, loaded either by an existing plan id or by the itinerary input built
 * elsewhere, then splits it into one row per scenic spot, hotel or flight under a zooming banner
 * with a footer whose buttons depend on visitType. onCreate binds views, reads the intent extras
 * in initViews and then calls initListeners, which registers for EventBus and starts requestPlan;
 * that order matters because requestPlan reads planId, travelInput and visitType. The Retrofit
 * callbacks only store planResponse and send message codes to messageHandler, and
 * PlanMessageCallback does all view work: it calls bindPlanData, which may rewrite visitType, and
 * then updateFooter, which reads it. Declining through the footer dialog can call cancelPlan,
 * which posts PlanCancelledEvent and closes the screen.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.facebook.drawee.drawable.ScalingUtils;
import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.event.FinishActivityEvent;
import com.bralera.yyn.event.PlanCancelledEvent;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.cycleview.CycleViewPager;
import com.bralera.yyn.ui.view.ListDialog;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.RecyclerViewHolder;
import com.bralera.yyn.utils.IntentUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class FreeTravelDetailActivity extends BaseActivity {
    /**
     * Codes for the cancel-request loading dialog. (1 << 16) + 1 = 65537 and 65538 sit well above
     * the small codes 2, 4 and 6 that requestPlan sends, so the one switch in PlanMessageCallback
     * can tell them apart.
     */
    private static final int MESSAGE_SHOW_LOADING_DIALOG = (1 << 16) + 1;
    private static final int MESSAGE_HIDE_LOADING_DIALOG = (1 << 16) + 2;
    @BindView(R.id.activity_find_wc_detail_title_bar_center)
    TextView mActivityFindWcDetailTitleBarCenter;
    @BindView(R.id.activity_free_travel_detail_viewpager)
    CycleViewPager mActivityFreeTravelDetailViewpager;
    @BindView(R.id.activity_free_travel_detail_name)
    TextView mActivityFreeTravelDetailName;
    @BindView(R.id.activity_free_travel_detail_recycler_view)
    RecyclerView mActivityFreeTravelDetailRecyclerView;
    @BindView(R.id.activity_free_travel_detail_loading_view)
    LoadingView mActivityFreeTravelDetailLoadingView;
    @BindView(R.id.activity_free_travel_detail_nested_scroll_view)
    HeadZoomNestedScrollView mActivityFreeTravelDetailNestedScrollView;
    @BindView(R.id.activity_free_travel_detail_title_bar)
    RelativeLayout mActivityFreeTravelDetailTitleBar;
    @BindView(R.id.activity_free_travel_detail_title_bar_left)
    AppCompatImageView mActivityFreeTravelDetailTitleBarLeft;
    @BindView(R.id.footer_view)
    OrderDetailFooterView mFooterView;

    /**
     * 从智能线路跳转进来的参数
     */
    private FreeTravelIntelligentInput travelInput;

    /**
     * Body of the last successful request. It is null until then and is replaced on each retry;
     * bindPlanData, buildReformItems, cancelPlan and both footer confirm buttons read it.
     */
    private FreeTravelIntelligentPlanResponse planResponse;

    /**
     * 重构的数据，用于RecyclerView显示
     */
    private FreeTravelIntelligentPlanResponse.ReformPlan reformPlan;

    /**
     * Created once in initViews and refilled by bindPlanData after each successful load.
     */
    private ReformItemAdapter reformAdapter;

    /**
     * 已有计划的ID，不为空时按ID请求计划
     */
    private String planId;

    /**
     * 页面类型：
     * 1=底部显示下一步；
     * 2=底部显示接受/不接受；
     * 0=不显示底部；
     * 非1时，加载完成后按计划状态重新赋值
     */
    private int visitType;
    /**
     * Set once the banner is laid out and stays 0 until then. While it is 0, any nonzero scroll
     * takes the fully opaque branch of the scroll listener, so the alpha division is never reached
     * with a zero divisor.
     */
    private int bannerHeight;
    /**
     * Built only when visitType ends up as 2 in bindPlanData and is null otherwise, which the
     * decline button checks before showing it.
     */
    private ListDialog actionDialog;
    private LoadingDialog loadingDialog;

    /**
     * Stores no plan id, so initViews sets planId to "" and requestPlan sends the input fields
     * instead. The extra keys must match the ones initViews reads.
     */
    public static void startByInput(Context context, int visitType, FreeTravelIntelligentInput travelInput) {
        Intent intent = new Intent(context, FreeTravelDetailActivity.class);
        intent.putExtra("param_free_travel_input", travelInput);
        intent.putExtra("param_visit_type", visitType);
        context.startActivity(intent);
    }

    /**
     * A non-empty planId makes requestPlan fetch the stored plan by id.
     */
    public static void startById(Context context, int visitType, String planId) {
        Intent intent = new Intent(context, FreeTravelDetailActivity.class);
        intent.putExtra("param_id", planId);
        intent.putExtra("param_visit_type", visitType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_detail);
        // Binding must come first because initViews and initListeners use the bound views right
        // away.
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        loadingDialog = LoadingDialog.newInstance();
        travelInput = (FreeTravelIntelligentInput) IntentUtils.getExtra(getIntent(), "param_free_travel_input");
        // A missing id defaults to "", so the emptiness check in requestPlan chooses the input
        // branch. A missing visit type defaults to 0.
        planId = IntentUtils.getString(getIntent().getExtras(), "param_id", "");
        visitType = IntentUtils.getInt(getIntent(), "param_visit_type", 0);

        mActivityFreeTravelDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With its own nested scrolling off, the list moves as part of the outer
        // HeadZoomNestedScrollView, whose scroll position drives the title bar fade.
        mActivityFreeTravelDetailRecyclerView.setNestedScrollingEnabled(false);
        reformAdapter = new ReformItemAdapter(mActivityFreeTravelDetailRecyclerView);
        reformAdapter.setContext(this);
        mActivityFreeTravelDetailRecyclerView.setAdapter(reformAdapter);

        // Posted so that it runs after layout, when getHeight returns the measured banner height;
        // read at this point, the height would still be 0.
        mActivityFreeTravelDetailViewpager.post(new Runnable() {
            @Override
            public void run() {
                bannerHeight = mActivityFreeTravelDetailViewpager.getHeight();
            }
        });
        mActivityFreeTravelDetailViewpager.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mActivityFreeTravelDetailViewpager.setAutoPlay(true);
        mActivityFreeTravelDetailViewpager.setIndicatorAlignment(RelativeLayout.ALIGN_PARENT_RIGHT);
        mActivityFreeTravelDetailNestedScrollView.setZoomView(mActivityFreeTravelDetailViewpager, false);
    }

    /**
     * 拿到请求数据后需要重构一次，将每个ReformItem（即item_free_travel_detail.xml）作为一个列表数据Bean
     */
    private void bindPlanData() {
        // Rows are rebuilt from planResponse before anything else reads reformPlan.
        buildReformItems();
        if (null != planResponse) {
            // Unless the screen was opened in "next step" mode (1), the plan status picks the
            // footer: status 0 gives 2 (accept or decline), and any other status gives 0 (no
            // footer). For example, startById with visitType 0 and a status of 0 ends up as 2.
            // This must happen before updateFooter, which the handler calls next.
            if (planResponse.getData() != null && visitType != 1) {
                if (planResponse.getData().getStatus() == 0) {
                    visitType = 2;
                } else {
                    visitType = 0;
                }
            }

            mActivityFreeTravelDetailName.setText(StringUtils.notNull(planResponse.getData().getTitle()));
            setBanner(planResponse.getData().getBanner());

            reformAdapter.setData(reformPlan.getReformItems());
            reformAdapter.e();

            if (visitType == 2) {
                // List position matters: index 0 is recreate and index 1 is cancel, which the
                // switch in onItemClick relies on.
                ArrayList<String> names = new ArrayList<>();
                names.add(getString(R.string.free_travel_plan_recreate));
                names.add(getString(R.string.free_travel_plan_cancel_requirement));
                actionDialog = ListDialog.newInstance(names);
                actionDialog.setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int id, String name) {
                        switch (id) {
                            case 0:
                                // The plan's type is cast to int for the recreate screen, together
                                // with the current planId.
                                FreeTravelPlanRecreateActivity.start(FreeTravelDetailActivity.this, planId, (int) planResponse.getData().getType());
                                break;
                            case 1:
                                cancelPlan();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    private void initListeners() {
        // Registered here and unregistered in onDestroy, so onFinishActivityEvent can close the
        // screen while it exists.
        EventBus.getDefault().register(this);
        mActivityFreeTravelDetailNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
                // At the top, the bar is transparent with a white back icon and no title. Within
                // the banner, it is white with alpha scrollY / bannerHeight, so 300 px into a 600
                // px banner gives 0.5. Past the banner, it is opaque and shows the title.
                if (scrollY == 0) {
                    mActivityFreeTravelDetailTitleBar.setAlpha(1);
                    mActivityFreeTravelDetailTitleBar.setBackgroundColor(Color.TRANSPARENT);
                    mActivityFreeTravelDetailTitleBarLeft.setImageResource(R.drawable.ic_back_white);
                    mActivityFindWcDetailTitleBarCenter.setText("");
                } else if (scrollY < bannerHeight) {
                    float alpha = scrollY * 1.0f / bannerHeight;
                    mActivityFreeTravelDetailTitleBar.setAlpha(alpha);
                    mActivityFreeTravelDetailTitleBar.setBackgroundColor(Color.WHITE);
                    mActivityFreeTravelDetailTitleBarLeft.setImageResource(R.drawable.ic_back);
                    mActivityFindWcDetailTitleBarCenter.setText("");
                } else {
                    mActivityFreeTravelDetailTitleBar.setAlpha(1);
                    mActivityFreeTravelDetailTitleBar.setBackgroundColor(Color.WHITE);
                    mActivityFreeTravelDetailTitleBarLeft.setImageResource(R.drawable.ic_back);
                    mActivityFindWcDetailTitleBarCenter.setText(R.string.free_travel_detail_title);
                }
            }
        });
        // Retry repeats the same request with the same planId or input.
        mActivityFreeTravelDetailLoadingView.setOnRetryListener(
                new Runnable() {

                    @Override
                    public void run() {
                        requestPlan();
                    }
                });
        requestPlan();
    }

    private void requestPlan() {
        //    如果来自智能线路，我们需要将一些初始的计划排查条件传给服务端，以便服务端给出一个具体的方案给我们
        //    如果来自已生成计划，我们仅需要传递一个planId给服务端拿到具体内容即可
        if (visitType == 1) {
            // The "next step" mode uses the edit-style loading state; the other modes use the
            // plain one.
            mActivityFreeTravelDetailLoadingView.showLoadingForEdit();
        } else {
            mActivityFreeTravelDetailLoadingView.showLoading();
        }

        Call<FreeTravelIntelligentPlanResponse> planCall;
        // A non-empty planId wins even when travelInput was also passed.
        if (!TextUtils.isEmpty(planId)) {
            planCall = ApiClient.getService().getFreeTravelIntelligentPlan(planId);
        } else {
            // The three booleans are sent as 1 or 0, and the stay list is sent as a single JSON
            // string.
            planCall = ApiClient.getService().getFreeTravelPlan(travelInput.getStart(), travelInput.getStart_date(), travelInput.getStart_city_name(),
                    travelInput.getEnd(), travelInput.getEnd_date(), travelInput.getEnd_city_name(), new Gson().toJson(travelInput.getStay()),
                    travelInput.isAir_ticket() ? 1 : 0, travelInput.isScenic_ticket() ? 1 : 0, travelInput.isHotel() ? 1 : 0,
                    travelInput.getAdult(), travelInput.getChild(), travelInput.getBudget(), travelInput.getRoom_num());
        }

        // No callback touches views. Success stores the body and sends 6, and network errors send
        // 4. A failure response sends 2 with the Response as obj for showError. A data error also
        // sends 2 but with no obj, so the handler then passes null to showError.
        planCall.enqueue(new ApiCallback<FreeTravelIntelligentPlanResponse>() {
            @Override
            protected void onSuccess(Call<FreeTravelIntelligentPlanResponse> call, Response<FreeTravelIntelligentPlanResponse> response) {
                super.onSuccess(call, response);
                planResponse = response.body();
                messageHandler.sendEmptyMessage(6);
            }

            @Override
            protected void onFailureResponse(Call<FreeTravelIntelligentPlanResponse> call, Response<FreeTravelIntelligentPlanResponse> response) {
                super.onFailureResponse(call, response);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                messageHandler.sendMessage(msg);
            }

            @Override
            protected void onNetworkError(Call<FreeTravelIntelligentPlanResponse> call, Throwable tr) {
                super.onNetworkError(call, tr);
                messageHandler.sendEmptyMessage(4);
            }

            @Override
            protected void onDataError(Call<FreeTravelIntelligentPlanResponse> call, Response<FreeTravelIntelligentPlanResponse> response) {
                super.onDataError(call, response);
                messageHandler.sendEmptyMessage(2);
            }
        });
    }

    private void cancelPlan() {
        // Returns quietly when there is no plan data, because the request needs its req_id.
        if (planResponse.getData() == null) {
            return;
        }

        // The dialog is shown before the request, and every outcome below hides it again.
        messageHandler.sendEmptyMessage(MESSAGE_SHOW_LOADING_DIALOG);
        ApiClient.getService().cancelFreeTravelRequest(planResponse.getData().getReq_id())
                .enqueue(new ApiCallback<NetResponse>() {
                    @Override
                    protected void onSuccess(Call<NetResponse> call, Response<NetResponse> response) {

                        TipsToast.INSTANCE.show(R.string.toast_cancel_success);
                        messageHandler.sendEmptyMessage(MESSAGE_HIDE_LOADING_DIALOG);
                        // Lets other screens that subscribe to PlanCancelledEvent react before
                        // this one finishes.
                        EventBus.getDefault().post(new PlanCancelledEvent());
                        finish();
                    }

                    @Override
                    protected void onFailureResponse(Call<NetResponse> call, Response<NetResponse> response) {

                        // Uses the server's message when the body has one and falls back to the
                        // generic failure text otherwise.
                        if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                            TipsToast.INSTANCE.show(response.body().getMsg());
                        } else {
                            TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
                        }
                        messageHandler.sendEmptyMessage(MESSAGE_HIDE_LOADING_DIALOG);
                    }

                    @Override
                    protected void onNetworkError(Call<NetResponse> call, Throwable tr) {

                        TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                        messageHandler.sendEmptyMessage(MESSAGE_HIDE_LOADING_DIALOG);
                    }
                });
    }

    /**
     * 重构计划item，每个景区、酒店、航班拆为一个item，每天的标题和日期只放在当天第一个item上
     */
    private void buildReformItems() {
        // A fresh ReformPlan on every call keeps a retry from adding rows to the old ones. Within
        // a day, the rows keep the order of item_list. For example, a day holding a scenics item
        // with two spots and then a hotel gives three rows, and only the first carries the day
        // title and date.
        reformPlan = new FreeTravelIntelligentPlanResponse.ReformPlan();
        for (FreeTravelIntelligentPlanResponse.Plan plan : planResponse.getData().getPlan()) { //一天plan
            // Reset for each day, so each day's header lands on that day's first row.
            boolean isFirst = true;
            for (FreeTravelIntelligentPlanResponse.Item item : plan.getItem_list()) { //每天的item_list有scenic、hotel、flight
                // Types are matched exactly. An item of any other type adds no row, and a day with
                // no matching item adds no header.
                if (item.getItem_type().equals("scenics")) {
                    //假如多个景区，每个景区拆开为一个item
                    for (FreeTravelIntelligentPlanResponse.Scenics scenics : item.getScenics()) {
                        FreeTravelIntelligentPlanResponse.ReformItem reformItem = new FreeTravelIntelligentPlanResponse.ReformItem();
                        if (isFirst) {
                            reformItem.setPtitle(plan.getTitle());
                            reformItem.setDate(plan.getDate());
                            isFirst = false;
                        }
                        reformItem.setTitle(item.getTitle());
                        reformItem.setItem_type(item.getItem_type());
                        reformItem.setScenics(scenics);
                        reformPlan.addReformItems(reformItem);
                    }
                }

                if (item.getItem_type().equals("hotel")) {
                    FreeTravelIntelligentPlanResponse.ReformItem reformItem = new FreeTravelIntelligentPlanResponse.ReformItem();
                    if (isFirst) {
                        reformItem.setPtitle(plan.getTitle());
                        reformItem.setDate(plan.getDate());
                        isFirst = false;
                    }
                    reformItem.setTitle(item.getTitle());
                    reformItem.setItem_type(item.getItem_type());
                    reformItem.setHotel(item.getHotel());
                    reformPlan.addReformItems(reformItem);
                }

                if (item.getItem_type().equals("flight")) {
                    FreeTravelIntelligentPlanResponse.ReformItem reformItem = new FreeTravelIntelligentPlanResponse.ReformItem();
                    if (isFirst) {
                        reformItem.setPtitle(plan.getTitle());
                        reformItem.setDate(plan.getDate());
                        isFirst = false;
                    }
                    reformItem.setTitle(item.getTitle());
                    reformItem.setItem_type(item.getItem_type());
                    reformItem.setFlight(item.getFlight());
                    reformPlan.addReformItems(reformItem);
                }
            }
        }


    }

    @OnClick({R.id.activity_free_travel_detail_title_bar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_free_travel_detail_title_bar_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void setBanner(List<String> banners) {
        // With fewer than one banner, the pager is left as it was.
        int dataSize = ListUtils.size(banners);
        if (dataSize < 1) {
            return;
        }
        // At most ten images are shown: 14 URLs become the first 10 via subList.
        mActivityFreeTravelDetailViewpager.setData(dataSize > 10 ? banners.subList(0, 10) : banners);
    }

    private void updateFooter(boolean show) {
        // The footer is hidden when asked or when visitType is 0. It reads visitType and
        // actionDialog, so it has to run after bindPlanData has set them.
        if (!show || visitType == 0) {
            mFooterView.setVisibility(View.GONE);
            return;
        }

        mFooterView.setVisibility(View.VISIBLE);
        switch (visitType) {
            case 1:
                // Mode 1 shows a single "next step" button that opens the confirm screen with the
                // whole planResponse.
                mFooterView.setSingleButton(getString(R.string.next_step), true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FreeTravelDetailConfirmActivity.start(FreeTravelDetailActivity.this, planResponse);
                            }
                        });
                break;
            case 2:
                // Mode 2 shows decline on the left, which opens the recreate or cancel dialog, and
                // accept on the right, which opens the same confirm screen as "next step".
                mFooterView.setLeftButton(getString(R.string.free_travel_plan_not_receive), false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (actionDialog != null) {
                                    actionDialog.show(e(), "");
                                }
                            }
                        });
                mFooterView.setRightButton(getString(R.string.free_travel_plan_receive), true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FreeTravelDetailConfirmActivity.start(FreeTravelDetailActivity.this, planResponse);
                            }
                        });
                break;
            default:
                break;
        }
    }


    /**
     * The class is static and so has no outer activity; it keeps the Context from setContext,
     * which has to be set before any row binds because bindItem and formatDuration read strings
     * through it.
     */
    private static class ReformItemAdapter extends BaseRecyclerAdapter<FreeTravelIntelligentPlanResponse.ReformItem> {

        private Context context;

        ReformItemAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }


        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        protected int getItemLayoutId(int type) {
            return R.layout.item_free_travel_detail;
        }

        @Override
        protected void bindItem(RecyclerViewHolder holder, FreeTravelIntelligentPlanResponse.ReformItem item, int position, int type) {
            // The day header shows only on rows with a ptitle, which buildReformItems sets on each
            // day's first row alone.
            if (TextUtils.isEmpty(item.getPtitle())) {
                holder.getView(R.id.item_free_travel_detail_title_container).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.item_free_travel_detail_title_container).setVisibility(View.VISIBLE);
                holder.findView(R.id.item_free_travel_detail_title_name, TextView.class).setText(item.getPtitle());
                holder.findView(R.id.item_free_travel_detail_title_date, TextView.class).setText(item.getDate());
            }
            holder.findView(R.id.item_free_travel_detail_name, TextView.class).setText(item.getTitle());
            // Both cards are hidden first because holders are recycled; otherwise a row could keep
            // the card of the row it showed before. Then the one matching the item type is turned
            // back on.
            holder.getView(R.id.item_free_travel_detail_air_card).setVisibility(View.GONE);
            holder.getView(R.id.item_free_travel_detail_common_card).setVisibility(View.GONE);

            if (item.getItem_type().equals("flight")) {
                String lengthOfDial = formatDuration(item.getFlight().getDept_date_time(), item.getFlight().getArrv_date_time());
                holder.getView(R.id.item_free_travel_detail_air_card).setVisibility(View.VISIBLE);
                // The flight card's title slot holds the flight duration, and the two times are
                // shown as HH:mm.
                holder.findView(R.id.item_free_travel_detail_air_card_name, TextView.class)
                        .setText(formatDuration(item.getFlight().getDept_date_time(), item.getFlight().getArrv_date_time()));
                holder.findView(R.id.item_free_travel_detail_air_card_img, AsyncImageView.class)
                        .setUrl(item.getFlight().getAirline_icon());
                holder.findView(R.id.item_free_travel_detail_air_card_air_name, TextView.class)
                        .setText(item.getFlight().getFlight_name());

                holder.findView(R.id.item_free_travel_detail_air_card_start_time, TextView.class)
                        .setText(formatTimestamp(item.getFlight().getDept_date_time(), "HH:mm"));
                holder.findView(R.id.item_free_travel_detail_air_card_start_city, TextView.class)
                        .setText(item.getFlight().getDept_city_name());
                holder.findView(R.id.item_free_travel_detail_air_card_start_air_port, TextView.class)
                        .setText(item.getFlight().getDept_airport_name());

                holder.findView(R.id.item_free_travel_detail_air_card_end_time, TextView.class)
                        .setText(formatTimestamp(item.getFlight().getArrv_date_time(), "HH:mm"));
                holder.findView(R.id.item_free_travel_detail_air_card_end_city, TextView.class)
                        .setText(item.getFlight().getArrv_city_name());
                holder.findView(R.id.item_free_travel_detail_air_card_end_air_port, TextView.class)
                        .setText(item.getFlight().getArrv_airport_name());
            }

            // Hotels and scenic spots share one card layout and differ only in the texts filled
            // in.
            if (item.getItem_type().equals("hotel") || item.getItem_type().equals("scenics")) {
                holder.getView(R.id.item_free_travel_detail_common_card).setVisibility(View.VISIBLE);
                if (item.getItem_type().equals("hotel")) {
                    holder.findView(R.id.item_free_travel_detail_common_card_name, TextView.class).setText(context.getString(R.string.hotel_home_title));
                    holder.findView(R.id.item_free_travel_detail_common_card_img, AsyncImageView.class)
                            .setUrl(item.getHotel().getCover_image_url());
                    holder.findView(R.id.item_free_travel_detail_common_card_right_first_line, TextView.class)
                            .setText(item.getHotel().getHotel_name());
                    holder.findView(R.id.item_free_travel_detail_common_card_right_second_line, TextView.class)
                            .setText(item.getHotel().getRoom_name());
                    holder.findView(R.id.item_free_travel_detail_common_card_bottom_first_line, TextView.class)
                            .setText(String.format(context.getString(R.string.free_travel_detail_arrival_date),
                                    formatTimestamp(item.getHotel().getArrival_date(), null)));
                    holder.findView(R.id.item_free_travel_detail_common_card_bottom_second_line, TextView.class)
                            .setText(String.format(context.getString(R.string.free_travel_detail_departure_date),
                                    formatTimestamp(item.getHotel().getDeparture_date(), null)));
                } else {
                    holder.findView(R.id.item_free_travel_detail_common_card_name, TextView.class)
                            .setText(context.getString(R.string.free_travel_detail_an_admission_ticket));
                    holder.findView(R.id.item_free_travel_detail_common_card_img, AsyncImageView.class)
                            .setUrl(item.getScenics().getPic());
                    holder.findView(R.id.item_free_travel_detail_common_card_right_first_line, TextView.class)
                            .setText(item.getScenics().getScenic_name());
                    // The second right line shows the spot's grade; the bottom lines show the use
                    // date and the business hours string as given.
                    holder.findView(R.id.item_free_travel_detail_common_card_right_second_line, TextView.class)
                            .setText(item.getScenics().getGrade());
                    holder.findView(R.id.item_free_travel_detail_common_card_bottom_first_line, TextView.class)
                            .setText(String.format(context.getString(R.string.free_travel_detail_scenics_use_time),
                                    formatTimestamp(item.getScenics().getUse_time(), null)));
                    holder.findView(R.id.item_free_travel_detail_common_card_bottom_second_line, TextView.class)
                            .setText(String.format(context.getString(R.string.free_travel_detail_scenics_busi_time),
                                    item.getScenics().getBusi_time()));
                }
            }
        }

        /**
         * 格式化飞行时间
         *
         * @param startMills 起飞时间（秒）
         * @param endMills   降落时间（秒）
         * @return 飞行时长文案
         */
        private String formatDuration(long startMills, long endMills) {
            // Both times are in seconds. For example, 9000 s gives hour 2 and min 30, which uses
            // the two-value string. 7200 s gives min 0, which uses the hours-only string. Leftover
            // seconds are dropped by integer division.
            long lengthOfDial = endMills - startMills;
            String format = "";
            try {
                long hour = lengthOfDial / 60 / 60;
                long min = (lengthOfDial - hour * 60 * 60) / 60;
                if (min == 0) {
                    format = String.format(context.getString(R.string.free_travel_detail_length_of_flight_tidy), hour);
                } else {
                    format = String.format(context.getString(R.string.free_travel_detail_length_of_flight), hour, min);
                }
            } catch (Exception e) {
                format = String.format(context.getString(R.string.free_travel_detail_length_of_flight), 0, 0);
            }
            return format;
        }

        private String formatTimestamp(long timestamp, String mode) {
            Date date;//用时间戳生成date
            // The seconds are multiplied by 1000 for Date's milliseconds. The result is formatted
            // in the device's default locale and time zone, with a new formatter on every call.
            date = new Date(timestamp * 1000);
            String format = TextUtils.isEmpty(mode) ? "yyyy年MM月dd日" : mode;
            //转化时间格式
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            //输出格式化后的时间
            return sdf.format(date);
        }
    }

    /**
     * 消息处理
     */
    class PlanMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            try {
                switch (message.what) {
                    case 6: // 数据填充
                        mActivityFreeTravelDetailLoadingView.hide();
                        mActivityFreeTravelDetailNestedScrollView.setVisibility(View.VISIBLE);
                        bindPlanData();
                        updateFooter(true);
                        break;
                    case 4: // 请求失败
                        mActivityFreeTravelDetailLoadingView.showNetworkError();
                        break;
                    case 2: // 数据错误
                        mActivityFreeTravelDetailNestedScrollView.setVisibility(View.GONE);
                        // In "next step" mode, a failed plan shows the edit result, whose action
                        // closes the screen so the input can be changed; the other modes show the
                        // error from the response.
                        if (visitType == 1) {
                            mActivityFreeTravelDetailLoadingView.showResultEdit();
                            mActivityFreeTravelDetailLoadingView.setOnResultEditListener(new LoadingView.ResultEditListener() {
                                @Override
                                public void onResultEdit() {
                                    finish();
                                }
                            });
                        } else {
                            // obj is a Response only when the failure callback sent it; after a
                            // data error it is null.
                            Response<FreeTravelIntelligentPlanResponse> response = (Response<FreeTravelIntelligentPlanResponse>) message.obj;
                            mActivityFreeTravelDetailLoadingView.showError(response);
                        }
                        break;
                    case MESSAGE_SHOW_LOADING_DIALOG: // 显示Loading
                        if (loadingDialog != null) {
                            loadingDialog.show(e(), "");
                        }
                        break;
                    case MESSAGE_HIDE_LOADING_DIALOG: // 隐藏Loading
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                debug.log.ErrorLogger.log(e);
            }
            return true;
        }
    }

    /**
     * Created with the activity; its callback is an inner class, so it uses this activity's views
     * and fields.
     */
    WeakHandler messageHandler = new WeakHandler(new PlanMessageCallback());

    @Subscribe
    public void onFinishActivityEvent(FinishActivityEvent event) {
        // Any FinishActivityEvent posted while the screen is registered closes it.
        if (null != event) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListeners.
        EventBus.getDefault().unregister(this);
    }
}
