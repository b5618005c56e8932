/*
 * Screen for picking trip destination cities from a server-loaded list, either gathering up to ten
 * cities in order or returning one picked city to the caller. onCreate binds views, reads the mode
 * flag, then starts the request. Network results and loading states are posted as messages to a
 * WeakHandler, and MessageCallback switches which views are visible. The chosen cities live in
 * three parallel lists. addCity, removeCity and the IntelligentInputEvent subscriber change those
 * lists, and refreshCityViews redraws the chip strip from them. The next button packs the lists
 * into the input and opens the sequence-ordering screen.
 */
package com.bralera.yyn.ui.freetravel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FreeTravelTargetAdapter;
import com.bralera.yyn.event.IntelligentInputEvent;
import com.bralera.yyn.event.ScrollStateEvent;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CityList;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.BundleExtraUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 从哪玩到哪，选择目标
 */
public class FreeTravelTargetSelectActivity extends BaseActivity {
    /**
     * Posted by refreshCityViews and handled by MessageCallback; 0x100 (256) keeps it apart from
     * the callback's codes 1 to 5.
     */
    public static final int REFRESH_SELECT_SCROLL = 0x100;
    TitleBar mTitleBar;
    View lineView;
    TextView selectTitleView;
    HorizontalScrollView selectCityScroll;
    LinearLayout selectCityView;
    PullRefreshRecyclerView mRecyclerView;
    FrameLayout buttonView;
    Button nextButton;
    LoadingView mLoadingView;
    LinearLayoutManager layoutManager;
    FreeTravelTargetAdapter adapter;
    CityList cityList;

    /**
     * cityNames, cityIds and cityDays are parallel: index i in each describes the same chosen
     * city, so every add, remove or clear touches all three together.
     */
    ArrayList<String> cityNames = new ArrayList<>();
    ArrayList<String> cityIds = new ArrayList<>();
    ArrayList<Integer> cityDays = new ArrayList<>();

    private int travelType;
    /**
     * Network callbacks post here instead of touching views directly, so each view update runs on
     * a later pass of the message queue of the thread that built the activity.
     */
    WeakHandler handler = new WeakHandler(new MessageCallback());
    private FreeTravelIntelligentInput input;
    /**
     * When true, tapping a city returns it as a result and closes the screen, instead of adding it
     * to a multi-city selection.
     */
    private boolean isSingleSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView, because the view fields stay null until ButterKnife
        // fills them. isSingleSelect is read before initView because initView hides the button bar
        // and sets the entry animation from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_target_select);
        ButterKnife.bind(this);
        isSingleSelect = BundleExtraUtils.getBooleanExtra(getIntent(), "isSingleSelect", false);
        initView();
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initListeners, so the bus drops its hold on this activity.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // In single-select mode no prior input or travel type is read, so the lists start empty
        // and input stays null.
        if (!isSingleSelect) {
            travelType = FreeTravelActivity.getFreeTravelType(getIntent());
            input = (FreeTravelIntelligentInput) BundleExtraUtils.getParcelableExtra(getIntent(), "param_free_travel_input");
            if (input != null) {
                for (FreeTravelIntelligentInput.Stay stay : input.getStay()) {
                    cityNames.add(stay.getCity_name());
                    cityIds.add(stay.getCity_id());
                    cityDays.add(stay.getDay());
                }
            }
        }
        // The loading state is posted before the request, so the spinner is queued ahead of any
        // result message.
        handler.sendEmptyMessage(MessageCallback.NET_LOADING);
        requestData();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new FreeTravelTargetAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        if (isSingleSelect) {
            overridePendingTransition(R.anim.push_in_from_bottom, R.anim.anim_none);
            buttonView.setVisibility(View.GONE);
        }
    }

    private void requestData() {
        // An empty data list shows the no-data view. Any other body, including a null one, goes to
        // ON_RECEIVE and is handed to the adapter as is.
        ApiServices.getApiService().getDestinationCityList().enqueue(new NetCallback<CityList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<CityList> call, @NonNull Response<CityList> response) {
                cityList = response.body();
                if (cityList != null && cityList.getData().size() == 0) {
                    handler.sendEmptyMessage(MessageCallback.NO_DATA);
                } else {
                    handler.sendEmptyMessage(MessageCallback.ON_RECEIVE);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<CityList> call, @Nullable Response<CityList> response) {
                super.onFailureCallback(call, response);
                Message message = new Message();
                message.what = MessageCallback.ON_FAILURE;
                // The raw response, which may be null, is passed to LoadingView.showError through
                // the message.
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<CityList> call, @NonNull Throwable throwable) {
                handler.sendEmptyMessage(MessageCallback.NO_NETWORK);
            }
        });
    }

    private void initListeners() {
        mTitleBar.setBackClickListener(this);
        // Retry repeats the first load: show the spinner, then request again.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MessageCallback.NET_LOADING);
                requestData();
            }
        });
        EventBus.getDefault().register(this);
    }

    private void refreshCityViews() {
        // The strip is rebuilt from scratch on every change, so the index each chip's listener
        // captures always matches the current list position.
        selectCityView.removeAllViews();

        // With no cities the next button is disabled and the selection header and strip are
        // hidden.
        if (cityNames.size() <= 0) {
            nextButton.setEnabled(false);
            lineView.setVisibility(View.GONE);
            selectTitleView.setVisibility(View.GONE);
            selectCityView.setVisibility(View.GONE);
        } else {
            nextButton.setEnabled(true);
            lineView.setVisibility(View.VISIBLE);
            selectTitleView.setVisibility(View.VISIBLE);
            selectCityView.setVisibility(View.VISIBLE);
            selectTitleView.setText(String.format(getString(R.string.target_select_count), cityNames.size()));
            for (int i = 0; i < cityNames.size(); i++) {
                String cityName = cityNames.get(i);
                FrameLayout inflate = (FrameLayout) View.inflate(this, R.layout.view_free_travel_target, null);
                TextView cityTextView = (TextView) inflate.findViewById(R.id.city_tv);
                cityTextView.setText(cityName);
                final int index = i;

                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeCity(index);
                    }
                });
                selectCityView.addView(inflate);
            }

            // Resizing and scrolling the strip is posted, not done inline, so it runs after the
            // new chips have been added.
            handler.sendEmptyMessage(REFRESH_SELECT_SCROLL);
        }
    }

    /**
     * Called from a chip's click listener with the chip's position. All three lists shift down
     * together, and the redraw rebinds indices for the remaining chips.
     */
    public void removeCity(int index) {
        cityNames.remove(index);
        cityIds.remove(index);
        cityDays.remove(index);
        refreshCityViews();
    }

    public void addCity(String name, String id) {
        // Single select hands back one Stay with a day count of 1 under the "stay" extra and
        // closes at once. No list or view is updated.
        if (isSingleSelect) {
            FreeTravelIntelligentInput.Stay stay = new FreeTravelIntelligentInput.Stay();
            stay.setCity_name(name);
            stay.setCity_id(id);
            stay.setDay(1);
            Intent intent = new Intent();
            intent.putExtra("stay", stay);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The multi-city selection is capped at ten. The eleventh add only shows the warning
            // toast.
            if (cityNames.size() < 10) {
                cityNames.add(name);
                cityIds.add(id);
                cityDays.add(1);
                refreshCityViews();
            } else {
                TipsToast.INSTANCE.show(getString(R.string.target_max_warrning));
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-down exit animation is set after super.finish, pairing with the slide-up entry
        // set in initView.
        if (isSingleSelect) {
            overridePendingTransition(R.anim.anim_none, R.anim.push_out_to_bottom);
        }
    }

    @Subscribe
    public void onFinishActivityEvent(ScrollStateEvent event) {
        // Any non-null ScrollStateEvent closes this screen.
        if (event != null) {
            finish();
        }
    }

    public void onViewClicked() {
        // Does nothing while the selection is empty. Otherwise it rebuilds the Stay list in the
        // current order, keeping each city's day count, and writes it into the input received at
        // launch.
        if (cityNames.size() > 0) {
            List<FreeTravelIntelligentInput.Stay> stays = new ArrayList<>();
            for (int i = 0; i < cityNames.size(); i++) {
                FreeTravelIntelligentInput.Stay stay = new FreeTravelIntelligentInput.Stay();
                stay.setCity_name(cityNames.get(i));
                stay.setCity_id(cityIds.get(i));
                stay.setDay(cityDays.get(i));
                stays.add(stay);
            }
            input.setStay(stays);
            FreeTravelSequentialChangeActivity.startIntent(this, input, travelType);
        }
    }

    /**
     * Every message is reported as handled. Any exception while updating views is caught and
     * passed to ErrorLogger.error.
     */
    class MessageCallback implements Handler.Callback {
        static final int ON_RECEIVE = 1;
        static final int ON_FAILURE = 2;
        static final int NO_DATA = 3;
        static final int NO_NETWORK = 4;
        static final int NET_LOADING = 5;

        @Override
        public boolean handleMessage(Message msg) {
            try {
                // ON_FAILURE, NO_DATA and NET_LOADING hide the list, the selection header and
                // strip, and the button bar. NO_NETWORK hides only the list.
                switch (msg.what) {
                    case ON_RECEIVE:
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // In single-select mode the button bar and chip strip stay hidden. Only
                        // the city list is shown.
                        if (!isSingleSelect) {
                            buttonView.setVisibility(View.VISIBLE);
                            refreshCityViews();
                        }
                        adapter.setCityList(cityList);
                        mLoadingView.setVisibility(View.GONE);
                        mRecyclerView.scrollToPosition(0);
                        mRecyclerView.finishLoad(true, false, false);
                        break;

                    case ON_FAILURE:
                        mRecyclerView.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        selectTitleView.setVisibility(View.GONE);
                        selectCityView.setVisibility(View.GONE);
                        buttonView.setVisibility(View.GONE);
                        mLoadingView.showError((Response) msg.obj);
                        break;
                    case NO_DATA:
                        mRecyclerView.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        selectTitleView.setVisibility(View.GONE);
                        selectCityView.setVisibility(View.GONE);
                        buttonView.setVisibility(View.GONE);
                        mLoadingView.showNoData(getString(R.string.ticket_no_data));
                        break;
                    case NO_NETWORK:
                        mRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                        break;

                    case NET_LOADING:
                        mRecyclerView.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        selectTitleView.setVisibility(View.GONE);
                        selectCityView.setVisibility(View.GONE);
                        buttonView.setVisibility(View.GONE);
                        mLoadingView.showLoading();
                        break;
                    case REFRESH_SELECT_SCROLL:
                        ViewGroup.LayoutParams layoutParams = selectCityView.getLayoutParams();
                        // Converts 90 dp to pixels, rounding to nearest. For example, at density
                        // 2.0 it is 180.5, giving 180 px, so three chips make the strip 540 px
                        // wide.
                        int width = (int) (90 * getResources().getDisplayMetrics().density + 0.5f);
                        layoutParams.width = width * cityNames.size();
                        selectCityView.setLayoutParams(layoutParams);

                        // Scrolling to the strip's full width moves the view to its right end, so
                        // the newest chip is visible.
                        selectCityScroll.scrollTo(width * cityNames.size(), 0);
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
            return true;
        }
    }

    @Subscribe
    public void onFinishActivityEvent(IntelligentInputEvent event) {
        // Replaces the whole selection with the event's stays. A missing input or a null stay list
        // leaves the current selection untouched.
        if (event != null && event.getInput() != null) {
            FreeTravelIntelligentInput input = event.getInput();
            if (input.getStay() == null) {
                return;
            }

            cityNames.clear();
            cityIds.clear();
            cityDays.clear();
            for (FreeTravelIntelligentInput.Stay stay : input.getStay()) {
                cityNames.add(stay.getCity_name());
                cityIds.add(stay.getCity_id());
                cityDays.add(stay.getDay());
            }

            refreshCityViews();
        }
    }

    public static void startIntent(Activity context, FreeTravelIntelligentInput input, int travelType) {
        Intent intent = new Intent(context, FreeTravelTargetSelectActivity.class);
        FreeTravelActivity.addFreeTravelType(intent, travelType);
        // The key matches the one initData reads. Single-select mode is not set here, so screens
        // opened this way use the multi-city flow.
        intent.putExtra("param_free_travel_input", input);
        context.startActivity(intent);
    }
}
