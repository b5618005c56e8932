/*
 * Shows an editable free-travel itinerary built from the FreeTravelIntelligentInput in the start
 * intent. initData turns the input into a FreeTravelCustomize, and initView hands both to a new
 * FreeTravelCustomizeJourneyAdapter. Selection events from EventBus go to the adapter, and each
 * onSelectChanged call rebuilds the footer's plan. Loading states and flight-list results reach
 * the UI only as handler messages. A route change runs through another activity with request code
 * 10000, and its result is merged into the current journeys before the view is rebuilt.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FreeTravelCustomizeJourneyAdapter;
import com.bralera.yyn.event.FlightInfoEvent;
import com.bralera.yyn.event.HotelInfoEvent;
import com.bralera.yyn.event.ScenicTicketEvent;
import com.bralera.yyn.event.ScrollStateEvent;
import com.bralera.yyn.model.FreeTravelCustomize;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.model.FlightList;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.FreeTravelPlanFooter;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.SpannableConfirmDialog;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.DateUtils2;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class FreeTravelJourneyCustomizeActivity extends BaseActivity implements FreeTravelCustomizeJourneyAdapter.OnSelectChangedListener {
    /**
     * WeakHandler runs the callback later on the main thread. Messages are skipped, returning
     * false, once the activity is finishing or before initView has created the adapter.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing() || null == adapter) {
                return false;
            }

            // 1 成功，2 失败，3 无数据，4 无网络，5 加载中，65538 显示对话框，65539 关闭对话框
            switch (msg.what) {
                // Content is shown first; then checkFlightData(true) decides whether the no-flight
                // prompt is needed, and on an initial load with flights it does nothing more.
                case 1:
                    mContentGroup.setVisibility(View.VISIBLE);
                    mLoadingView.hide();
                    checkFlightData(true);
                    break;
                case 2:
                    mContentGroup.setVisibility(View.GONE);
                    mLoadingView.showError((Response) msg.obj);
                    break;
                case 3:
                    mContentGroup.setVisibility(View.GONE);
                    mLoadingView.showNoData(getString(R.string.no_data));
                    break;
                case 4:
                    mContentGroup.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();
                    break;
                case 5:
                    mContentGroup.setVisibility(View.GONE);
                    mLoadingView.showLoading();
                    break;
                // The progress dialog is shown only for non-initial flight requests. 65539
                // dismisses it and then runs checkFlightData(false), which also refreshes flights
                // when some were found.
                case 65538:
                    if (null != progressDialog) {
                        progressDialog.show(getSupportFragmentManager(), "");
                    }
                    break;
                case 65539:
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                    checkFlightData(false);
                    break;
                default:
                    break;
            }

            return true;
        }
    });

    @BindView(R.id.root)
    ConstraintLayout mRoot;

    @BindView(R.id.title_bar_btn_text)
    TextView mTitleBarBtnText;

    @BindView(R.id.title_bar_sub_title_text)
    TextView mTitleBarSubTitleText;

    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.activity_free_travel_journey_customize_content_group)
    Group mContentGroup;

    @BindView(R.id.activity_free_travel_journey_customize_content)
    RecyclerView mActivityFreeTravelJourneyCustomizeContent;

    @BindView(R.id.footer)
    FreeTravelPlanFooter mFooter;

    /**
     * input is the itinerary on screen; newInput holds the route-change result until applyNewInput
     * adopts it.
     */
    private FreeTravelIntelligentInput input;
    private FreeTravelIntelligentInput newInput;

    /**
     * Recreated on every selection change and handed to the footer.
     */
    private FreeTravelIntelligentPlanResponse planResponse;
    private FreeTravelCustomizeJourneyAdapter adapter;
    /**
     * null after a failed request, which makes checkFlightData do nothing. An empty Data means no
     * flights, either because the reply had none or because a city is not an airport city.
     */
    private FlightList.Data flightData;

    /**
     * The journey whose flights were requested last. Its end date filters out stale replies, and
     * its city names fill the no-flight message.
     */
    private FreeTravelCustomize.Journey currentJourney;
    /**
     * Built from input; it stays null if fromFreeTravelIntelligentInput threw ParseException, and
     * then onSelectChanged does nothing.
     */
    private FreeTravelCustomize customize;
    private FreeTravelCustomize newCustomize;

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_journey_customize);
        ButterKnife.bind(this);

        // Registered before initData and initView, and unregistered in onDestroy. initView reads
        // input and customize, so initData must run first.
        EventBus.getDefault().register(this);

        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the route-change result, code 10000 with RESULT_OK, is handled here. A failure
        // inside applyNewInput is logged, and initView still rebuilds the adapter from whichever
        // input and customize are current.
        if ((10000 == requestCode) && RESULT_OK == resultCode) {
            newInput = data.getParcelableExtra("param_free_travel_input");
            try {
                applyNewInput();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            initView();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.title_bar_btn_back, R.id.title_bar_btn_text})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_btn_back:
                if (!isFinishing()) {
                    finish();
                }
                break;

            case R.id.title_bar_btn_text:
                // 10000 is the request code onActivityResult checks for.
                FreeTravelRouteChangeActivity.startIntent(this, input, 10000);
                break;

            default:
                break;
        }
    }

    @Subscribe
    public void onFinishActivityEvent(ScrollStateEvent event) {
        // Any non-null ScrollStateEvent closes this screen.
        if (event == null) {
            return;
        }

        finish();
    }

    @Subscribe
    public void onHotelSelected(HotelInfoEvent event) {
        // Each selection event is passed straight to the adapter, which must already exist by the
        // time events arrive.
        adapter.onJourneyItemEvent(event);
    }

    @Subscribe
    public void onFlightSelected(FlightInfoEvent event) {
        adapter.onSelectionEvent(event);
    }

    @Subscribe
    public void onTicketSelected(ScenicTicketEvent event) {
        adapter.onProductEvent(event);
    }

    @Override
    public void onSelectChanged() {
        if (null == customize) {
            return;
        }

        // A fresh response is built from the whole customize each time rather than patched, so the
        // footer gets a plan that matches the current customize and input.
        planResponse = new FreeTravelIntelligentPlanResponse();
        FreeTravelIntelligentPlanResponse.FreeTravelIntelligentPlan plan = customize.toFreeTravelIntelligentPlan(this);
        planResponse.setData(plan);
        mFooter.setPlan(planResponse, input);
    }

    /**
     * currentJourney is set first, so the no-flight dialog names this journey's cities. Every path
     * ends by sending 1 for the initial load and 65539 otherwise, except a success for an end date
     * that is no longer the current journey's, which is dropped without a message.
     */
    public void sendFlightListRequest(final boolean isInitial, FreeTravelCustomize.Journey iCurrentJourney) {
        currentJourney = iCurrentJourney;

        // A request is made only when both ends are airport cities. Otherwise flightData becomes
        // an empty Data, which checkFlightData treats as having no flights.
        if (currentJourney.getStartCity().isAirportCity() && currentJourney.getEndCity().isAirportCity()) {
            if (!isInitial) {
                handler.sendEmptyMessage(65538);
            }

            // Milliseconds are cut to whole seconds for the API, e.g. 86,400,000 ms becomes 86400.
            // The same number as a string tags the callback.
            long endDate = currentJourney.getEndDate().getTime() / 1000;

            Call<FlightList> call = ApiServices.getApiService().getFlightList(endDate, currentJourney.getStartCity().getCity_code(),
                    currentJourney.getEndCity().getCity_code());
            call.enqueue(new ArgumentCallback<FlightList>(Long.toString(endDate)) {

                @Override
                protected void onSuccessCallback(@NonNull Call<FlightList> call, @NonNull Response<FlightList> response) {
                    // getArgument returns the end-date string given to this callback. Comparing it
                    // with the current journey's end date spots a reply for a journey that has
                    // since been replaced.
                    if (!Long.toString(currentJourney.getEndDate().getTime() / 1000).equals(getArgument())) {
                        return;
                    }
                    // Starts as an empty Data, so a reply with no usable list ends up in the
                    // no-flight case.
                    flightData = new FlightList.Data();

                    if (Long.toString(endDate).equals(getArgument())) {
                        FlightList flightListBean = response.body();
                        FlightList.Data dataBean = flightListBean.getData();
                        // Both list and total_list must be non-empty; if either is empty, the
                        // empty Data set above is kept.
                        if (dataBean != null && dataBean.getList().size() > 0 && dataBean.getTotal_list().size() > 0) {
                            flightData = dataBean;
                        }
                    }
                    handler.sendEmptyMessage(isInitial ? 1 : 65539);
                }

                @Override
                protected void onFailureCallback(@NonNull Call<FlightList> call, @Nullable Response<FlightList> response) {
                    // The toast appears only for non-initial requests. On the initial load,
                    // message 1 still shows the content, and the null flightData stops
                    // checkFlightData from prompting.
                    if (!isInitial) {
                        TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                    }
                    flightData = null;
                    handler.sendEmptyMessage(isInitial ? 1 : 65539);
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<FlightList> call, @NonNull Throwable e) {
                    if (!isInitial) {
                        TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                    }
                    flightData = null;
                    handler.sendEmptyMessage(isInitial ? 1 : 65539);
                }
            });
        } else {
            flightData = new FlightList.Data();
            handler.sendEmptyMessage(isInitial ? 1 : 65539);
        }
    }

    private void initData() {
        // sendEmptyMessage only queues the message. It is handled after onCreate has run initView,
        // so the adapter exists and the handler's guard lets the loading state through.
        handler.sendEmptyMessage(5);

        input = (FreeTravelIntelligentInput) BundleExtraUtils.getParcelableExtra(getIntent(), "param_free_travel_input");

        try {
            customize = FreeTravelCustomize.fromFreeTravelIntelligentInput(input);
        } catch (ParseException e) {
            ErrorLogger.log(e);
        }
    }

    private void initView() {
        // initView runs again after a route change, so the dialog, the adapter and its data are
        // replaced on each call.
        progressDialog = LoadingDialog.newInstance();

        // Dates arrive as yyyy-MM-dd and are shown in the month-day pattern passed as the target
        // format.
        String startDate = DateUtils2.reformatDate(input.getStart_date(), "yyyy-MM-dd", "MM月dd日");
        String endDate = DateUtils2.reformatDate(input.getEnd_date(), "yyyy-MM-dd", "MM月dd日");
        mTitleBarSubTitleText.setText(getString(R.string.free_travel_journey_time, startDate, endDate));

        mActivityFreeTravelJourneyCustomizeContent.setLayoutManager(new LinearLayoutManager(this));
        mActivityFreeTravelJourneyCustomizeContent.setNestedScrollingEnabled(false);

        // Without this check, each rerun of initView would add another decoration, and with it
        // another gap and divider under every item.
        if (mActivityFreeTravelJourneyCustomizeContent.getItemDecorationCount() == 0) {
            mActivityFreeTravelJourneyCustomizeContent.addItemDecoration(new JourneyItemDecoration(getResources()));
        }

        // The handler guard and the event subscribers use whichever adapter this assignment leaves
        // in place.
        adapter = new FreeTravelCustomizeJourneyAdapter(this, getSupportFragmentManager(), mActivityFreeTravelJourneyCustomizeContent);
        adapter.setOnSelectChangedListener(this);

        mActivityFreeTravelJourneyCustomizeContent.setAdapter(adapter);

        adapter.setData(input, customize);
        adapter.notifyDataSetChanged();

        adapter.addJourneyItem(0, 0, true);
    }

    private void initListener() {

    }

    private void applyNewInput() {
        // Shows the loading state while the new itinerary is merged.
        handler.sendEmptyMessage(5);

        try {
            newCustomize = FreeTravelCustomize.fromFreeTravelIntelligentInput(newInput);

            List<FreeTravelCustomize.Journey> journeys = newCustomize.getJourneys();
            List<FreeTravelCustomize.Journey> oldJourneys = customize.getJourneys();

            if (journeys != null) {
                //如果跟原有行程匹配，则把原有行程内容填入新行程中。原有的段落无法匹配则丢弃
                for (FreeTravelCustomize.Journey journey : journeys) {
                    // The first old journey that meets either condition ends the search, so an
                    // earlier partial match wins over a later exact one. Example: old A→B and A→C
                    // on the same dates, new A→C. A→B is checked first and passes the second test,
                    // so the new A→C gets A→B's items without flights.
                    for (FreeTravelCustomize.Journey oldJourney : oldJourneys) {
                        if ((journey.getStartCity().getId().equals(oldJourney.getStartCity().getId()))
                                && (journey.getEndCity().getId().equals(oldJourney.getEndCity().getId()))
                                && (journey.getStartDate().equals(oldJourney.getStartDate()))
                                && (journey.getEndDate().equals(oldJourney.getEndDate()))) {

                            journey.setJourneyItems(oldJourney.getJourneyItems());
                            break;
                        } else if ((journey.getStartCity().getId().equals(oldJourney.getStartCity().getId()))
                                && (journey.getStartDate().equals(oldJourney.getStartDate()))
                                && (journey.getEndDate().equals(oldJourney.getEndDate()))) {

                            // Same start city and dates but a different end city: every item
                            // except FlightInfo is carried over, and the old journey's flights are
                            // left out.
                            List<FreeTravelCustomize.JourneyItem> journeyItems = new ArrayList<>();

                            if (oldJourney.getJourneyItems() != null) {
                                for (FreeTravelCustomize.JourneyItem oldJourneyItem : oldJourney.getJourneyItems()) {
                                    if (!(oldJourneyItem instanceof FreeTravelCustomize.FlightInfo)) {
                                        journeyItems.add(oldJourneyItem);
                                    }
                                }
                            }

                            journey.setJourneyItems(journeyItems);
                            break;
                        }
                    }
                }
            }

            // Reached only when the parse above succeeded; a ParseException leaves input and
            // customize as they were.
            input = newInput;
            customize = newCustomize;

            onSelectChanged();
        } catch (ParseException e) {
            ErrorLogger.log(e);
        }
    }

    private void checkFlightData(boolean isInitial) {
        // null means the last request failed, so neither the prompt nor the refresh happens.
        if (null == flightData) {
            return;
        }
        // A missing or empty flight list shows the no-flight dialog, and confirming it calls
        // openFlight(null, true). When flights exist, only non-initial loads refresh with
        // (null, false).
        if (ListUtils.size(flightData.getList()) < 1) {
            // 无航班
            if (null == currentJourney) {
                // The message needs the journey's city names, so nothing is shown when no journey
                // has been requested.
                return;
            }
            String prefix = getString(R.string.free_travel_journey_flight_empty_city,
                    currentJourney.getStartCity().getName(),
                    currentJourney.getEndCity().getName());

            SpannableStringBuilder ss = new SpannableStringBuilder()
                    .append(prefix)
                    .append(getString(R.string.free_travel_journey_flight_empty));
            // Only the city prefix is bold: for a 12-character prefix the span covers 0 to 12, and
            // the appended text stays normal. INCLUSIVE_EXCLUSIVE gives the style to text inserted
            // at the start but not to text added at the end.
            ss.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            final SpannableConfirmDialog dialog = SpannableConfirmDialog.newInstance(
                    getString(R.string.warm_tips),
                    ss,
                    getString(R.string.free_travel_journey_flight_transfer)
            );
            dialog.show(getSupportFragmentManager(), "");
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    adapter.openFlight(null, true);
                }
            });
        } else if (!isInitial) {
            adapter.openFlight(null, false);
        }
    }

    public static void startIntent(Context context, FreeTravelIntelligentInput input) {
        Intent intent = new Intent(context, FreeTravelJourneyCustomizeActivity.class);
        // initData reads this extra key, and onActivityResult reads the route-change result under
        // the same key.
        intent.putExtra("param_free_travel_input", input);
        context.startActivity(intent);
    }

    /**
     * Separates journey rows with a gap of px_10, painted in color_f8f8f8.
     */
    public static class JourneyItemDecoration extends RecyclerView.ItemDecoration {

        private int dividerHeight;
        private int dividerColor;

        public JourneyItemDecoration(Resources resources) {
            dividerHeight = resources.getDimensionPixelOffset(R.dimen.px_10);
            dividerColor = resources.getColor(R.color.color_f8f8f8);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every child, the last included, gets the gap below it; onDraw fills the gap only for
            // the others.
            outRect.set(0, 0, 0, dividerHeight);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // 最后一个不需要
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts below the child's bottom margin, which is where the gap
                // reserved by getItemOffsets lies.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;

                ColorDrawable drawable = new ColorDrawable(dividerColor);
                drawable.setBounds(left, top, right, bottom);

                drawable.draw(c);
            }
        }
    }
}
