/*
 * Shows the detail page of one free-travel plan and lets the user accept it, move to the next
 * step, or recreate or cancel it. request() fetches the plan either by plan id or by building it
 * from the passed input, and each network outcome is posted as a numbered message to a WeakHandler
 * whose MessageCallback updates the screen. On success, initData flattens the day-by-day plan into
 * one row per scenic ticket, hotel or flight for the adapter, fills the title and banner, and
 * updateFooter then picks the footer buttons from visitType. A scroll listener fades the title bar
 * in as the banner scrolls away. cancelPlan wraps its own request in show and hide loading-dialog
 * messages, and on success posts a RefreshListEvent and closes the screen.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.facebook.drawee.drawable.ScalingUtils;
import com.bralera.yyn.R;
import com.bralera.yyn.event.ScrollStateEvent;
import com.bralera.yyn.event.RefreshListEvent;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.CommonListDialog;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the fetched plan, the row list built from it and visitType as shared state between the
 * network callbacks, the handler and the click listeners.
 */
public class FreeTravelDetailActivity extends BaseActivity {

    @BindView(R.id.activity_free_travel_detail_loading_view)
    LoadingView mActivityFreeTravelDetailLoadingView;
    @BindView(R.id.activity_find_free_travel_detail_title_bar_center)
    TextView mActivityFindWcDetailTitleBarCenter;

    @BindView(R.id.activity_free_travel_detail_nested_scroll_view)
    HeadZoomNestedScrollView mActivityFreeTravelDetailNestedScrollView;

    @BindView(R.id.activity_free_travel_detail_viewpager)
    CycleImageViewPager mActivityFreeTravelDetailViewpager;

    @BindView(R.id.activity_free_travel_detail_title_bar)
    RelativeLayout mActivityFreeTravelDetailTitleBar;

    @BindView(R.id.activity_free_travel_detail_title_bar_left)
    AppCompatImageView mActivityFreeTravelDetailTitleBarLeft;

    @BindView(R.id.activity_free_travel_detail_name)
    TextView mActivityFreeTravelDetailName;

    @BindView(R.id.activity_free_travel_detail_recyler_view)
    RecyclerView mActivityFreeTravelDetailRecyclerView;

    @BindView(R.id.activity_free_travel_detail_footer)
    OrderDetailFooterView mFooterView;

    private FreeTravelDetailAdapter adapter;


    /**
     * Every UI change after a request goes through this handler with a message code: 2 for
     * failure, 4 for no network, 6 for success, 65537 to show the loading dialog and 65538 to
     * dismiss it.
     */
    WeakHandler handler = new WeakHandler(new MessageCallback());
    /**
     * Only read when planId is empty, in which case request() dereferences it to build the
     * generate-plan call, so it must be non-null on that path.
     */
    private FreeTravelIntelligentInput input;

    /**
     * Set in onSuccessCallback before message 6 is sent, and later read by initData,
     * buildReformItems, the footer buttons, the option dialog and cancelPlan.
     */
    private FreeTravelIntelligentPlanResponse planResponse;
    /**
     * Rebuilt from scratch on every buildReformItems call; its rows are what the adapter receives.
     */
    private FreeTravelIntelligentPlanResponse.ReformPlan reformPlan;
    private CommonListDialog optionDialog;
    /**
     * Stays 0 until the posted runnable in initView reads the banner height; the scroll listener
     * uses it as the distance over which the title bar fades in.
     */
    private int adjustedTitleBarHeight;
    /**
     * Defaults to an empty string when the extra is absent, and a non-empty value makes request()
     * use the detail endpoint instead of plan generation.
     */
    private String planId;

    /**
     * Read from the intent and possibly overwritten in initData: a value of 1 is kept, and
     * otherwise it becomes 2 or 0 from the plan status. It drives the loading style, the failure
     * screen and which footer buttons appear.
     */
    private int visitType = 0; //visitType 默认0 无操作
    private LoadingDialog loadingDialog;


    /**
     * Sends no plan id, so planId later resolves to "" and the plan is generated from the given
     * input.
     */
    public static void startIntent(Context context, int visitType, FreeTravelIntelligentInput input) {
        Intent intent = new Intent(context, FreeTravelDetailActivity.class);
        intent.putExtra("param_free_travel_input", input);
        intent.putExtra("param_visit_type", visitType);
        context.startActivity(intent);
    }

    /**
     * Sends no input, so the plan is loaded by id through the detail endpoint.
     */
    public static void startIntent(Context context, int visitType, String planId) {
        Intent intent = new Intent(context, FreeTravelDetailActivity.class);
        intent.putExtra("param_id", planId);
        intent.putExtra("param_visit_type", visitType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView and initListener run, because both use the bound
        // fields, and initListener also starts the first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_detail);
        ButterKnife.bind(this);

        initView();
        initListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initListener so the bus holds no reference to a
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null ScrollStateEvent posted on the default bus closes this screen.
     */
    @Subscribe
    public void onFinishActivityEvent(ScrollStateEvent scrollStateEvent) {
        if (scrollStateEvent != null) {
            finish();
        }
    }

    @OnClick({R.id.activity_free_travel_detail_title_bar_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.activity_free_travel_detail_title_bar_left) {
            finish();
        }
    }

    /**
     * initView
     */
    private void initView() {
        loadingDialog = LoadingDialog.newInstance();
        input = (FreeTravelIntelligentInput) BundleExtraUtils.getParcelableExtra(getIntent(), "param_free_travel_input");
        planId = BundleExtraUtils.getString(getIntent().getExtras(), "param_id", "");
        visitType = BundleExtraUtils.getIntExtra(getIntent(), "param_visit_type", 0);
        mActivityFreeTravelDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the outer NestedScrollView, so it is made to scroll with its parent
        // rather than on its own.
        mActivityFreeTravelDetailRecyclerView.setNestedScrollingEnabled(false);
        adapter = new FreeTravelDetailAdapter(mActivityFreeTravelDetailRecyclerView);
        adapter.setContext(this);
        mActivityFreeTravelDetailRecyclerView.setAdapter(adapter);
        mActivityFreeTravelDetailViewpager.post(new Runnable() {
            @Override
            public void run() {
                adjustedTitleBarHeight = mActivityFreeTravelDetailViewpager.getHeight();
            }
        });
        mActivityFreeTravelDetailViewpager.setDefaultImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mActivityFreeTravelDetailViewpager.setAutoPlay(true);
        mActivityFreeTravelDetailViewpager.setIndicatorAlignment(RelativeLayout.ALIGN_PARENT_RIGHT);
        mActivityFreeTravelDetailNestedScrollView.setTarget(mActivityFreeTravelDetailViewpager, false);

    }

    /**
     * initListener
     */
    private void initListener() {
        EventBus.getDefault().register(this);
        mActivityFreeTravelDetailNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top the bar has a transparent background, a white back icon and no
                // title. Between the top and the banner height it is white with a dark icon and
                // its alpha follows scroll progress. Past the banner it is fully opaque and shows
                // the title. While adjustedTitleBarHeight is still 0, any non-zero scroll goes
                // straight to the last branch.
                if (scrollY == 0) {
                    mActivityFreeTravelDetailTitleBar.setAlpha(1.0f);
                    mActivityFreeTravelDetailTitleBar.setBackgroundColor(0);
                    mActivityFreeTravelDetailTitleBarLeft.setImageResource(R.drawable.ic_back_white);
                    mActivityFindWcDetailTitleBarCenter.setText("");
                } else if (scrollY < adjustedTitleBarHeight) {
                    // Fraction of the banner scrolled past. For example, with a banner 600 px
                    // high, scrollY 150 gives 150 / 600 = 0.25 alpha, and scrollY 450 gives 0.75.
                    float per = (scrollY * 1.0f) / (adjustedTitleBarHeight * 1.0f);
                    mActivityFreeTravelDetailTitleBar.setAlpha(per);
                    mActivityFreeTravelDetailTitleBar.setBackgroundColor(0xffffffff);
                    mActivityFreeTravelDetailTitleBarLeft.setImageResource(R.drawable.ic_back);
                    mActivityFindWcDetailTitleBarCenter.setText("");
                } else {
                    mActivityFreeTravelDetailTitleBar.setAlpha(1.00f);
                    mActivityFreeTravelDetailTitleBar.setBackgroundColor(0xffffffff);
                    mActivityFreeTravelDetailTitleBarLeft.setImageResource(R.drawable.ic_back);
                    mActivityFindWcDetailTitleBarCenter.setText(R.string.free_travel_detail_title);
                }

            }
        });

        // Retrying from the loading view repeats the same request with the same planId or input.
        mActivityFreeTravelDetailLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });
        request();
    }

    /**
     * 请求数据
     */
    private void request() {
        if (visitType == 1) {
            mActivityFreeTravelDetailLoadingView.showItineraryLoading();
        } else {
            mActivityFreeTravelDetailLoadingView.showLoading();
        }
        Call<FreeTravelIntelligentPlanResponse> intelligentPlan;
        if (!TextUtils.isEmpty(planId)) {
            intelligentPlan = ApiServices.getApiService().getFreeTravelPlanDetail(planId);
        } else {
            // Booleans in the input are sent as 1 or 0, and the stay list is serialized to JSON
            // with CodeUtil.toJson2 before the call.
            intelligentPlan = ApiServices.getApiService().getFreeTravelPlan(input.getStart(), input.getStart_date(), input.getStart_city_name(), input.getEnd(), input.getEnd_date(), input.getEnd_city_name(), CodeUtil.toJson2(input.getStay()), input.isAir_ticket() ? 1 : 0, input.isScenic_ticket() ? 1 : 0, input.isHotel() ? 1 : 0, input.getAdult(), input.getChild(), input.getBudget(), input.getRoom_num());
        }
        intelligentPlan.enqueue(new NetCallback<FreeTravelIntelligentPlanResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<FreeTravelIntelligentPlanResponse> call, @Nullable Response<FreeTravelIntelligentPlanResponse> response) {
                super.onFailureCallback(call, response);
                Message message = new Message();
                message.what = 2;
                // The response, which may be null here, travels in msg.obj so that case 2 can pass
                // it to showResponseError.
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FreeTravelIntelligentPlanResponse> call, @NonNull Throwable throwable) {
                super.onHandledNoNetWorkCallback(call, throwable);
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<FreeTravelIntelligentPlanResponse> call, @NonNull Response<FreeTravelIntelligentPlanResponse> response) {
                super.onLoginStateFailture(call, response);
                // Sends code 2 with no obj, so the failure handler receives a null response in
                // this case.
                handler.sendEmptyMessage(2);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<FreeTravelIntelligentPlanResponse> call, @NonNull Response<FreeTravelIntelligentPlanResponse> response) {
                super.onSuccessCallback(call, response);
                // The body is stored before messaging so initData can read it. A null body or null
                // data is treated as a failure instead of a success.
                planResponse = response.body();
                if (planResponse == null || planResponse.getData() == null) {
                    handler.sendEmptyMessage(2);
                    return;
                }
                handler.sendEmptyMessage(6);
            }
        });
    }

    /**
     * Runs only from message 6, which is sent after data has been checked as non-null, because
     * buildReformItems dereferences planResponse.getData() before the null check below.
     */
    private void initData() {
        buildReformItems();

        if (planResponse != null) {

            // Unless visitType is 1, status 0 switches it to 2 and any other status to 0. For
            // example, opened with visitType 0 and status 0, the footer later shows the two-button
            // layout.
            if (planResponse.getData() != null && visitType != 1) {
                if (planResponse.getData().getStatus() == 0) {
                    visitType = 2;
                } else {
                    visitType = 0;
                }
            }

            mActivityFreeTravelDetailName.setText(FormatUtils.nullToEmpty(planResponse.getData().getTitle()));
            setBanner(planResponse.getData().getBanner());
            // addDataList adds the freshly built rows to the adapter's data before the full
            // refresh.
            adapter.addDataList(reformPlan.getReformItems());
            adapter.notifyDataSetChanged();
            // The option dialog exists only for visitType 2, and the footer's left button shows it
            // only when it is non-null.
            if (visitType == 2) {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(getString(R.string.free_travel_plan_recreate));
                strings.add(getString(R.string.free_travel_plan_cancel_requirement));
                optionDialog = CommonListDialog.createWithData(strings);
                optionDialog.setItemListener(new CommonListDialog.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position, String spot) {
                        // Position 0 opens the recreate screen with planId and the plan type cast
                        // to int. Position 1 runs cancelPlan, and any other position does nothing.
                        switch (position) {
                            case 0: {
                                FreeTravelPlanRecreateActivity.startIntent(FreeTravelDetailActivity.this, planId, (int) planResponse.getData().getType());
                                break;
                            }
                            case 1: {
                                cancelPlan();
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                });
            }

        }


    }

    /**
     * 设置banner
     *
     * @param imagePaths
     */
    private void setBanner(List<String> imagePaths) {
        int size = ListUtils.size(imagePaths);
        if (size < 1) {
            return;
        }
        imagePaths = size > 10 ? imagePaths.subList(0, 10) : imagePaths;
        mActivityFreeTravelDetailViewpager.setData(imagePaths);
    }

    /**
     * 更改Footer
     */
    private void updateFooter(boolean enable) {
        if (!enable || visitType == 0) {
            mFooterView.setVisibility(View.GONE);
            return;
        }
        mFooterView.setVisibility(View.VISIBLE);

        switch (visitType) {
            case 1: {
                mFooterView.setOneButton(getString(R.string.next_step), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole fetched response is passed on to the confirm screen.
                        FreeTravelDetailConfirmActivity.startIntent(FreeTravelDetailActivity.this, planResponse);
                    }
                });

                break;
            }
            case 2: {
                mFooterView.setLeftButton(getString(R.string.free_travel_plan_not_receive), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionDialog != null) {
                            optionDialog.show(getSupportFragmentManager(), "");
                        }
                    }
                });
                mFooterView.setRightButton(getString(R.string.free_travel_plan_receive), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FreeTravelDetailConfirmActivity.startIntent(FreeTravelDetailActivity.this, planResponse);
                    }
                });
                break;
            }
            default: {
                break;
            }

        }


    }

    /**
     * Does nothing when data is null. Otherwise it shows the loading dialog, cancels by the plan's
     * req_id, and sends 65538 in every outcome so the dialog is always dismissed.
     */
    private void cancelPlan() {
        if (planResponse.getData() == null) {
            return;
        }
        handler.sendEmptyMessage(65537);
        ApiServices.getApiService().cancelTravelReq(planResponse.getData().getReq_id()).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                // Prefers the server's message when the failed response carries one, and falls
                // back to a generic cancel-failure text.
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
                }
                handler.sendEmptyMessage(65538);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                handler.sendEmptyMessage(65538);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                TipsToast.INSTANCE.show(R.string.toast_cancel_success);
                handler.sendEmptyMessage(65538);
                // Other screens listening for RefreshListEvent are told to reload before this one
                // closes.
                EventBus.getDefault().post(new RefreshListEvent());
                finish();

            }
        });

    }


    /**
     * 整理数据结构
     */
    private void buildReformItems() {
        reformPlan = new FreeTravelIntelligentPlanResponse.ReformPlan();
        for (FreeTravelIntelligentPlanResponse.Plan plan : planResponse.getData().getPlan()) {
            // Reset per day, so each day's header lands on its own first row, whichever item type
            // that row comes from.
            int firstParent = 1;
            for (FreeTravelIntelligentPlanResponse.Item item : plan.getItem_list()) {
                if (item.getItem_type().equals("scenics")) {
                    for (FreeTravelIntelligentPlanResponse.Scenics scenics : item.getScenics()) {
                        FreeTravelIntelligentPlanResponse.ReformItem reformItem = new FreeTravelIntelligentPlanResponse.ReformItem();
                        if (firstParent == 1) {
                            reformItem.setPtitle(plan.getTitle());
                            reformItem.setDate(plan.getDate());
                            firstParent = 0;

                        }
                        reformItem.setTitle(item.getTitle());
                        reformItem.setItem_type(item.getItem_type());
                        reformItem.setScenics(scenics);
                        reformPlan.addReformItems(reformItem);
                    }
                }

                if (item.getItem_type().equals("hotel")) {
                    FreeTravelIntelligentPlanResponse.ReformItem reformItem = new FreeTravelIntelligentPlanResponse.ReformItem();
                    if (firstParent == 1) {
                        reformItem.setPtitle(plan.getTitle());
                        reformItem.setDate(plan.getDate());
                        firstParent = 0;
                    }
                    reformItem.setTitle(item.getTitle());
                    reformItem.setItem_type(item.getItem_type());
                    reformItem.setHotel(item.getHotel());
                    reformPlan.addReformItems(reformItem);
                }

                if (item.getItem_type().equals("flight")) {
                    FreeTravelIntelligentPlanResponse.ReformItem reformItem = new FreeTravelIntelligentPlanResponse.ReformItem();
                    if (firstParent == 1) {
                        reformItem.setPtitle(plan.getTitle());
                        reformItem.setDate(plan.getDate());
                        firstParent = 0;
                    }
                    reformItem.setTitle(item.getTitle());
                    reformItem.setItem_type(item.getItem_type());
                    reformItem.setFlight(item.getFlight());
                    reformPlan.addReformItems(reformItem);
                }
            }

        }


    }

    /**
     * 适配器
     */
    private static class FreeTravelDetailAdapter extends BaseListAdapter<FreeTravelIntelligentPlanResponse.ReformItem> {
        private Context context;

        FreeTravelDetailAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        /**
         * Needed for string lookups in onBindViewHolderImp and formatFlightDuration, so it must be
         * set before the first bind, as initView does right after construction.
         */
        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_free_travel_detail;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, FreeTravelIntelligentPlanResponse.ReformItem data, int position, int itemViewType) {
            // The day header shows only on rows that buildReformItems gave a ptitle, meaning the
            // first row of each day.
            if (TextUtils.isEmpty(data.getPtitle())) {
                holder.getView(R.id.item_free_travel_detail_title_container).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.item_free_travel_detail_title_container).setVisibility(View.VISIBLE);
                holder.getView(R.id.item_free_travel_detail_title_name, TextView.class).setText(data.getPtitle());
                holder.getView(R.id.item_free_travel_detail_title_date, TextView.class).setText(data.getDate());
            }

            holder.getView(R.id.item_free_travel_detail_name, TextView.class).setText(data.getTitle());
            // Both cards are reset first, because a reused holder may still show the card of
            // another type.
            holder.getView(R.id.item_free_travel_detail_air_card).setVisibility(View.GONE);
            holder.getView(R.id.item_free_travel_detail_common_card).setVisibility(View.GONE);

            if (data.getItem_type().equals("flight")) {
                String duration = formatFlightDuration(data.getFlight().getDept_date_time(), data.getFlight().getArrv_date_time());
                holder.getView(R.id.item_free_travel_detail_air_card).setVisibility(View.VISIBLE);
                // The flight card's name line shows the computed duration text, not the flight
                // name, which goes to the line below.
                holder.getView(R.id.item_free_travel_detail_air_card_name, TextView.class).setText(formatFlightDuration(data.getFlight().getDept_date_time(), data.getFlight().getArrv_date_time()));
                holder.getView(R.id.item_free_travel_detail_air_card_img, AsyncImageView.class).setUrl(data.getFlight().getAirline_icon());
                holder.getView(R.id.item_free_travel_detail_air_card_air_name, TextView.class).setText(data.getFlight().getFlight_name());
                // Times are epoch seconds, so they are formatted through formatDate as hours and
                // minutes in the default locale.
                holder.getView(R.id.item_free_travel_detail_air_card_start_time, TextView.class).setText(formatDate(data.getFlight().getDept_date_time(), "HH:mm"));
                holder.getView(R.id.item_free_travel_detail_air_card_start_city, TextView.class).setText(data.getFlight().getDept_city_name());
                holder.getView(R.id.item_free_travel_detail_air_card_start_air_port, TextView.class).setText(data.getFlight().getDept_airport_name());
                holder.getView(R.id.item_free_travel_detail_air_card_end_time, TextView.class).setText(formatDate(data.getFlight().getArrv_date_time(), "HH:mm"));
                holder.getView(R.id.item_free_travel_detail_air_card_end_city, TextView.class).setText(data.getFlight().getArrv_city_name());
                holder.getView(R.id.item_free_travel_detail_air_card_end_air_port, TextView.class).setText(data.getFlight().getArrv_airport_name());

            } else if (data.getItem_type().equals("hotel") || data.getItem_type().equals("scenics")) {
                holder.getView(R.id.item_free_travel_detail_common_card).setVisibility(View.VISIBLE);
                if (data.getItem_type().equals("hotel")) {
                    holder.getView(R.id.item_free_travel_detail_common_card_name, TextView.class).setText(context.getString(R.string.hotel_home_title));
                    holder.getView(R.id.item_free_travel_detail_common_card_img, AsyncImageView.class).setUrl(data.getHotel().getCover_image_url());
                    holder.getView(R.id.item_free_travel_detail_common_card_right_first_line, TextView.class).setText(data.getHotel().getHotel_name());
                    holder.getView(R.id.item_free_travel_detail_common_card_right_second_line, TextView.class).setText(data.getHotel().getRoom_name());
                    // Passing a null pattern makes formatDate use its default full-date pattern.
                    holder.getView(R.id.item_free_travel_detail_common_card_bottom_first_line, TextView.class).setText(String.format(context.getString(R.string.free_travel_detail_arrival_date), formatDate(data.getHotel().getArrival_date(), null)));
                    holder.getView(R.id.item_free_travel_detail_common_card_bottom_second_line, TextView.class).setText(String.format(context.getString(R.string.free_travel_detail_departure_date), formatDate(data.getHotel().getDeparture_date(), null)));

                } else {
                    holder.getView(R.id.item_free_travel_detail_common_card_name, TextView.class).setText(context.getString(R.string.free_travel_detail_an_admission_ticket));
                    holder.getView(R.id.item_free_travel_detail_common_card_img, AsyncImageView.class).setUrl(data.getScenics().getPic());
                    holder.getView(R.id.item_free_travel_detail_common_card_right_first_line, TextView.class).setText(data.getScenics().getScenic_name());
                    holder.getView(R.id.item_free_travel_detail_common_card_right_second_line, TextView.class).setText(data.getScenics().getGrade());
                    holder.getView(R.id.item_free_travel_detail_common_card_bottom_first_line, TextView.class).setText(String.format(context.getString(R.string.free_travel_detail_scenics_use_time), formatDate(data.getScenics().getUse_time(), null)));
                    holder.getView(R.id.item_free_travel_detail_common_card_bottom_second_line, TextView.class).setText(String.format(context.getString(R.string.free_travel_detail_scenics_busi_time), data.getScenics().getBusi_time()));
                }
            }
        }

        // 计算每段航程的时长
        private String formatFlightDuration(long startDt, long endDt) {
            try {
                long span = endDt - startDt;

                long hour = span / (60 * 60);
                span = span - hour * (60 * 60);
                long min = span / 60;
                if (min == 0) {
                    return String.format(context.getString(R.string.free_travel_detail_length_of_flight_tidy), hour);
                } else {
                    return String.format(context.getString(R.string.free_travel_detail_length_of_flight), hour, min);
                }


            } catch (Exception e) {
                // On any exception the long format is shown with 0 hours and 0 minutes.
                return String.format(context.getString(R.string.free_travel_detail_length_of_flight), 0, 0);
            }
        }

        /**
         * Converts seconds to milliseconds for Date. A null or empty pattern falls back to a
         * year-month-day pattern, and a new formatter is built on every call.
         */
        private String formatDate(long seconds, String pattern) {
            if (TextUtils.isEmpty(pattern)) {
                pattern = "yyyy年MM月dd日";
            }
            Date date = new Date(seconds * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            return sdf.format(date);
        }
    }

    /**
     * Runs every UI reaction to the request and cancel flows. Any exception is logged instead of
     * thrown, and every message is reported as handled by returning true.
     */
    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // 无网络
                    case 4: {
                        mActivityFreeTravelDetailLoadingView.showNetworkError();
                        break;
                    }
                    // 请求失败
                    case 2: {
                        // Content is hidden on failure. With visitType 1 an itinerary no-data view
                        // appears whose edit action closes this screen, and otherwise the loading
                        // view shows the error for the response in msg.obj, which may be null.
                        mActivityFreeTravelDetailNestedScrollView.setVisibility(View.GONE);
                        if (visitType == 1) {
                            mActivityFreeTravelDetailLoadingView.showItineraryNoData();
                            mActivityFreeTravelDetailLoadingView.setOnResultEditListener(new LoadingView.OnResultEditListener() {
                                @Override
                                public void onClick() {
                                    FreeTravelDetailActivity.this.finish();
                                }
                            });

                        } else {
                            Response response = (Response) msg.obj;
                            mActivityFreeTravelDetailLoadingView.showResponseError(response);

                        }


                        break;
                    }
                    // 请求成功
                    case 6: {
                        // The order matters here: initData must settle visitType and build the
                        // dialog before updateFooter reads them.
                        mActivityFreeTravelDetailLoadingView.hide();
                        mActivityFreeTravelDetailNestedScrollView.setVisibility(View.VISIBLE);
                        initData();
                        updateFooter(true);
                        break;
                    }
                    // 显示加载框
                    case 65537: {
                        // Both dialog cases check for null first, since loadingDialog is only
                        // created in initView.
                        if (loadingDialog != null) {
                            loadingDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                    }
                    // 隐藏加载框
                    case 65538: {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            return true;
        }
    }

}
