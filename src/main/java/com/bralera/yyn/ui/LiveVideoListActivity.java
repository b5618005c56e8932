/*
 * Shows a paged list of playback items loaded from the network, with an optional filter for a day
 * picked in the calendar screen. requestData sends the current date filter and page context. Its
 * network callback updates the shared list, page context and more-data flag, then posts a message
 * code to the handler. The handler's callback switches the date bar, list and loading view into
 * the matching state. Calendar picks arrive as EventBus events, which are received only between
 * onCreate and onDestroy.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.LiveVideoListAdapter;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.PlayBack;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.LiveVideoListResponse;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.recyclerView.FootViewClickListener;
import com.bralera.yyn.ui.view.recyclerView.OnRefreshListener;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class LiveVideoListActivity extends BaseActivity {

    TitleBar mTitleBar;

    LinearLayout mDateBar;

    TextView mDateTextView;

    AppCompatImageView mDateImageView;

    AppCompatImageView mDateClearImageView;

    PullRefreshRecyclerView mRecyclerView;

    LoadingView mLoadingView;

    /**
     * Holds every page loaded so far. Only a fresh load clears it, and the same instance is handed
     * to the adapter on each success.
     */
    ArrayList<PlayBack> playBackList = new ArrayList<>();

    LiveVideoListAdapter adapter;

    LinearLayoutManager layoutManager;

    /**
     * Network callbacks never touch views directly. They post a message code here, and
     * MessageCallback applies the UI change.
     */
    WeakHandler handler = new WeakHandler(new MessageCallback());

    /**
     * Empty after the clear button; otherwise set in onCalendarDaySelected to year-MM-dd and sent
     * with every request.
     */
    private String selectedDate = "";

    /**
     * Paging token from the last non-empty response, sent with the next request. A fresh load
     * resets it to empty.
     */
    private String pageContext = "";

    /**
     * Set from the last response's context and passed to finishLoad so the list knows whether
     * another page can be requested.
     */
    private boolean hasMoreData = false;

    /**
     * Message codes posted by requestData and its callback, one per UI state in MessageCallback.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_NODATA = 3;
    private static final int MSG_NETWORK = 4;
    private static final int MSG_LOADING = 5;

    /**
     * The day last chosen in the calendar, handed back when the calendar is reopened. Null when no
     * filter is set.
     */
    private CalendarMonthAdapter.CalendarDay selectedDay = null;

    /**
     * Each case puts the screen into one state. Any exception while updating views is logged, and
     * the message still counts as handled.
     */
    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_SUCCESS:
                        // The whole accumulated list is pushed to the adapter, not just the newest
                        // page.
                        mRecyclerView.finishLoad(hasMoreData, false);
                        mDateBar.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        adapter.setPlayBacks(playBackList);
                        mLoadingView.setVisibility(View.GONE);
                        break;
                    case MSG_ERROR:
                        mRecyclerView.finishLoad(hasMoreData, true);
                        mRecyclerView.setVisibility(View.GONE);
                        // The Response set in onFailureCallback, which may be null.
                        mLoadingView.showResponseError((Response<?>) msg.obj);
                        break;
                    // Only posted when no earlier pages are shown, so the empty view replaces the
                    // list.
                    case MSG_NODATA:
                        mDateBar.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNoData(getString(R.string.live_recommend_no_data));
                        break;
                    case MSG_NETWORK:
                        mRecyclerView.finishLoad(hasMoreData, true);
                        mRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                        break;
                    case MSG_LOADING:
                        mDateBar.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showLoading();
                        break;
                }
            } catch (Exception e) {
                debug.log.ErrorLogger.error(e);
            }
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video_list);
        // Views must be bound before initView and initListener, which use them.
        ButterKnife.bind(this);
        // Registration lets onCalendarDaySelected receive picks. onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        requestData(false);
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        // Retry after an error always starts again from the first page.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                requestData(false);
            }
        });

        // Both the refresh listener and the footer click call requestData(true), which keeps the
        // current list and appends the next page.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });

        mRecyclerView.setOnClickFootViewListener(new FootViewClickListener() {
            @Override
            public void onClickFootView() {
                requestData(true);
            }
        });
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LiveVideoListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Only the item at position 0 gets a top gap of 5 density units. For example, density 3.0
        // gives 15 px.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = (int) (PhoneInfoManager.INSTANCE.getDensity() * 5.0f);
                }
            }
        });
    }

    private void requestData(boolean isLoadMore) {
        // A fresh load shows the loading state, then resets paging and empties the adapter so rows
        // from the old filter disappear before the new response arrives.
        if (!isLoadMore) {
            handler.sendEmptyMessage(MSG_LOADING);
            mRecyclerView.finishLoad(true, false);
            pageContext = "";
            hasMoreData = false;
            playBackList.clear();
            adapter.setPlayBacks(playBackList);
        }

        // Sends the current filter and page context. An empty context asks for the first page.
        final Call<LiveVideoListResponse> liveVideoListResponseCall = ApiServices.getExtraApi().getLiveVideoList(this.selectedDate, pageContext);
        liveVideoListResponseCall.enqueue(new NetCallback<LiveVideoListResponse>() {
            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<LiveVideoListResponse> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(MSG_NETWORK);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<LiveVideoListResponse> call, @NonNull Response<LiveVideoListResponse> response) {
                LiveVideoListResponse res = response.body();
                // A null body or an empty list adds nothing to the list. It is reported as no data
                // only when no earlier pages are shown; otherwise paging ends.
                if (res == null || res.getData().getList().size() == 0) {
                    if (playBackList.isEmpty()) {
                        handler.sendEmptyMessage(MSG_NODATA);
                    } else {
                        hasMoreData = false;
                        handler.sendEmptyMessage(MSG_SUCCESS);
                    }
                } else {
                    // hasMoreData follows whether the response carried a context. That context
                    // becomes the token for the next call, and the new items are appended.
                    hasMoreData = !FormatUtils.isEmpty(res.getData().getContext());
                    pageContext = res.getData().getContext();
                    playBackList.addAll(res.getData().getList());
                    handler.sendEmptyMessage(MSG_SUCCESS);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<LiveVideoListResponse> call, @Nullable Response<LiveVideoListResponse> response) {
                // The response may be null. It travels in msg.obj so the error view can show it.
                super.onFailureCallback(call, response);
                Message message = new Message();
                message.what = MSG_ERROR;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Called from the view binding for the date icon and the date clear button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_video_list_date_icon:
                // The current selection is passed along. The chosen day comes back through
                // onCalendarDaySelected.
                CalendarActivity.startIntent(this, new CalendarActivity.CalendarParam(5, null, null, selectedDay));
                break;
            case R.id.live_video_list_date_clear:
                // Clearing hides the clear button, resets the label and both date fields, then
                // reloads from the first page.
                mDateClearImageView.setVisibility(View.GONE);
                mDateTextView.setText(R.string.order_travel_all);
                selectedDate = "";
                selectedDay = null;
                requestData(false);
                break;
        }
    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, LiveVideoListActivity.class);
        context.startActivity(intent);
    }

    @Subscribe
    public void onCalendarDaySelected(CalendarSelectEvent event) {
        // Events without a selected day are ignored and change nothing.
        if (event == null || event.calendarParam == null || event.calendarParam.getSelectedDay() == null) {
            return;
        }
        mDateClearImageView.setVisibility(View.VISIBLE);
        selectedDay = event.calendarParam.getSelectedDay();
        // Month is stored zero-based and shown one-based. Both parts are zero-padded to two
        // digits, so month 2 and day 7 give the label 03/07 and a filter of year-03-07.
        String strMonth = selectedDay.month + 1 < 10 ? "0" + (selectedDay.month + 1) : "" + (selectedDay.month + 1);
        String strDay = selectedDay.day < 10 ? "0" + selectedDay.day : "" + selectedDay.day;
        mDateTextView.setText(strMonth + "/" + strDay);
        selectedDate = "" + selectedDay.year + "-" + strMonth + "-" + strDay;
        requestData(false);
    }
}
