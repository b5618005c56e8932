/*
 * Shows a searchable list of scenic spots for one city and opens an audio guide for a tapped item.
 * onCreateView binds the views and wires the listeners, then loadCityInfo queues a task that reads
 * the current city and calls loadScenicData. The network callbacks of loadScenicData only post
 * message codes, and the handler changes the views, running filterScenicList on success.
 * scenicList holds the last fetched list, and filteredList holds the subset whose names contain
 * searchKeyword, which the adapter shows. Picking a city or receiving a location event reloads the
 * list, while visibility and scroll changes show or hide the audio player controls.
 */
package com.bralera.yyn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.ScenicAdapter;
import com.bralera.yyn.audio.AudioPlayerManager;
import com.bralera.yyn.event.LoginEvent;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicModel;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicResp;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.CitySelectInYunnanActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.audioguide.AudioGuideActivity;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MainGuideFragment extends BaseFragment<MainActivity> {
    @BindView(R.id.secretary_scenic_title_bar)
    TitleBar mScenicTitleBar;

    @BindView(R.id.secretary_scenic_recyclerview)
    RecyclerView mScenicRecyclerview;

    @BindView(R.id.secretary_scenic_search_keyword_cet)
    ClearEditText mSearchKeywordET;

    @BindView(R.id.secretary_scenic_search_city)
    TextView mSearchCity;

    @BindView(R.id.secretary_scenic_loading_lv)
    LoadingView mScenicLoadingLv;

    private ScenicAdapter scenicAdapter;
    private Unbinder unbinder;
    /**
     * Replaced whole by each network response and never edited in place; an empty response puts in
     * a new empty list, so filtering then shows nothing.
     */
    private List<SecretaryScenicModel> scenicList = new ArrayList<SecretaryScenicModel>();
    /**
     * Kept as one instance and handed to the adapter; filterScenicList clears and refills it on
     * every run.
     */
    private List<SecretaryScenicModel> filteredList = new ArrayList<SecretaryScenicModel>();
    /**
     * Empty means no filter, so filterScenicList copies all of scenicList.
     */
    private String searchKeyword = "";
    /**
     * Sent with the request while CityManager gives no city with an id; loadCityInfo or a city
     * chosen in onActivityResult overwrites it.
     */
    private String cityId = "385";
    private String cityName;
    /**
     * Filled from the current city only while still empty, so a value set by onLocationChanged
     * survives the loadCityInfo call that follows it.
     */
    private String adcode;
    /**
     * Holds the last value given to setUserVisibleHint while the activity was alive; onResume
     * shows the player controls only when it is true.
     */
    private boolean fragmentVisible;

    /**
     * Codes 1 to 5 report the state of the list load, and 1001 asks for the city label to be
     * refreshed.
     */
    private static final int MSG_LOAD_SCENIC_LIST_SUCCESS = 1;
    private static final int MSG_LOAD_SCENIC_LIST_NETERROR = 2;
    private static final int MSG_LOAD_SCENIC_LIST_EMPTY = 3;
    private static final int MSG_LOAD_SCENIC_LIST_FAILURE = 4;
    private static final int MSG_LOAD_SCENIC_LIST_LOADING = 5;

    private static final int MSG_CHANGE_CITY_LOCATION = 1001;

    /**
     * Every view change posted from the task and the network callbacks passes through here; when
     * isActivityAlive() is false the message is dropped before any view is touched.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (!isActivityAlive()) {
                return false;
            }
            switch (msg.what) {
                case MSG_LOAD_SCENIC_LIST_SUCCESS:
                    mScenicLoadingLv.setVisibility(View.GONE);
                    mScenicRecyclerview.setVisibility(View.VISIBLE);
                    // Success does not hand the list to the adapter directly; filtering applies
                    // the current keyword to the new scenicList first.
                    filterScenicList();
                    break;
                // A server error response and a missing network both end in the same exception
                // state, from which the retry listener set in bindListeners can reload.
                case MSG_LOAD_SCENIC_LIST_NETERROR:
                    mScenicLoadingLv.showServerException();
                    break;
                case MSG_LOAD_SCENIC_LIST_FAILURE:
                    mScenicLoadingLv.showServerException();
                    break;
                case MSG_LOAD_SCENIC_LIST_EMPTY:
                    mScenicLoadingLv.showNoData("暂无数据");
                    break;
                case MSG_LOAD_SCENIC_LIST_LOADING:
                    mScenicLoadingLv.showLoading();
                    break;
                case MSG_CHANGE_CITY_LOCATION:
                    // A city without a name leaves the previous label in place.
                    if (!TextUtils.isEmpty(cityName)) {
                        mSearchCity.setText(cityName);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater superInflater = LayoutInflater.from(getContext());
        View view = superInflater.inflate(R.layout.activity_secretary_scenic_list, container, false);
        // Binding must come before initViews and bindListeners, which use the bound fields;
        // onDestroyView releases it through unbinder.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        bindListeners();
        loadCityInfo();
        return view;
    }

    private void initViews() {
        // Registered here and unregistered in onDestroyView, so onLocationChanged gets events only
        // while the view exists.
        EventBus.getDefault().register(this);
        mScenicTitleBar.setTitleText(getString(R.string.home_scenic_list));
        mScenicTitleBar.getBackButton().setVisibility(View.GONE);
        // The adapter is wrapped in two HeaderFooterWrapper layers and then a
        // PullToRefreshHeaderFooterWrapper; scenicAdapter itself is kept so filterScenicList can
        // set its data.
        scenicAdapter = new ScenicAdapter(mScenicRecyclerview);
        HeaderFooterWrapper headerAdapter = new HeaderFooterWrapper(scenicAdapter);
        mScenicRecyclerview.setAdapter(new PullToRefreshHeaderFooterWrapper(new HeaderFooterWrapper(headerAdapter), false, false));
    }

    private void bindListeners() {
        // Retry repeats only the list request with the current cityId, not the city lookup.
        mScenicLoadingLv.setOnRetryListener(new Runnable() {

            @Override
            public void run() {
                loadScenicData();
            }
        });
        mSearchKeywordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear made in onActivityResult, and refilters
                // the loaded scenicList without a new request.
                searchKeyword = s.toString();
                filterScenicList();
            }
        });

        mSearchCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySelectInYunnanActivity.startIntent(MainGuideFragment.this, 3, 1);
            }
        });

        scenicAdapter.setItemOnClickListener(new BaseRecyclerAdapter.OnItemClickListener<SecretaryScenicModel>() {
            @Override
            public void onItemClick(View view, SecretaryScenicModel model, int position, int row) {
                // A tap that delivers no model does nothing.
                if (null != model) {
                    AudioGuideActivity.start(activity, model.getId(), model.getName());
                }
            }
        });

        mScenicRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the player controls; any other scroll, including
                // dy == 0, shows them.
                if (dy > 0) {
                    AudioPlayerManager.getInstance().setControlVisibleFor(activity, false);
                } else {
                    AudioPlayerManager.getInstance().showControlView(activity);
                }
            }
        });
    }

    private void loadCityInfo() {
        // The city lookup and the start of the request run together as one named task on
        // TaskManager's queue; the label update returns to the view through the handler.
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return "requestMainGuideData";
            }

            @Override
            public void execute() {
                CommonCity city = CityManager.getCurrentCity();
                // A city without an id leaves cityId and cityName unchanged, so the request still
                // goes out with the earlier or default id.
                if (null != city && !StringUtils.isNullOrEmpty(city.getId())) {
                    cityName = city.getName();
                    cityId = city.getId();
                    if (StringUtils.isNullOrEmpty(adcode)) {
                        adcode = city.getAdcode();
                    }
                    handler.sendEmptyMessage(MSG_CHANGE_CITY_LOCATION);
                }
                // Runs even when no usable city was found.
                loadScenicData();
            }
        });
    }

    private void loadScenicData() {
        // The loading state appears before every request, including retries and reloads.
        handler.sendEmptyMessage(MSG_LOAD_SCENIC_LIST_LOADING);
        ApiClient.getService().getSecretaryScenicList(cityId, "y").enqueue(new ApiCallback<SecretaryScenicResp>(){

            @Override
            protected void onSuccess(Call<SecretaryScenicResp> call, Response<SecretaryScenicResp> response) {
                super.onSuccess(call, response);
                SecretaryScenicResp resp = response.body();
                // Only a non-empty list counts as data; for example, a body whose list has 0 items
                // goes to the empty state and resets scenicList.
                if (null != resp && null != resp.getData() && null != resp.getData().getList() && resp.getData().getList().size() > 0) {
                    scenicList = resp.getData().getList();
                    handler.sendEmptyMessage(MSG_LOAD_SCENIC_LIST_SUCCESS);
                } else {
                    scenicList = new ArrayList<SecretaryScenicModel>();
                    handler.sendEmptyMessage(MSG_LOAD_SCENIC_LIST_EMPTY);
                }
            }

            @Override
            protected void onResponseError(Call<SecretaryScenicResp> call, Response<SecretaryScenicResp> response) {
                super.onResponseError(call, response);
                handler.sendEmptyMessage(MSG_LOAD_SCENIC_LIST_NETERROR);
            }

            @Override
            protected void onNoNetwork(Call<SecretaryScenicResp> call, Throwable t) {
                super.onNoNetwork(call, t);
                handler.sendEmptyMessage(MSG_LOAD_SCENIC_LIST_FAILURE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Controls reappear on resume only if the fragment was last reported visible, while
        // onPause hides them whenever the activity is alive.
        if (isActivityAlive() && fragmentVisible) {
            AudioPlayerManager.getInstance().showControlView(activity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isActivityAlive()) {
            AudioPlayerManager.getInstance().setControlVisibleFor(activity, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // While the activity is not alive the call is ignored, and fragmentVisible keeps its
        // earlier value.
        if (isActivityAlive()) {
            fragmentVisible = isVisibleToUser;
            if (isVisibleToUser) {
                AudioPlayerManager.getInstance().showControlView(activity);
            } else {
                AudioPlayerManager.getInstance().setControlVisibleFor(activity, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LoginEvent event) {
        // A reload happens only if the activity is alive, an event arrived, the location code
        // starts with "53" and adcode is already set; adcode then takes the location code, which
        // loadCityInfo keeps.
        String cityCode = LocationManager.INSTANCE.getCityCode();
        // city codes starting with "53" belong to Yunnan
        if (isActivityAlive() && null != event && null != cityCode && cityCode.startsWith("53") && !StringUtils.isNullOrEmpty(adcode)) {
            adcode = LocationManager.INSTANCE.getCityCode();
            loadCityInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, so leaving the city picker any other way
        // changes nothing.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            if (isActivityAlive()) {
                CommonCity city = data.getParcelableExtra("select_city");
                if (null != city) {
                    // The keyword is cleared before the reload so the new city's list shows
                    // unfiltered; setText("") also fires afterTextChanged, which refilters the old
                    // list once.
                    searchKeyword = "";
                    mSearchKeywordET.setText("");
                    mSearchCity.setText(city.getName());
                    // Only cityId changes here; cityName and adcode keep the values set by
                    // loadCityInfo.
                    cityId = city.getId();
                    loadScenicData();
                }
            }
        }
    }

    private void filterScenicList() {
        // Rebuilt from scratch on each call, whether from the keyword listener or the success
        // message.
        filteredList.clear();
        if (StringUtils.isNullOrEmpty(searchKeyword)) {
            filteredList.addAll(scenicList);
        } else {
            for (int i = 0; i < scenicList.size(); i++) {
                SecretaryScenicModel model = ListUtils.get(scenicList, i);
                // The match is a case-sensitive substring test: the keyword "Lake" keeps "Stone
                // Lake" but not "stone lake". Items with a null or empty name are hidden whenever
                // a keyword is set.
                if (!StringUtils.isNullOrEmpty(model.getName()) && model.getName().contains(searchKeyword)) {
                    filteredList.add(model);
                }
            }
        }
        // The same filteredList instance is passed each time, and a full refresh then redraws
        // every row.
        scenicAdapter.setDataList(filteredList);
        scenicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }
        // Pairs with the registration in initViews, so a recreated view does not register twice.
        EventBus.getDefault().unregister(this);
    }
}
