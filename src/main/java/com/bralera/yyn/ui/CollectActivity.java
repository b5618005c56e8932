/*
 * Shows the signed-in user's saved items as a list grouped under month headers, and opens the
 * right detail screen when a row is tapped. onCreate binds the views, builds the adapter, wires
 * the listeners and then either loads the list or sends the user to the login screen with request
 * code 20002. request() fetches the list, stamps each item with a formatted date and a
 * month-header flag, and hands it to CollectAdapter for display. A StringEvent carrying an item
 * id, delivered through EventBus while the activity is registered, removes that row and moves its
 * month header to the next row. onActivityResult reloads after a successful login and closes the
 * screen otherwise.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.StringEvent;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CollectList;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.food.FoodDetailActivity;
import com.bralera.yyn.ui.hotel.HotelDetailActivity;
import com.bralera.yyn.ui.live.ScenicLiveActivity;
import com.bralera.yyn.ui.ticket.TicketDetailActivity;
import com.bralera.yyn.ui.travelline.TravelLineDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.SpannableTextUtils;
import com.bralera.yyn.utils.BroadcastNavigator;

import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Response;

public class CollectActivity extends BaseActivity {

    /**
     * Filled from the layout by ButterKnife.bind in onCreate, so they are null until that call has
     * run.
     */
    TitleBar mActivityCollectTitleBar;
    PullToRefreshRecyclerView mActivityCollectReyclerView;
    LoadingView mActivityCollectLoadingView;


    /**
     * Created in initView, which must run before initListener because initListener sets the row
     * click listener on it.
     */
    private CollectAdapter adapter;

    /**
     * Turns an epoch instant into a local yyyy-MM-dd string in the device's time zone; its first
     * seven characters (year and month) drive the month headers.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, CollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        // initView has to come first, since initListener dereferences the adapter it creates.
        initView();
        initListener();
        // Without a login the list is not fetched at all; the result of the login screen comes
        // back to onActivityResult under the same request code 20002.
        if (LoginManager.getInstance().isLogin()) {
            request();
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    /**
     * Connects the back button, the retry action, row taps and the EventBus subscription; it
     * expects adapter to be set already.
     */
    private void initListener() {
        mActivityCollectTitleBar.setBackClickListener(this);
        // A retry from the error state simply runs the whole fetch again.
        mActivityCollectLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });

        adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<CollectList.Collect>() {
            @Override
            public void onItemClick(View view, CollectList.Collect collect, int position, int type) {
                // Chooses the target screen by the item's type string; a type with no matching
                // case does nothing on tap.
                switch (collect.getItem_type()) {
                    case "scenic":
                        DestnationDetailActivity.startIntent(CollectActivity.this, "scenic", collect.getId());
                        break;
                    case "district":
                        DestnationDetailActivity.startIntent(CollectActivity.this, "district", collect.getId());
                        break;
                    case "city":
                        DestnationDetailActivity.startIntent(CollectActivity.this, "city", collect.getId());
                        break;
                    case "tips":
                    case "travel_notes":
                    case "guides":
                        // These three types, like "article" below, open the item's h5_url in the
                        // shared web view instead of a native screen.
                        BaseWebViewActivity.startIntent(CollectActivity.this, collect.getH5_url());
                        break;
                    case "travelline":
                        TravelLineDetailActivity.startIntent(CollectActivity.this, collect.getH5_url());
                        break;
                    case "cate":
                        FoodDetailActivity.startIntent(CollectActivity.this, collect.getId());
                        break;
                    // Builds a one-night stay to pass to the hotel screen and reports where the
                    // tap came from before opening it.
                    case "hotel": {
                        CalendarMonthAdapter.CalendarDay checkinCalendarDay;
                        CalendarMonthAdapter.CalendarDay checkoutCalendarDay;
                        // When isPastDayStart reports true the stay runs from today to tomorrow;
                        // otherwise it runs from yesterday to today.
                        boolean pass = CalendarUtils.isPastDayStart(CalendarUtils.currentTime());
                        CalendarMonthAdapter.CalendarDay today = CalendarUtils.getToday();
                        if (pass) {
                            checkinCalendarDay = today;
                            checkoutCalendarDay = today.getCalendarTomorrow();
                        } else {
                            checkinCalendarDay = today.getCalendarYesterday();
                            checkoutCalendarDay = today;
                        }
                        // The event records the hotel title and this screen's label as the source.
                        Properties prop = new Properties();
                        prop.setProperty("title", collect.getTitle());
                        prop.setProperty("source", getString(R.string.settting_collect_mine));
                        AnalyticsManager.reportEvent("yyn_hotel_detail_source_click", prop);
                        HotelDetailActivity.startIntent(CollectActivity.this, collect.getId(), checkinCalendarDay, checkoutCalendarDay);
                    }
                    break;
                    case "scenic_ticket":
                        TicketDetailActivity.startIntent(CollectActivity.this, collect.getId());
                        break;
                    case "live":
                        // A live item with a non-empty scheme is routed through SchemeRouter;
                        // otherwise it falls back to the broadcast detail screen by id.
                        if (!FormatUtils.isEmpty(collect.getLive_scheme())){
                            SchemeRouter.openUrl(CollectActivity.this, collect.getLive_scheme());
                        }else {
                            BroadcastNavigator.startBroadcastDetail(CollectActivity.this, collect.getId(),
                                    "live");
                        }
                        break;
                    case "sceniclive":
                        ScenicLiveActivity.Companion.startIntent(CollectActivity.this, collect.getId(), 0);
                        break;
                    case "video":
                        BroadcastNavigator.startBroadcastDetail(CollectActivity.this, collect.getId(), "video");
                        break;
                    case "article":
                        BaseWebViewActivity.startIntent(CollectActivity.this, collect.getH5_url());
                        break;
                }
            }
        });

        // Registered here and unregistered in onDestroy, so handleCollectCancelEvent receives
        // events for the whole life of the activity.
        EventBus.getDefault().register(this);
    }


    private void initView() {
        adapter = new CollectAdapter(mActivityCollectReyclerView);
        mActivityCollectReyclerView.setAdapter(adapter);
    }

    /**
     * Shows the loading state, then fetches the list; each callback below moves the loading view
     * to its own state (error, no network, login failure, data or empty).
     */
    private void request() {
        mActivityCollectLoadingView.showLoading();
        ApiServices.getApiService().getCollectList().enqueue(new NetCallback<CollectList>() {
            @Override
            protected void onFailureCallback(@NonNull Call<CollectList> call, @Nullable Response<CollectList> response) {
                super.onFailureCallback(call, response);
                mActivityCollectLoadingView.showResponseError(response);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<CollectList> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                mActivityCollectLoadingView.showNetworkError();
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<CollectList> call, @NonNull Response<CollectList> response) {
                super.onLoginStateFailture(call, response);
                mActivityCollectLoadingView.showLoginFailure();
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<CollectList> call, @NonNull Response<CollectList> response) {
                super.onSuccessCallback(call, response);
                // Every item gets its date text and header flag before any of them reaches the
                // adapter, because the adapter reads both while binding.
                List<CollectList.Collect> listData = response.body().getData().getList();
                for (int i = 0; i < listData.size(); i++) {
                    CollectList.Collect collect = listData.get(i);
                    // getTime is read as seconds since the epoch.
                    Instant instant = Instant.ofEpochSecond(collect.getTime());
                    collect.yearMonthDay = dateFormatter.format(instant);
                    // The first row always starts a month; every later row starts one only when
                    // its year-month differs from the row just before it. So a row from the same
                    // month as its predecessor gets no header, and because only neighbours are
                    // compared, a month that shows up in two separate runs gets a header on each
                    // run.
                    if (i == 0) {
                        collect.isShow = true;
                    } else {
                        String monthNew = collect.yearMonthDay.substring(0, 7);
                        String monthPre = listData.get(i - 1).yearMonthDay.substring(0, 7);
                        if (!monthNew.equals(monthPre)) {
                            collect.isShow = true;
                        }
                    }
                }

                // A non-empty result is appended to the adapter's data and the loading view is
                // hidden; an empty result shows the empty-list message instead.
                if (listData.size() > 0) {
                    adapter.addDataList(listData);
                    adapter.notifyDataSetChanged();
                    mActivityCollectLoadingView.hide();
                } else {
                    mActivityCollectLoadingView.showNoData(getString(R.string.settting_collect_empty));
                }
            }
        });
    }

    /**
     * Runs on the main thread; event.content holds the id of an item that should leave the list,
     * and an empty id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCollectCancelEvent(StringEvent event) {
        if (TextUtils.isEmpty(event.content)) {
            return;
        }
        String id = event.content;
        CollectList.Collect delItem = null;
        // Linear search by id; only the first match is removed.
        for (CollectList.Collect collect : adapter.getData()) {
            if (collect.getId().equals(id)) {
                delItem = collect;
                break;
            }
        }
        if (delItem != null) {
            // The position is needed twice: to remove the row and to find the row that takes its
            // place for the header check.
            int index = adapter.getData().indexOf(delItem);
            adapter.getData().remove(index);
            // The month header of a removed first row passes to the row that follows it, which
            // is then the first of that month (or already shows its own month).
            if (delItem.isShow && index < adapter.getData().size()) {
                adapter.getData().get(index).isShow = true;
            }
            adapter.notifyDataSetChanged();
            // Removing the last remaining row switches the screen to the same empty-list message
            // as an empty fetch.
            if (adapter.getData().isEmpty()) {
                mActivityCollectLoadingView.showNoData(getString(R.string.settting_collect_empty));
            }
        }
    }


    /**
     * Only the login request started in onCreate is handled here; a cancelled or failed login
     * closes the screen instead of leaving it empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20002) {
            if (resultCode == RESULT_OK) {
                request();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the register call in initListener, so no further events reach
        // this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds one collected item per row using item_collect: optional month header, image, title,
     * content, date, price line and a type label.
     */
    private static class CollectAdapter extends BaseListAdapter<CollectList.Collect> {
        private Context context;

        CollectAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            context = recyclerView.getContext();
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_collect;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, CollectList.Collect collect, int layoutPosition, int realPosition) {
            // The header view is present in every row and is only made visible on rows whose
            // isShow was set in request or in the cancel handler.
            TextView mDateTv = (TextView) holder.getView(R.id.item_collect_date);
            mDateTv.setVisibility(collect.isShow ? View.VISIBLE : View.GONE);
            // The header shows the year-month part of yyyy-MM-dd, the first seven characters.
            mDateTv.setText(collect.yearMonthDay.substring(0, 7));
            //图片
            AsyncImageView mImg = holder.getView(R.id.item_collect_img, AsyncImageView.class);
            mImg.loadImageWithColor(collect.getPic(), DefaultBgColors.nextColor());
            //标题
            holder.getView(R.id.item_collect_title, TextView.class).setText(collect.getTitle());
            //内容
            holder.getView(R.id.item_collect_content, TextView.class).setText(collect.getContent());
            //日期
            holder.getView(R.id.item_collect_bottom_date, TextView.class).setText(collect.yearMonthDay);

            //结尾的金额
            TextView mBottomPrice = (TextView) holder.getView(R.id.item_collect_bottom_price);
            // The average price takes precedence; the lowest price is shown only when there is no
            // average price, and the price line is hidden when neither is set.
            String avgPrice = collect.getAvg_price();
            String lowPrice = collect.getLow_price();
            if (!isEmptyPrice(avgPrice)) {
                mBottomPrice.setVisibility(View.VISIBLE);
                mBottomPrice.setText(SpannableTextUtils.twoColorPriceSpan(context, R.string.collect_price_per_people, collect.getAvg_price(), 2));
            } else if (!isEmptyPrice(lowPrice)) {
                mBottomPrice.setVisibility(View.VISIBLE);
                mBottomPrice.setText(SpannableTextUtils.twoColorPriceSpan(context, R.string.ticket_list_price, collect.getLow_price(), 1));
            } else { //其他
                mBottomPrice.setVisibility(View.GONE);
            }

            //收藏类型flag
            TextView mFlag = (TextView) holder.getView(R.id.item_collect_flag);
            mFlag.setVisibility(View.VISIBLE);
            // The live/video background is used when the type string is a suffix of "live" or
            // "video"; "sceniclive" is not, so it gets the standard background even though it
            // shares the live label below.
            if ("live".endsWith(collect.getItem_type()) ||
                    "video".endsWith(collect.getItem_type())) {
                mFlag.setBackgroundResource(R.drawable.home_news_item_flag_video_live_bg);
            } else {
                mFlag.setBackgroundResource(R.drawable.home_news_item_flag_bg);
            }
            // The type string is first mapped to a number and the number then picks the label;
            // types 8 and 9 share one label.
            int type = -1;
            switch (collect.getItem_type()) {
                case "scenic":
                    type = 0;
                    break;
                case "tips":
                    type = 1;
                    break;
                case "travel_notes":
                    type = 2;
                    break;
                case "guides":
                    type = 3;
                    break;
                case "hotel":
                    type = 4;
                    break;
                case "cate":
                    type = 5;
                    break;
                case "city":
                    type = 6;
                    break;
                case "scenic_ticket":
                    type = 7;
                    break;
                case "live":
                    type = 8;
                    break;
                case "sceniclive":
                    type = 9;
                    break;
                case "video":
                    type = 10;
                    break;
                case "travelline":
                    type = 11;
                    break;
                case "article":
                    type = 12;
                    break;
            }
            switch (type) {
                case 0:
                    mFlag.setText(R.string.collect_flag_scenic);
                    break;
                case 1:
                    mFlag.setText(R.string.collect_flag_tips);
                    break;
                case 2:
                    mFlag.setText(R.string.collect_flag_travel_note);
                    break;
                case 3:
                    mFlag.setText(R.string.collect_flag_guides);
                    break;
                case 4:
                    mFlag.setText(R.string.collect_flag_hotel);
                    break;
                case 5:
                    mFlag.setText(R.string.collect_flag_cate);
                    break;
                case 6:
                    mFlag.setText(R.string.collect_flag_city);
                    break;
                case 7:
                    mFlag.setText(R.string.collect_flag_scenic_ticket);
                    break;
                case 8:
                case 9:
                    mFlag.setText(R.string.collect_flag_live);
                    break;
                case 10:
                    mFlag.setText(R.string.collect_flag_video);
                    break;
                case 11:
                    mFlag.setText(R.string.collect_flag_travel_line);
                    break;
                case 12:
                    mFlag.setText(R.string.collect_flag_article);
                    break;
                // Unknown types keep the label's space in the layout but hide it.
                default:
                    mFlag.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        /**
         * Treats both an empty string and "0" as no price.
         */
        private boolean isEmptyPrice(String price) {
            return price.isEmpty() || "0".equals(price);
        }

    }
}
