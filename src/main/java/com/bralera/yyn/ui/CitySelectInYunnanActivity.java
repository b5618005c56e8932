/*
 * Shows a city picker for Yunnan and returns the chosen city both as the activity result and as a
 * CityPositionEvent on the EventBus. onCreate binds the views, installs the click listeners and
 * then starts loading. The loading state is posted to a Handler on the main thread, while a
 * background task from TaskManager fetches the Yunnan cities, fills the history, hot and full city
 * lists and picks the city for the GPS row. That task changes no views; it reports through handler
 * messages (1 shows the lists, 3 the no-data state, 5 the spinner), which MessageHandler applies
 * only while the activity is not finishing. Every pick, from any grid or from the GPS row, goes
 * through finishWithCity, which also records the city in a history list kept per cityType.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.event.CityPositionEvent;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.feature.home.fragment.CurHomeShowCity;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.CommonCityList;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.AverageGridLayout;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick a city in Yunnan and returns it as the activity result.
 */
public class CitySelectInYunnanActivity extends BaseActivity {

    protected TitleBar mTitleBar;
    protected LoadingView mLoadingView;
    protected NestedScrollView mContentView;
    /**
     * Picker mode read from the launching intent's "type" extra, 0 when absent; it decides the
     * history key, where selectedCity comes from, whether the province is put first and which GPS
     * row is shown.
     */
    private int cityType = 0;
    protected View mGpsLayout;
    protected View mGpsAddressLayout;
    protected View mGpsCityLayout;
    protected TextView mGpsCityTv;
    protected TextView mGpsAddressTv;
    protected LinearLayout mHistoryLayout;
    protected AverageGridLayout mHistoryListAgl;
    protected LinearLayout mHotLayout;
    protected AverageGridLayout mHotListAgl;
    protected LinearLayout mCityListLayout;
    protected AverageGridLayout mCityListAgl;

    /**
     * Filled by the background task and read by the grid click listeners, which look a city up by
     * the clicked position through ListUtils.get.
     */
    protected ArrayList<CommonCity> cityList = new ArrayList<>();
    protected ArrayList<CommonCity> hotCityList = new ArrayList<>();
    protected ArrayList<CommonCity> historyCityList = new ArrayList<>();
    /**
     * City offered in the GPS row: with cityType 4 it is the city the home screen currently shows,
     * or CityManager's default; otherwise it is the local city in Yunnan.
     */
    private CommonCity selectedCity;
    /**
     * Read once in initData; outside cityType 4 the GPS row counts only when this is true.
     */
    private boolean inYunnan;
    /**
     * Created while the activity is constructed on the main thread, so messages sent from the
     * background task are handled on the thread that may change views.
     */
    private Handler handler = new Handler(new MessageHandler());

    /**
     * Starts the picker without asking for a result; a pick still reaches other code through the
     * CityPositionEvent posted in finishWithCity.
     */
    public static void startIntent(Activity activity, int cityType) {
        if (activity != null) {
            Intent intent = new Intent(activity, CitySelectInYunnanActivity.class);
            intent.putExtra("type", cityType);
            activity.startActivity(intent);
        }
    }

    /**
     * The caller receives RESULT_OK with the chosen CommonCity under the "select_city" extra.
     */
    public static void startIntent(Activity activity, int cityType, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, CitySelectInYunnanActivity.class);
            intent.putExtra("type", cityType);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * getContext is checked because the intent needs a context, which the fragment only has while
     * attached; the result goes back to the fragment.
     */
    public static void startIntent(Fragment fragment, int cityType, int requestCode) {
        if (fragment != null && fragment.getContext() != null) {
            Intent intent = new Intent(fragment.getContext(), CitySelectInYunnanActivity.class);
            intent.putExtra("type", cityType);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_yn_city);

        // initListener uses the fields that ButterKnife.bind sets in initView, so it has to come
        // after it.
        initView();

        initListener();

        initData();
    }

    private void initView() {
        ButterKnife.bind(this);
        mTitleBar.setRightButtonEnabled(true);
    }

    private void initListener() {
        mTitleBar.setRightButton(R.string.share_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHotListAgl.setOnAverageItemClickListener(new AverageGridLayout.OnAverageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommonCity city = ListUtils.get(hotCityList, position);
                finishWithCity(city);
            }
        });
        mHistoryListAgl.setOnAverageItemClickListener(new AverageGridLayout.OnAverageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommonCity city = ListUtils.get(historyCityList, position);
                finishWithCity(city);
            }
        });
        mCityListAgl.setOnAverageItemClickListener(new AverageGridLayout.OnAverageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommonCity city = ListUtils.get(cityList, position);
                finishWithCity(city);
            }
        });
    }

    private void initData() {
        cityType = getIntent().getIntExtra("type", 0);
        inYunnan = LocationManager.INSTANCE.isInYunnanProvince();
        // Shows the spinner and hides the content before the fetch is queued; the task later
        // replaces this with message 1 or 3.
        handler.sendEmptyMessage(5);
        NameRunnable task = new NameRunnable() {
            @Override
            public void execute() {
                try {
                    // Runs on TaskManager's worker, not the main thread; any exception, including
                    // one from cacheAllCities after a good fetch, ends in the no-data state.
                    CommonCityList.DataBean dataBean = CityManager.getYunnanCities();
                    CityManager.cacheAllCities();
                    if (dataBean != null && dataBean.getList().size() > 0) {
                        bindCityList(dataBean);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public String name() {
                return "init data";
            }
        };
        TaskManager.INSTANCE.enqueueRunnable(task);
    }

    private void bindCityList(CommonCityList.DataBean dataBean) {
        // Repeats the check so a null or empty bean still ends in the no-data message rather than
        // empty grids.
        if (dataBean == null || dataBean.getList().size() <= 0) {
            handler.sendEmptyMessage(3);
            return;
        }
        // With cityType 4 the home screen's current city is preferred and CityManager's default is
        // the fallback; for other types a null local city leaves the GPS row hidden.
        if (cityType == 4) {
            selectedCity = CurHomeShowCity.INSTANCE.getCurHomeShowCity();
            if (selectedCity == null) {
                selectedCity = CityManager.getDefaultCity();
            }
        } else {
            selectedCity = CityManager2.getLocalCityInYunnan();
        }
        cityList.clear();
        historyCityList.clear();
        // History is stored under getCityCacheKey, so, for example, the hotel picker (type 1) and
        // the ticket picker (type 3) each keep their own recent cities.
        ArrayList<CommonCity> historyData = AppConfigStore.getCityHistory(getCityCacheKey());
        if (historyData != null && historyData.size() > 0) {
            historyCityList.addAll(historyData);
        }
        if (dataBean.getHot().size() > 0) {
            hotCityList.addAll(dataBean.getHot());
        }
        // Flattens the grouped map into one list, skipping null or empty groups and null cities;
        // the order follows the map's own iteration order.
        Map<String, ArrayList<CommonCity>> cityMap = dataBean.getList();
        Iterator<Map.Entry<String, ArrayList<CommonCity>>> iterator = cityMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<CommonCity>> next = iterator.next();
            List<CommonCity> commonCities = next.getValue();
            if (commonCities != null && commonCities.size() > 0) {
                for (CommonCity commonCity : commonCities) {
                    if (commonCity != null) {
                        cityList.add(commonCity);
                    }
                }
            }
        }
        // In mode 4 the province entry from CityManager.getYunnanProvince is inserted first, so
        // position 0 of the full grid selects it.
        if (cityType == 4) {
            cityList.add(0, CityManager.getYunnanProvince());
        }
        // The lists are complete before this message is sent, and the handler reads them on the
        // main thread.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    /**
     * Called by the GPS row's click listener; a tap does nothing unless the same rule that shows
     * the row holds.
     */
    public void onClick(View v) {
        if (hasValidSelectedCity()) {
            finishWithCity(selectedCity);
        }
    }

    /**
     * Decides both GPS row visibility and whether a tap on it counts. Example: cityType 4 with a
     * named selectedCity gives true anywhere; cityType 1 outside Yunnan gives false even when
     * selectedCity is set.
     */
    private boolean hasValidSelectedCity() {
        if (cityType == 4) {
            return selectedCity != null && !TextUtils.isEmpty(selectedCity.getName());
        } else {
            return inYunnan && selectedCity != null && !TextUtils.isEmpty(selectedCity.getName());
        }
    }

    /**
     * A null city is ignored and the screen stays open. Otherwise the history is saved, the result
     * is set for startActivityForResult callers and the event is posted for other listeners, all
     * before finish.
     */
    private void finishWithCity(CommonCity city) {
        if (city != null) {
            AppConfigStore.saveCityHistory(city, getCityCacheKey());
            Intent intent = new Intent();
            intent.putExtra("select_city", city);
            setResult(RESULT_OK, intent);
            EventBus.getDefault().post(new CityPositionEvent(city, cityType));
            finish();
        }
    }

    /**
     * Maps the picker mode to the history key: 1 to hotel_city, 3 to ticket_city, 4 to home_city,
     * 6 to weather_city, and any other value, 0 included, to food_city.
     */
    private String getCityCacheKey() {
        String key;
        switch (cityType) {
            case 1:
                key = "hotel_city";
                break;
            case 3:
                key = "ticket_city";
                break;
            case 4:
                key = "home_city";
                break;
            case 6:
                key = "weather_city";
                break;
            default:
                key = "food_city";
                break;
        }
        return key;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes every message already queued, so none of them is handled after the activity
            // is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private class MessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Skips all view work once the activity is finishing, for example when a message
            // arrives after a city has been picked.
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                // Content is ready: hide the spinner, show the scroll view, set up the GPS row,
                // then fill each grid; a grid whose list is empty has its whole section hidden.
                case 1:
                    mLoadingView.hide();
                    mContentView.setVisibility(View.VISIBLE);
                    updateGpsLayout();
                    fillCityGrid(mHistoryLayout, historyCityList, mHistoryListAgl);
                    fillCityGrid(mHotLayout, hotCityList, mHotListAgl);
                    fillCityGrid(mCityListLayout, cityList, mCityListAgl);
                    break;
                case 3:
                    mLoadingView.showNoData(getString(R.string.no_data));
                    mContentView.setVisibility(View.GONE);
                    break;
                case 5:
                    mLoadingView.showLoading();
                    mContentView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return true;
        }

        private void updateGpsLayout() {
            if (hasValidSelectedCity()) {
                mGpsLayout.setVisibility(View.VISIBLE);
                String addressStr = LocationManager.INSTANCE.getCityAddress();
                // Modes 0 and 1 show the address from LocationManager, falling back to the city
                // name when it is empty; other modes show only the city name.
                if (cityType == 1 || cityType == 0) {
                    mGpsAddressLayout.setVisibility(View.VISIBLE);
                    mGpsCityLayout.setVisibility(View.GONE);
                    mGpsAddressTv.setText(TextUtils.isEmpty(addressStr) ? selectedCity.getName() : addressStr);
                } else {
                    mGpsCityLayout.setVisibility(View.VISIBLE);
                    mGpsAddressLayout.setVisibility(View.GONE);
                    mGpsCityTv.setText(selectedCity.getName());
                }
            } else {
                mGpsLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Does nothing when either view is null, hides the section for an empty list, and
         * otherwise removes the old cells first so repeated calls do not stack them.
         */
        private void fillCityGrid(final View cityLayout, final ArrayList<CommonCity> dataList, final AverageGridLayout averageGridLayout) {
            if (averageGridLayout == null || cityLayout == null) {
                return;
            }
            if (dataList == null || dataList.size() <= 0) {
                cityLayout.setVisibility(View.GONE);
                return;
            }
            cityLayout.setVisibility(View.VISIBLE);
            averageGridLayout.removeAllViews();
            // One layout params object is shared by every cell: wrap-content width and a 30dp
            // height converted to pixels.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) DisplayUtil.dpToPixelsFloat(30.0F));
            for (CommonCity city : dataList) {
                if (city == null) {
                    continue;
                }
                TextView textView = new TextView(CitySelectInYunnanActivity.this);
                textView.setText(city.getName());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                textView.setSingleLine();
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(getResources().getColor(R.color.common_text_color));
                textView.setBackgroundResource(R.drawable.bg_gray_corner_selector);
                averageGridLayout.addView(textView);
            }
        }
    }
}
