/*
 * Lets the user pick a city, either from a sectioned list with history and hot-city grids as
 * header rows and a letter index bar, or from search results for the typed keyword. City data is
 * read from CityCacheManager in a task queued on TaskManager. Results reach the UI as what-codes
 * sent to a Handler whose MessageHandler updates the views. viewMode (1 for the list, 2 for
 * search) decides which views are visible and whether DATA_SUCCESS and PART_FINISH are applied at
 * once; a DATA_SUCCESS that arrives in search mode is remembered in listPending and replayed when
 * the keyword is cleared. Picking a city saves it to history under "air_ticket_city", returns it
 * as the "select_city" extra with RESULT_OK, posts a CitySelectedEvent and finishes.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.CityListAdapter;
import com.bralera.yyn.adapter.SearchCityAdapter;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.event.CitySelectedEvent;
import com.bralera.yyn.manager.CityCacheManager;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.CommonCityList;
import com.bralera.yyn.network.model.SearchCityList;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.AverageGridLayout;
import com.bralera.yyn.ui.view.BladeView;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.utils.DensityUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description:城市选择列表
 */
public class CitySelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.activity_city_top_ll)
    protected LinearLayout searchLayout;
    @BindView(R.id.activity_city_keyword_cet)
    protected ClearEditText mEditText;
    @BindView(R.id.activity_city_cancel_btn)
    protected TextView mCancelButton;
    @BindView(R.id.activity_city_auto_search_lv)
    protected ListView mHintListView;
    @BindView(R.id.activity_city_list_rv)
    protected ListView mListView;
    @BindView(R.id.activity_city_sign_dialog_tv)
    protected TextView mSignDialog;
    @BindView(R.id.activity_city_letter_bv)
    protected BladeView mLetterView;
    @BindView(R.id.activity_city_loading_lv)
    protected LoadingView mLoadingView;

    /**
     * historyHeader and hotHeader are header rows of mListView. fillCityGrid removes a header
     * again when its city list is empty.
     */
    private View historyHeader;
    private View hotHeader;
    private AverageGridLayout historyGrid;
    private AverageGridLayout hotGrid;
    private CityListAdapter cityAdapter;

    private SearchCityAdapter searchAdapter;

    /**
     * Labels for the BladeView, in the order they are added: the history tag, the hot tag, then
     * each key of the city map.
     */
    private List<String> letterIndexes = new ArrayList<>();
    protected ArrayList<CommonCity> historyCities = new ArrayList<>();
    protected ArrayList<CommonCity> hotCities = new ArrayList<>();
    protected ArrayList<CommonCity> allCities = new ArrayList<>();
    private CommonCityList.DataBean cityData;
    /**
     * Maps each label to the ListView position used by setSelectionFromTop. With both headers
     * present, history maps to 0 and hot to 1. The first letter maps to 2, and each following
     * letter starts after the previous letter's non-null cities; for example, a first letter with
     * 3 cities puts the second letter at 5.
     */
    private HashMap<String, Integer> letterPositions = new HashMap<>();
    private String keyword;
    private String hotTag;
    private String historyTag;
    private List<CommonCity> searchResults = new ArrayList<>();

    /**
     * 1 shows the city list and 2 shows search hints. The list mode is the starting mode.
     */
    private int viewMode = 1;

    /**
     * Set when DATA_SUCCESS arrived outside list mode, so the list is filled on return to mode 1.
     */
    private boolean listPending = false;

    /**
     * Does nothing for a null activity. The picked city comes back through onActivityResult under
     * requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        if (null != activity) {
            Intent intent = new Intent(activity, CitySelectActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // Slides the screen in from the bottom. finish plays the matching slide-out.
        overridePendingTransition(R.anim.push_in_from_bottom, 0);
        initViews();
        bindListeners();
        // setupLetterView also starts the city load, so it must run after the views and listeners
        // exist.
        setupLetterView();
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    private void initViews() {
        // Binding has to happen before any of the @BindView fields are used below.
        ButterKnife.bind(this);

        // The header is inflated against mListView without being attached, so ListView layout
        // params apply. Both headers are added before setAdapter, which older Android versions
        // require.
        historyHeader = LayoutInflater.from(this).inflate(R.layout.layout_city_select_history, mListView, false);
        historyGrid = (AverageGridLayout) historyHeader.findViewById(R.id.select_city_history_agl);
        mListView.addHeaderView(historyHeader);

        hotHeader = LayoutInflater.from(this).inflate(R.layout.layout_city_select_hot, mListView, false);
        hotGrid = (AverageGridLayout) hotHeader.findViewById(R.id.select_city_hot_agl);
        mListView.addHeaderView(hotHeader);

        cityAdapter = new CityListAdapter(this);
        mListView.setAdapter(cityAdapter);

        searchAdapter = new SearchCityAdapter(this);
        mHintListView.setAdapter(searchAdapter);

        hotTag = getString(R.string.city_hot_tag);
        historyTag = getString(R.string.city_history_tag);
    }

    private void bindListeners() {
        mCancelButton.setOnClickListener(this);

        mListView.setOnItemClickListener(this);
        mHintListView.setOnItemClickListener(this);

        hotGrid.setOnAverageItemClickListener(new AverageGridLayout.OnAverageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The grid position is used directly as an index into hotCities. onCitySelected
                // ignores a null city.
                CommonCity city = ListUtils.get(hotCities, position);
                onCitySelected(city);
            }
        });
        historyGrid.setOnAverageItemClickListener(new AverageGridLayout.OnAverageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommonCity city = ListUtils.get(historyCities, position);
                onCitySelected(city);
            }
        });

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadCities();
            }
        });

        mLetterView.setOnItemClickListener(new BladeView.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(String s) {
                // Scrolls so the label's first row is at the top. The floating letter dialog is
                // shown only for real letters and hidden for the history and hot tags.
                if (cityData.getList() != null && cityData.getList().size() > 0) {
                    if (letterPositions.get(s) != null && letterPositions.get(s) >= 0) {
                        mListView.setSelectionFromTop(letterPositions.get(s), 0);
                        if (!s.equals(historyTag) && !s.equals(hotTag)) {
                            mSignDialog.setVisibility(View.VISIBLE);
                            mSignDialog.setText(s);
                        } else {
                            mSignDialog.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        mEditText.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change clears earlier results. A non-empty keyword switches to search
                // mode and starts a request.
                keyword = s.toString().trim();
                searchResults.clear();
                if (!TextUtils.isEmpty(keyword)) {
                    setViewMode(2);
                    searchCities();
                } else {
                    // An empty keyword returns to list mode. If city data finished loading while
                    // search was showing, DATA_SUCCESS is sent again now so the list is filled.
                    searchResults.clear();
                    handler.sendEmptyMessage(PART_FINISH);
                    setViewMode(1);
                    if (listPending) {
                        listPending = false;
                        handler.sendEmptyMessage(DATA_SUCCESS);
                    }
                }
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });
    }

    private void setupLetterView() {
        mLetterView.setDialog(mSignDialog);
        loadCities();
    }

    private void loadCities() {
        // The loading view is shown before the background task is queued.
        handler.sendEmptyMessage(DATA_LOADING);

        NameRunnable run = new NameRunnable() {
            @Override
            public void execute() {
                try {
                    // The cached data is cleared straight after it is read.
                    CommonCityList.DataBean dataBean = CityCacheManager.getCachedCities();
                    CityCacheManager.clearCache();
                    if (null != dataBean && dataBean.getList().size() > 0) {
                        // This runs on the TaskManager task. onCityDataLoaded only fills the lists
                        // and sends a message, leaving the views to the Handler.
                        onCityDataLoaded(dataBean);
                    } else {
                        handler.sendEmptyMessage(DATA_EMPTY);
                    }
                } catch (Exception e) {
                    // Any failure while reading is shown to the user as no data.
                    e.printStackTrace();
                    handler.sendEmptyMessage(DATA_EMPTY);
                }
            }

            @Override
            public String name() {
                return "init data";
            }
        };
        TaskManager.INSTANCE.enqueueRunnable(run);
    }

    private void searchCities() {
        // The keyword is given to NetCallback as its tag, so onSuccess can compare the reply with
        // the current keyword.
        ApiClient.getService().searchGlobalCities(null, "2,3", keyword)
                .enqueue(new NetCallback<SearchCityList>(keyword) {
                    @Override
                    protected void onSuccess(Call<SearchCityList> call, Response<SearchCityList> response) {
                        ArrayList<CommonCity> data = response.body().getData();
                        searchResults.clear();
                        // Only a reply whose tag matches the current keyword is kept. For example,
                        // a reply for "be" that arrives after the user typed "bei" leaves
                        // searchResults empty. Only cities where isAirportCity is true are added.
                        if (!TextUtils.isEmpty(keyword) && keyword.equals(getTag())) {
                            if (data != null && data.size() > 0) {
                                for (CommonCity city : data) {
                                    if (city != null && city.isAirportCity()) {
                                        searchResults.add(city);
                                    }
                                }
                            }
                        }

                        // PART_FINISH is sent even when nothing was kept, so the hint list
                        // refreshes to empty.
                        handler.sendEmptyMessage(PART_FINISH);
                    }
                });
    }

    private void onCityDataLoaded(CommonCityList.DataBean data) {
        if (null == data || data.getList().size() <= 0) {
            handler.sendEmptyMessage(DATA_EMPTY);
            return;
        }

        allCities.clear();
        // cityData is kept for the letter listener's non-empty check.
        cityData = data;

        int index = 0;

        historyCities.clear();
        // Reads history under the same key that onCitySelected saves with.
        ArrayList<CommonCity> historyCity = AppConfigStore.getCityHistory("air_ticket_city");
        if (historyCity != null && historyCity.size() > 0) {
            historyCities.addAll(historyCity);
            letterIndexes.add(historyTag);
            // The history header, when present, is always ListView position 0.
            letterPositions.put(historyTag, 0);

            index++;
        }

        if (cityData.getAir_hot().size() > 0) {
            List<CommonCity> list = cityData.getAir_hot();
            if (null != list && list.size() > 0) {
                letterIndexes.add(hotTag);
                letterPositions.put(hotTag, index);

                hotCities.addAll(list);

                index++;
            }
        }

        // The map's iteration order sets the letter order. index counts only the non-null cities,
        // matching what is added to allCities and shown by the adapter.
        for (Map.Entry<String, ArrayList<CommonCity>> map : cityData.getList().entrySet()) {
            String key = map.getKey();
            List<CommonCity> list = map.getValue();
            if (null != list && list.size() > 0) {
                letterIndexes.add(key);
                letterPositions.put(key, index);

                for (CommonCity item : list) {
                    if (null != item) {
                        allCities.add(item);
                        index++;

                    }
                }
            }
        }

        handler.sendEmptyMessage(DATA_SUCCESS);
    }


    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListView == parent) {
            // The header rows are subtracted so the position indexes allCities. With two headers,
            // a tap at position 2 selects allCities[0].
            position = position - mListView.getHeaderViewsCount();
            CommonCity city = ListUtils.get(allCities, position);
            onCitySelected(city);
        } else {
            // The hint list has no headers, so the position indexes searchResults directly.
            CommonCity city = ListUtils.get(searchResults, position);
            onCitySelected(city);
        }
    }

    private void onCitySelected(CommonCity city) {
        if (null == city) {
            return;
        }

        // History is saved before finishing, so the city appears in the history grid the next time
        // this screen opens.
        AppConfigStore.saveCityHistory(city, "air_ticket_city");

        Intent intent = new Intent();
        intent.putExtra("select_city", city);
        // The caller of startActivityForResult gets the city as the "select_city" extra. Other
        // subscribers get it through the EventBus post below.
        setResult(Activity.RESULT_OK, intent);

        EventBus.getDefault().post(new CitySelectedEvent(city));

        finish();
    }

    /**
     * Only modes 1 and 2 change visibility. Any other value is stored but leaves the views as they
     * are.
     */
    private void setViewMode(int viewMode) {
        this.viewMode = viewMode;

        switch (viewMode) {
            case 1:// 显示城市列表
                mLoadingView.setVisibility(View.GONE);
                mHintListView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mLetterView.setVisibility(View.VISIBLE);
                break;

            case 2:
                mLoadingView.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mHintListView.setVisibility(View.VISIBLE);
                mLetterView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so it slides out to the bottom.
        overridePendingTransition(0, R.anim.push_out_to_bottom);
    }

    private static final int DATA_LOADING = 5;
    private static final int DATA_EMPTY = 3;
    private static final int DATA_SUCCESS = 1;
    /**
     * PART_FINISH refreshes the search hint list, while the other three codes drive the loading
     * view and the main list.
     */
    private static final int PART_FINISH = 101;

    /**
     * The Handler is built while the activity is created, on the main thread's looper. Messages
     * sent from the background task are therefore handled on the UI thread.
     */
    private Handler handler = new Handler(new MessageHandler());

    @Override
    protected void onDestroy() {
        if (null != handler) {
            // Pending messages are dropped so none of them touch the views after destroy.
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    private class MessageHandler implements Handler.Callback {

        /**
         * Rebuilds the grid with one 30dp-high, single-line, ellipsized TextView for each non-null
         * city. A null or empty list removes the header from the ListView instead, which is why
         * letterPositions skips that header's slot.
         */
        private void fillCityGrid(View view, ArrayList<CommonCity> cities, AverageGridLayout grid) {
            if (grid == null || view == null) {
                return;
            }

            if (cities != null && cities.size() > 0) {
                grid.removeAllViews();

                int height = (int) DensityUtils.dpToPx(30);

                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, height);

                for (CommonCity c : cities) {
                    if (null != c) {
                        TextView tv = new TextView(CitySelectActivity.this);
                        tv.setText(c.getName());
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                        tv.setSingleLine();
                        tv.setLayoutParams(layoutParams);
                        tv.setGravity(Gravity.CENTER);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setTextColor(getResources().getColor(R.color.common_text_color));
                        tv.setBackgroundResource(R.drawable.tag_button_selector);
                        grid.addView(tv);
                    }
                }
            } else {
                mListView.removeHeaderView(view);
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_EMPTY:
                    mLoadingView.showNoData(getString(R.string.no_data));
                    break;

                case DATA_LOADING:
                    mLoadingView.showLoading();
                    break;

                case DATA_SUCCESS:
                    // In list mode the letters, grids and adapter are filled at once. In search
                    // mode the fill is deferred through listPending.
                    if (viewMode == 1) {
                        mLetterView.setVisibility(View.VISIBLE);
                        mLoadingView.hide();
                        mLetterView.setLetters(letterIndexes);
                        mLetterView.invalidate();

                        //历史，热门的网格的填充
                        fillCityGrid(historyHeader, historyCities, historyGrid);
                        fillCityGrid(hotHeader, hotCities, hotGrid);

                        //全部城市的列表填充
                        cityAdapter.setCities(allCities);
                        cityAdapter.notifyDataSetChanged();
                    } else {
                        listPending = true;
                    }
                    break;

                case PART_FINISH:
                    // Search results are shown only while search mode is active.
                    if (viewMode == 2) {
                        mLoadingView.hide();
                        searchAdapter.setCities(searchResults);
                        searchAdapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
            // Returning true marks every message as handled here.
            return true;
        }
    }
}
