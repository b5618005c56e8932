/*
 * Runs a restaurant search screen that shows saved history tags until the user types, then lists
 * results for the trimmed keyword in the city passed at launch. Each text change fires
 * searchRestaurants, and a reply only replaces the rows if it was sent for the keyword still in
 * the box. onResume enqueues a task that refills historyList and sends message 101; the handler
 * callback then rebuilds the tag views. viewMode decides whether the result list or the history
 * panel is visible, and the history rebuild respects it. Tapping a result row or a history tag
 * saves that restaurant to history and opens its detail screen.
 */
package com.bralera.yyn.ui.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FoodSearchAdapter;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.network.model.RestaurantList;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AutoWrapLineLayout;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 美食搜索
 *
 */

public class FoodSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * These view fields are filled by the generated binding during ButterKnife.bind in initView,
     * and unbind sets them back to null.
     */
    protected ClearEditText mEditText;
    protected ListView mHintListView;
    protected AutoWrapLineLayout mHistoryAwll;
    protected View mHistoryClearView;
    protected View mHistoryLayout;
    protected View mHistoryTitleView;

    private FoodSearchAdapter adapter;
    /**
     * Stays null when the launch intent has no "city" extra, and is then sent as null in the
     * search request.
     */
    private String cityId;
    /**
     * The adapter is given this same list instance, so the callback clears and refills it in place
     * and then notifies the adapter.
     */
    private List<Restaurant> restaurants = new ArrayList<>();
    private String keyword;
    /**
     * Refilled by the history task, then read by the handler callback when it builds one tag per
     * non-null entry.
     */
    protected ArrayList<Restaurant> historyList = new ArrayList<>();
    // 1: history, 2: search results
    private int viewMode = 1;

    /**
     * The Handler is built without a Looper argument, so it binds to the thread that constructs
     * the activity, and HistoryMessageCallback runs there.
     */
    private Handler handler = new Handler(new HistoryMessageCallback());

    private void initData() {
        // A missing or null extra leaves cityId unset.
        CommonCity city = (CommonCity) BundleExtraUtils.getParcelableExtra(getIntent(), "city");
        if (city != null) {
            cityId = city.getId();
        }
    }

    private void initListener() {
        mHintListView.setOnItemClickListener(this);

        // The focus callback is left empty; only text changes drive this screen.
        mEditText.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onFocusChange(View v, boolean focused) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change starts its own request, with no delay. Typing "abc" sends three
                // requests, and only the reply tagged "abc" is applied.
                keyword = s.toString().trim();
                // Old rows are dropped at once, so results for an earlier keyword are not left in
                // the list while the new request is pending.
                restaurants.clear();
                if (!TextUtils.isEmpty(keyword)) {
                    setViewMode(2);
                    searchRestaurants();

                } else {
                    restaurants.clear();
                    // When the box is emptied, the adapter is refreshed with the empty list before
                    // switching back to history mode.
                    adapter.setRestaurants(restaurants);
                    adapter.notifyDataSetChanged();
                    setViewMode(1);
                }
            }
        });
    }

    private void initView() {
        // Must run before the adapter is set, because mHintListView is null until the binding
        // assigns it.
        ButterKnife.bind(this);

        adapter = new FoodSearchAdapter(this);
        mHintListView.setAdapter(adapter);
    }

    /**
     * Does nothing when activity is null. A null city leaves cityId null in the new screen.
     */
    public static void startIntent(Activity activity, CommonCity city) {
        if (activity != null) {
            Intent intent = new Intent(activity, FoodSearchActivity.class);
            intent.putExtra("city", city);
            activity.startActivity(intent);
        }
    }

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_food_search_cancel_btn:
                finish();
                break;
            case R.id.activity_food_search_clear_tv:
                // Empties both the store and the in-memory list, so the rebuild that message 101
                // triggers takes the empty branch and hides the panel.
                AppConfigStore.clearRestaurantHistory();
                historyList.clear();
                handler.sendEmptyMessage(101);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Restaurant that the handler callback attached to each history TextView.
        // Views without one are ignored.
        if (v.getTag() != null && v.getTag() instanceof Restaurant) {
            Restaurant restaurant = (Restaurant) v.getTag();

            AppConfigStore.saveRestaurantHistory(restaurant);
            FoodDetailActivity.startIntent(this, restaurant.getBusiness_id());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_search);

        // Order matters: initListener uses the adapter and views that initView sets up.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (null != handler) {
            // Drops pending 101 messages so the callback does not rebuild views after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from restaurants, the list the adapter was last given. A null result makes the tap
        // do nothing.
        Restaurant restaurant = ListUtils.get(restaurants, position);
        if (restaurant != null) {
            AppConfigStore.saveRestaurantHistory(restaurant);
            FoodDetailActivity.startIntent(this, restaurant.getBusiness_id());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the activity on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

    private void searchRestaurants() {
        // ArgumentCallback keeps the keyword this request was sent with, and the callback reads it
        // back through getArgument().
        ApiServices.getApiService().getRestaurantList(20, cityId, keyword)
                .enqueue(new ArgumentCallback<RestaurantList>(keyword) {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<RestaurantList> call, @NonNull Response<RestaurantList> response) {
                        List<Restaurant> list = response.body().getData().getInfos();
                        // ignore results of an outdated keyword: the rows and mode of the current
                        // keyword stay as they are
                        if (TextUtils.isEmpty(keyword) || !keyword.equals(getArgument())) {
                            return;
                        }
                        // Cleared before refilling, so an empty reply leaves an empty list rather
                        // than old rows.
                        restaurants.clear();
                        // A null or empty reply leaves the list empty, but the screen still
                        // switches to result mode.
                        if (list != null && list.size() > 0) {
                            restaurants.addAll(list);
                        }
                        adapter.setRestaurants(restaurants);
                        adapter.notifyDataSetChanged();
                        setViewMode(2);
                    }
                });
    }

    private void loadHistory() {
        // This runs on every onResume, so a restaurant saved before opening its detail screen
        // appears as a tag on return.
        NameRunnable runnable = new NameRunnable() {

            @Override
            public void execute() {
                historyList.clear();
                ArrayList<Restaurant> list = AppConfigStore.getRestaurantHistory();
                if (list != null && list.size() > 0) {
                    historyList.addAll(list);
                }
                // The task only rebuilds historyList; all view changes wait for the handler
                // callback.
                handler.sendEmptyMessage(101);
            }

            @Override
            public String name() {
                return "init data";
            }
        };
        // The runnable is handed to TaskManager rather than run inline.
        TaskManager.INSTANCE.enqueueRunnable(runnable);
    }

    /**
     * Only 1 (history panel) and 2 (result list) change visibility. Any other value is stored but
     * leaves the views as they are.
     */
    private void setViewMode(int mode) {
        viewMode = mode;
        switch (viewMode) {
            case 1:
                mHintListView.setVisibility(View.GONE);
                mHistoryLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                mHintListView.setVisibility(View.VISIBLE);
                mHistoryLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private class HistoryMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 0x65 equals 101, the value sent by loadHistory and by the clear button.
                case 0x65:
                    mHistoryAwll.removeAllViews();
                    if (ListUtils.size(historyList) > 0) {
                        // While results are shown (mode 2), a history refresh keeps the panel
                        // hidden instead of covering the list.
                        mHistoryLayout.setVisibility(viewMode == 1 ? View.VISIBLE : View.GONE);
                        mHistoryClearView.setVisibility(View.VISIBLE);
                        mHistoryTitleView.setVisibility(View.VISIBLE);
                        // One LayoutParams object is shared by every tag: wrap-content width and a
                        // 26dp height. The 10dp value below is used as left and right padding.
                        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dpToPixelsFloat(26));
                        int padding = (int) DisplayUtil.dpToPixelsFloat(10);
                        for (Restaurant restaurant : historyList) {
                            if (restaurant != null) {
                                TextView tv = new TextView(FoodSearchActivity.this);
                                tv.setText(restaurant.getName());
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                                tv.setSingleLine();
                                tv.setPadding(padding, 0, padding, 0);
                                tv.setLayoutParams(lp);
                                tv.setGravity(Gravity.CENTER);
                                // Long names stop at 11 ems and end in an ellipsis, so each tag
                                // stays on one short line.
                                tv.setMaxEms(11);
                                tv.setEllipsize(TextUtils.TruncateAt.END);
                                tv.setTextColor(getResources().getColorStateList(R.color.tag_color_selector));
                                tv.setBackgroundResource(R.drawable.bg_gray_corner_selector);
                                tv.setTag(restaurant);
                                tv.setOnClickListener(FoodSearchActivity.this);
                                mHistoryAwll.addView(tv);
                            }
                        }
                    } else {
                        mHistoryClearView.setVisibility(View.GONE);
                        mHistoryTitleView.setVisibility(View.GONE);
                        mHistoryLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // Returns true for every message, so the Handler's own handleMessage is never reached.
            return true;
        }

    }
}
