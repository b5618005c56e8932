/*
 * Lets the user pick destination cities for a free-travel trip. It loads the city list from the
 * API, shows it in a recycler view, and keeps the picks in three parallel lists that are drawn as
 * removable labels in a horizontal strip. Network callbacks only store the result and post a
 * message; MessageCallback, run through a WeakHandler, switches between the loading, error, empty
 * and content views. In multi-select mode, picks are seeded from the incoming input, and the next
 * button writes them back as Stay objects before opening the next screen. In single-select mode
 * (the "isSingleSelect" extra), the first pick is returned as a "stay" result and the activity
 * finishes.
 */
package com.bralera.yyn.ui;

import com.bralera.yyn.network.ApiServices;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FreeTravelTargetAdapter;
import com.bralera.yyn.event.FinishActivityEvent;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.CityList;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import debug.log.ErrorLogger;

/**
 * @Title: FreeTravelTargetSelectActivity
 * @Package com.bralera.yyn.ui
 */
public class FreeTravelTargetSelectActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.select_title)
    TextView selectTitleView;
    @BindView(R.id.select_ll)
    LinearLayout selectCityView;
    @BindView(R.id.listview_lv)
    PullRefreshRecyclerView mRecyclerView;
    @BindView(R.id.next)
    Button nextButton;
    @BindView(R.id.button_view)
    FrameLayout buttonView;
    @BindView(R.id.target_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.select_scroll)
    HorizontalScrollView selectCityScroll;

    FreeTravelTargetAdapter adapter;
    LinearLayoutManager layoutManager;
    CityList cityList;
    /**
     * The same index in cityNames, cityIds and stayDays describes one selected stop, so every add
     * and remove changes all three lists together.
     */
    ArrayList<String> cityNames = new ArrayList<String>();
    ArrayList<String> cityIds = new ArrayList<String>();
    ArrayList<Integer> stayDays = new ArrayList<Integer>();
    private int sourceType;
    private FreeTravelIntelligentInput input;

    /**
     * All view updates go through this handler's MessageCallback, so network callbacks never touch
     * views directly.
     */
    WeakHandler handler = new WeakHandler(new MessageCallback());

    /**
     * Message codes only need to be distinct; MessageCallback switches on them.
     */
    private static final int MSG_LOADING = 0x0005;
    private static final int MSG_LOAD_COMPLETED = 0x0001;
    private static final int MSG_LOAD_FAILED = 0x0002;
    private static final int MSG_LOAD_EMPTY = 0x0003;
    private static final int MSG_LOAD_NETERROR = 0x0004;
    private static final int MSG_UPDATE_SELECT_VIEW = 0x0100;
    /**
     * Read from the "isSingleSelect" extra in onCreate; it defaults to false when the extra is
     * absent.
     */
    private boolean singleSelect = false;//是否是只选一个

    /**
     * Stores the source type and input under the same keys that initData reads back. It never sets
     * "isSingleSelect", so an activity launched this way runs in multi-select mode.
     */
    public static void start(Activity activity, FreeTravelIntelligentInput input, int sourceType) {
        Intent intent = new Intent(activity, FreeTravelTargetSelectActivity.class);
        FreeTravelActivity.putTypeExtra(intent, sourceType);
        intent.putExtra("param_free_travel_input", input);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_target_select);
        ButterKnife.bind(this);

        // Must be read before initViews and initData, because both branch on it.
        singleSelect = getIntent().getBooleanExtra("isSingleSelect", false);
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new FreeTravelTargetAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);

        // Single-select mode slides in from the bottom and hides the button bar; finish() plays
        // the matching exit.
        if (singleSelect) {
            overridePendingTransition(R.anim.push_in_from_bottom, 0);
            buttonView.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        mTitleBar.setBackClickListener(this);
        // Retry shows the loading state again and repeats the same request.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_LOADING);
                requestCities();
            }
        });

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // In single-select mode no earlier stays are seeded, and sourceType and input keep their
        // defaults.
        if (!singleSelect) {
            sourceType = FreeTravelActivity.getTypeExtra(getIntent());
            input = (FreeTravelIntelligentInput) IntentUtils.getExtra(getIntent(), "param_free_travel_input");
            if (input != null) {
                for (FreeTravelIntelligentInput.Stay stay : input.getStay()) {
                    cityNames.add(stay.getCity_name());
                    cityIds.add(stay.getCity_id());
                    stayDays.add(stay.getDay());
                }
            }
        }
        // Loading is queued before the request starts, so it is handled ahead of any result
        // message.
        handler.sendEmptyMessage(MSG_LOADING);
        requestCities();
    }

    private void requestCities() {
        // The call runs asynchronously; each callback only records the outcome and posts a message
        // for MessageCallback to act on.
        ApiServices.getApiService().getCityList().enqueue(new ApiCallback<CityList>() {

            @Override
            protected void onSuccess(final Call<CityList> call, final Response<CityList> response) {
                cityList = response.body();
                // A non-null body whose data list has size 0 shows the no-data state.
                if (cityList != null && cityList.getData().size() == 0) {
                    handler.sendEmptyMessage(MSG_LOAD_EMPTY);
                } else {
                    handler.sendEmptyMessage(MSG_LOAD_COMPLETED);
                }
            }

            @Override
            protected void onErrorResponse(Call<CityList> call, Response<CityList> response) {
                super.onErrorResponse(call, response);
                // The Response travels in message.obj so that the MSG_LOAD_FAILED branch can pass
                // it to showError.
                Message message = new Message();
                message.what = MSG_LOAD_FAILED;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onNetworkError(Call<CityList> call, Throwable t) {
                handler.sendEmptyMessage(MSG_LOAD_NETERROR);
            }
        });
    }

    /**
     * In single-select mode, builds a one-day Stay and returns it under "stay" with RESULT_OK.
     * Otherwise it appends to the selection with a default stay of 1 day, capped at 10: with 10
     * already chosen, an 11th pick only shows the warning.
     */
    public void addCity(String cityName, String cityId) {
        if (singleSelect) {
            FreeTravelIntelligentInput.Stay stay = new FreeTravelIntelligentInput.Stay();
            stay.setCity_name(cityName);
            stay.setCity_id(cityId);
            stay.setDay(1);

            Intent intent = new Intent();
            intent.putExtra("stay", stay);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (cityNames.size() >= 10) {
                TipsToast.INSTANCE.show(getString(R.string.target_max_warrning));
                return;
            }
            cityNames.add(cityName);
            cityIds.add(cityId);
            stayDays.add(1);
            refreshSelectedCities();
        }
    }

    /**
     * Removing shifts later entries down one place, so refreshSelectedCities rebuilds every label
     * to keep each label's captured index matching its list position.
     */
    public void removeCity(int position) {
        cityNames.remove(position);
        cityIds.remove(position);
        stayDays.remove(position);
        refreshSelectedCities();
    }

    /**
     * The exit animation is applied after super.finish(), and it also covers the addCity result
     * path and the event-driven close.
     */
    @Override
    public void finish() {
        super.finish();
        if (singleSelect) {
            overridePendingTransition(0, R.anim.push_out_to_bottom);
        }
    }

    /**
     * Width of one label in dp; it is converted to pixels in the MSG_UPDATE_SELECT_VIEW branch.
     */
    private static final int LABEL_FIXED_WIDTH = 90;

    /**
     * Rebuilds the label strip from scratch each time. With no picks it disables Next and hides
     * the strip. Otherwise each label captures its index i, so tapping it removes that city. Width
     * and scroll are then set through a posted MSG_UPDATE_SELECT_VIEW message.
     */
    private void refreshSelectedCities() {
        selectCityView.removeAllViews();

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
            // The count is formatted into the target_select_count string resource.
            selectTitleView.setText(String.format(getString(R.string.target_select_count), cityNames.size()));
            for (int i = 0; i < cityNames.size(); i++) {
                String city = cityNames.get(i);
                FrameLayout labelView = (FrameLayout) View.inflate(this, R.layout.view_free_travel_target, null);

                TextView cityTv = (TextView) labelView.findViewById(R.id.city_tv);

                cityTv.setText(city);
                int index = i;
                labelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeCity(index);
                    }
                });
                selectCityView.addView(labelView);
            }
            handler.sendEmptyMessage(MSG_UPDATE_SELECT_VIEW);
        }
    }

    /**
     * Converts the parallel lists into a new Stay list that replaces the input's stays, then
     * passes it on with the same sourceType. With no picks it does nothing.
     */
    @OnClick(R.id.next)
    public void onViewClicked() {
        if (cityNames.size() > 0) {
            List<FreeTravelIntelligentInput.Stay> stays = new ArrayList<>();
            for (int i = 0; i < cityNames.size(); i++) {
                FreeTravelIntelligentInput.Stay stay = new FreeTravelIntelligentInput.Stay();
                stay.setCity_name(cityNames.get(i));
                stay.setCity_id(cityIds.get(i));
                stay.setDay(stayDays.get(i));
                stays.add(stay);
            }
            input.setStay(stays);
            FreeTravelSequentialChangeActivity.start(this, input, sourceType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null FinishActivityEvent posted on the default EventBus closes this screen.
     */
    @Subscribe
    public void onFinishActivityEvent(final FinishActivityEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * Runs every state change of the screen. An exception in any branch is logged and swallowed,
     * and true is always returned to mark the message handled.
     */
    class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // While loading, everything except the loading view is hidden.
                    case MSG_LOADING:
                        mRecyclerView.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        selectTitleView.setVisibility(View.GONE);
                        selectCityView.setVisibility(View.GONE);
                        buttonView.setVisibility(View.GONE);
                        mLoadingView.showLoading();
                        break;
                    // In multi-select mode, this restores the button bar and redraws the seeded
                    // picks that MSG_LOADING hid, before handing cityList to the adapter.
                    case MSG_LOAD_COMPLETED:
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (!singleSelect) {
                            buttonView.setVisibility(View.VISIBLE);
                            refreshSelectedCities();
                        }
                        adapter.setData(cityList);
                        mLoadingView.setVisibility(View.GONE);
                        mRecyclerView.setLoadState(0);
                        mRecyclerView.setPullOptions(true, false, false);
                        break;
                    case MSG_LOAD_FAILED:
                        mRecyclerView.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        selectTitleView.setVisibility(View.GONE);
                        selectCityView.setVisibility(View.GONE);
                        buttonView.setVisibility(View.GONE);
                        mLoadingView.showError((Response<?>) msg.obj);
                        break;
                    // Only the list is hidden here; the other views keep the visibility they had.
                    case MSG_LOAD_NETERROR:
                        mRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                        break;
                    case MSG_LOAD_EMPTY:
                        mRecyclerView.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        selectTitleView.setVisibility(View.GONE);
                        selectCityView.setVisibility(View.GONE);
                        buttonView.setVisibility(View.GONE);
                        mLoadingView.showNoData(getString(R.string.ticket_no_data));
                        break;
                    // The strip is sized to one fixed label width per city and scrolled to its
                    // end. For example, at density 2.0 one label is (int)(90*2.0+0.5)=180 px, so 3
                    // cities give a width of 540 and a scroll x of 540, which the scroll view
                    // clamps to its maximum.
                    case MSG_UPDATE_SELECT_VIEW:
                        ViewGroup.LayoutParams linearLayoutParams = selectCityView.getLayoutParams();
                        int labelWidth = (int) ((LABEL_FIXED_WIDTH * getResources().getDisplayMetrics().density) + 0.5f);
                        linearLayoutParams.width = labelWidth * cityNames.size();
                        selectCityView.setLayoutParams(linearLayoutParams);
                        //移动到最后
                        selectCityScroll.scrollTo(labelWidth * cityNames.size(), 0);
                        break;
                    default:
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return true;
        }
    }
}
