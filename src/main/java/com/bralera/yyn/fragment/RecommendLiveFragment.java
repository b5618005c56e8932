/*
 * Shows a recommended-live feed whose first row hosts an inline video player, followed by sections
 * built from one server response. onCreateView binds the views, registers the row providers,
 * installs the listeners and starts the first request. The network callback refills the shared
 * items list and posts a numbered message to the handler, which is the only code that switches
 * between the loading view and the list. The player is built the first time the header row
 * attaches, moves with that row as it attaches and detaches, and is started or paused as
 * visibility hints and lifecycle events arrive. A countdown timer pushes the minutes left to the
 * booking row.
 */
package com.bralera.yyn.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.GprsVideoManager;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.RecommendLiveList;
import com.bralera.yyn.ui.live.LiveListActivity;
import com.bralera.yyn.ui.live.NestedRecyclerProvider;
import com.bralera.yyn.ui.live.viewproviders.LiveRecomAppointmentItemView;
import com.bralera.yyn.ui.live.viewproviders.LiveRecomFeedSectionProvider;
import com.bralera.yyn.ui.live.viewproviders.LiveRecomHotSectionProvider;
import com.bralera.yyn.ui.live.viewproviders.LiveRecomReplayProvider;
import com.bralera.yyn.ui.live.viewproviders.LocalScenicItemViewProvider;
import com.bralera.yyn.ui.live.viewproviders.PlayerHeaderItemViewProvider;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders;
import com.bralera.yyn.ui.view.mutilitemview.Items;
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.viedoplayer.TyMediaPlayer;
import com.bralera.yyn.viedoplayer.TyMediaPlayerControl;
import com.bralera.yyn.viedoplayer.VideoPlayerHelper;
import com.bralera.yyn.viedoplayer.i.PlayPositionListener;

import com.bralera.yyn.video.listener.ScreenChangeListener;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Besides showing the feed, it supplies its recycler view to the nested-scroll parent, forwards
 * screen-change callbacks to screenChangeListener when one is set, and receives play-position
 * changes from the player.
 */
@SuppressWarnings("unchecked")
public class RecommendLiveFragment extends ImmersionLazyFragment<LiveListActivity> implements ScreenChangeListener, NestedRecyclerProvider, PlayPositionListener {

    /**
     * Bound in onCreateView and set to null again by the unbinder in onDestroyView.
     */
    @BindView(R.id.fragment_recommend_live_recycler_view)
    QMUIContinuousNestedBottomRecyclerView mPullRefreshRecyclerView;

    @BindView(R.id.fragment_recommend_live_loading_view)
    LoadingView mLoadingView;

    /**
     * Registered once in initListener and unregistered in onDestroy.
     */
    BroadcastReceiver playStateReceiver;

    LiveRecomFeedSectionProvider feedSectionProvider;

    /**
     * Kept so the countdown timer can push its time text into the booking row.
     */
    LiveRecomAppointmentItemView bookingProvider;

    private SimpleAdapter adapter;
    /**
     * Payload of the last successful response; attachPlayer and onPlayPositionChange read the
     * hour-live data from it.
     */
    RecommendLiveList.InnerData innerData;

    /**
     * Null until the header row first attaches, and then reused for the fragment's life.
     */
    @Nullable
    private TyMediaPlayer player;
    private TyMediaPlayerControl playerControl;

    /**
     * Set in loadData to the booking time minus 60, and read only when a new timer is built.
     */
    private long countdownSeconds;
    CountDownTimer countdownTimer;

    private Unbinder unbinder;

    private ScreenChangeListener screenChangeListener;

    /**
     * True only while a load-more request is in flight; the handler then prefers a toast over the
     * full-page error. Every call in this class passes false.
     */
    private boolean requesting = false;

    /**
     * setUserVisibleHint and onResume touch the player only after onCreateView has set this.
     */
    private boolean viewCreated = false;
    private boolean visibleToUser = false;

    /**
     * The same list instance backs the adapter, so clearing and refilling it followed by
     * notifyDataSetChanged updates the rows.
     */
    private Items items = new Items();

    /**
     * View type of the player header row; it stays -1 until initView registers that provider.
     */
    int feedItemType = -1;

    /**
     * Codes handled: 1 shows the list, 2 is a server or response error, 3 is empty data, 4 is no
     * network, 5 shows loading, and 10 is a login failure.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages can arrive after the host activity or the fragment's view is gone. They
            // are then dropped before any view field is touched.
            if (!isActivityEnable() || mLoadingView == null) {
                return false;
            }
            switch (msg.what) {
                case 1: {
                    mLoadingView.setVisibility(View.GONE);
                    mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    // Scrolling to the top lets the header row attach, which puts the player into
                    // it.
                    mPullRefreshRecyclerView.scrollToPosition(0);
                }
                break;
                case 2: {
                    // With no request marked as load-more, or no rows yet, the list is hidden and
                    // the error page shows the response; messages sent without one carry a null
                    // obj.
                    if (!requesting || items.size() == 0) {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        Response<RecommendLiveList> response = (Response<RecommendLiveList>) msg.obj;
                        mLoadingView.showResponseError(response);
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        TipsToast.INSTANCE.show("\u670d\u52a1\u5668\u9519\u8bef,\u8bf7\u7a0d\u540e\u5237\u65b0");
                    }
                }
                break;
                case 3: {
                    mLoadingView.showNoData("\u6682\u65e0\u6570\u636e");
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                }
                break;
                case 4: {
                    // Same rule as code 2: a toast appears only when rows exist and a load-more
                    // request is marked; otherwise the network error page replaces the list.
                    if (!(items.size() == 0 || !requesting)) {
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        TipsToast.INSTANCE.show("\u6682\u65e0\u7f51\u7edc,\u8bf7\u7a0d\u540e\u5237\u65b0");
                    } else {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showNetworkError();
                    }
                }
                break;
                case 5: {
                    mLoadingView.showLoading();
                    mPullRefreshRecyclerView.setVisibility(View.GONE);
                }
                break;
                case 10: {
                    // A login failure keeps existing rows visible with a toast and replaces an
                    // empty list with the login-failure page.
                    if (items.size() == 0) {
                        mPullRefreshRecyclerView.setVisibility(View.GONE);
                        mLoadingView.showLoginFailure();
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        mPullRefreshRecyclerView.setVisibility(View.VISIBLE);
                        TipsToast.INSTANCE.show("\u767b\u5f55\u6001\u5931\u6548\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                }
                break;
            }
            return true;
        }
    });

    private void initData() {
        handler.sendEmptyMessage(5);
        loadData(false);
    }

    private void initListener() {
        // Retry shows loading first and then reloads the whole feed, just as initData does.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(5);
                loadData(false);
            }
        });
        mPullRefreshRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                int pos = mPullRefreshRecyclerView.getChildLayoutPosition(view);
                RecyclerView.Adapter adapter = mPullRefreshRecyclerView.getAdapter();
                int itemType = adapter.getItemViewType(pos);
                // The player goes only into the header row, checked by both its position and its
                // view type, so another row type at position 0 gets no player.
                if (pos == 0 && itemType == feedItemType) {
                    attachPlayer(view);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                int pos = mPullRefreshRecyclerView.getChildLayoutPosition(view);
                RecyclerView.Adapter adapter = mPullRefreshRecyclerView.getAdapter();
                int itemType = adapter.getItemViewType(pos);
                if (pos == 0 && itemType == feedItemType) {
                    if (player == null) {
                        return;
                    }
                    FrameLayout playerContainer = view.findViewById(R.id.live_recom_player);
                    if (playerContainer == null) {
                        return;
                    }
                    // The player is taken out of the detached container so that a later addView
                    // into a new container does not fail because the view still has a parent.
                    playerContainer.removeAllViews();
                }
            }
        });
        // The null check keeps repeated calls from registering a second receiver.
        if (playStateReceiver == null) {
            playStateReceiver = new PlayStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("TY_MEDIAPLAYER_PLAYING");
            filter.addAction("TY_MEDIAPLAYER_NOT_PLAY");
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(playStateReceiver, filter);
        }
    }

    private void initView() {
        adapter = new SimpleAdapter(mActivity, items, mPullRefreshRecyclerView);
        mPullRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header provider is registered with no data class, and its returned view type is
        // saved for the attach listener.
        feedItemType = adapter.register(new PlayerHeaderItemViewProvider());
        bookingProvider = new LiveRecomAppointmentItemView();
        adapter.register(bookingProvider);
        adapter.register(new LocalScenicItemViewProvider());
        adapter.register(new LiveRecomHotSectionProvider(), RecommendLiveList.HotLive.class);
        adapter.register(new LiveRecomReplayProvider());
        // The selection callback given to the feed section provider does nothing and returns null.
        feedSectionProvider = new LiveRecomFeedSectionProvider(isSelected -> null);
        adapter.register(feedSectionProvider, RecommendLiveList.SchemeConfigFirst.class);
        // Spacing between rows: 24 dp above the first row and 32 dp elsewhere; color 0 is fully
        // transparent, so the dividers only add space.
        int topPixelSize = DisplayUtil.dpToPixels(getContext(), 24.0f);
        int pixelSize = DisplayUtil.dpToPixels(getContext(), 32.0f);
        mPullRefreshRecyclerView.addItemDecoration(new DividerBuilders.ColorDividerBuilder(getContext()).color(0)
                .sizeProvider((position, recyclerView) -> {
                    if (position == 0) {
                        return topPixelSize;
                    } else {
                        return pixelSize;
                    }
                }).showLastDivider().build());
    }

    /**
     * Cancelling and clearing the reference lets the next startCountdown build a timer with a new
     * duration.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void startCountdown() {
        // An existing timer is restarted rather than rebuilt, so it keeps the duration it was
        // built with. With countdownSeconds 240 a new timer runs 240000 ms and ticks each minute.
        if (countdownTimer == null) {
            countdownTimer = new CountDownTimer(countdownSeconds * 1000, 60000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (bookingProvider != null) {
                        // Whole minutes left, padded to two digits: 240000 ms shows "04" and an
                        // hour shows "60".
                        CharSequence text = String.format(Locale.US, "%02d", millisUntilFinished / 60000);
                        bookingProvider.setupTimeStr(text);
                    }
                }

                @Override
                public void onFinish() {
                    if (bookingProvider != null) {
                        bookingProvider.setupTimeStr("");
                    }
                }
            };
        }
        countdownTimer.start();
    }

    public static RecommendLiveFragment newInstance() {
        return new RecommendLiveFragment();
    }

    private void onFragmentVisible(boolean visible) {
        if (visible) {
            if (player != null) {
                // Play state 0 starts playback; any other state goes through pauseWhenPlaying.
                if (player.getPlayState() == 0) {
                    player.start();
                } else {
                    player.pauseWhenPlaying();
                }
            }
        } else {
            if (player != null) {
                // On hiding, the player is flagged as in the background before it is paused.
                player.setAppInBackground(true);
                player.pause();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            // Releases the player if the object is collected without onDestroy having done so.
            if (player != null)
                player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public QMUIContinuousNestedBottomRecyclerView getRecyclerView() {
        return mPullRefreshRecyclerView;
    }

    @Override
    public void onAfterChangeScreen(boolean b) {
        if (screenChangeListener != null) {
            screenChangeListener.onAfterChangeScreen(b);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The countdown stops on every back press, even when the player handles the press.
        cancelCountdown();
        if (player != null) {
            // A ready player's isInitialized result decides the return, and the super call is
            // skipped; otherwise the player is released and the default handling runs.
            if (player.isReady()) {
                return player.isInitialized();
            } else {
                player.release();
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void onBeforeChangeScreen(boolean b) {
        if (screenChangeListener != null) {
            screenChangeListener.onBeforeChangeScreen(b);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_recommend_live, container, false);
        // Binding must come first, since initView and initListener use the bound views.
        // initListener needs the adapter made by initView, and initData posts to the loading view.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        initData();
        // Set only after setup so that earlier visibility hints do not act on the player.
        viewCreated = true;
        AnalyticsManager.logEvent("yyn_live_home");
        AnalyticsManager.startTimer("yyn_live_home_time");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountdown();
        if (player != null) {
            player.release();
        }
        // Undoes the registration made in initListener, using the same application-context
        // manager.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                .unregisterReceiver(playStateReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        AnalyticsManager.stopTimer("yyn_live_home_time");
        // Pairs with registerNetStateListener in attachPlayer.
        GprsVideoManager.INSTANCE.unRegisterNetStateListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment the user can see pauses its player.
        if (visibleToUser) {
            onFragmentVisible(false);
        }
    }

    @Override
    public void onPlayPositionChange(String url) {
        if (playerControl == null) {
            return;
        }
        // Position changes before the player control exists or before hour-live data has loaded
        // are ignored.
        if (innerData == null || innerData.getHour_live() == null || innerData.getHour_live().getList() == null) {
            return;
        }
        List<Article> list = innerData.getHour_live().getList();
        for (int i = 0; i < list.size(); i++) {
            Article article = list.get(i);
            // The first article whose play URL matches gets its title and weather shown; weather
            // is cleared with empty strings when the article has none, and no match changes
            // nothing.
            if (url.equals(article.getPlay_url())) {
                playerControl.setHotText(article.getTitle(), false);
                if (article.getWeather() != null) {
                    updateWeather(article.getWeather().getNew_wp_pic(), article.getWeather().getTemperature());
                } else {
                    updateWeather("", "");
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visibleToUser && viewCreated) {
            onFragmentVisible(true);
        }
    }

    /**
     * The flag is always recorded, but the player is started or paused only after the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if (viewCreated) {
            onFragmentVisible(isVisibleToUser);
        }
    }

    private void loadData(boolean loadMore) {
        // Every call in this class passes false, marking a full reload.
        requesting = loadMore;
        ApiServices.getExtraApi().getRecommendLiveList().enqueue(new NetCallback<RecommendLiveList>() {

            @Override
            protected void onSuccessCallback(@NonNull Call<RecommendLiveList> call, @NonNull Response<RecommendLiveList> response) {
                innerData = response.body().getData();
                // The countdown starts only for booking times above 60 seconds and ends 60 seconds
                // early: a time of 300 gives a 240-second countdown.
                if (innerData != null && innerData.getBooking_live() != null && innerData.getBooking_live().getTime() > 60) {
                    countdownSeconds = innerData.getBooking_live().getTime() - 60;
                    startCountdown();
                }
                if (innerData != null) {
                    // Rows are replaced, not appended; an empty result posts code 3 and a missing
                    // data object posts code 2 with no response attached.
                    items.clear();
                    addItems(innerData);
                    if (ListUtils.size(items) > 0) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<RecommendLiveList> call, @Nullable Response<RecommendLiveList> response) {
                Message msg = new Message();
                msg.what = 2;
                // The response may be null here; the loading view is handed whatever arrived.
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<RecommendLiveList> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<RecommendLiveList> call, @NonNull Response<RecommendLiveList> response) {
                handler.sendEmptyMessage(10);
            }
        });
    }

    private void attachPlayer(View view) {
        if (player == null) {
            // The override fixes the player's height at exactly 210 dp whatever the parent asks,
            // so the WRAP_CONTENT params below still give 210 dp.
            player = new TyMediaPlayer(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                            DisplayUtil.dpToPixels(getContext(), 210.0f), MeasureSpec.EXACTLY));
                }
            };
            playerControl = new TyMediaPlayerControl(getContext());
            playerControl.updateLayout(false, false);
            playerControl.setLiveTagVisible(false);
            playerControl.setRightControlViewVisible(false);
            // The controls are filled only if hour-live data has loaded by the first attach. The
            // player is built once, so later responses do not set them up again.
            if (innerData != null && innerData.getHour_live() != null) {
                playerControl.setRealTimeClockVisibleInPortrait(true);
                List<Article> article = innerData.getHour_live().getList();
                if (ListUtils.size(article) > 0 && article.get(0).getWeather() != null) {
                    updateWeather(article.get(0).getWeather().getNew_wp_pic(), article.get(0).getWeather().getTemperature());
                }
                if (ListUtils.size(article) > 0 && article.get(0) != null) {
                    playerControl.setHotText(article.get(0).getTitle(), false);
                }
                RecommendLiveList.HourLive hourLive = innerData.getHour_live();
                // Guide and music default to empty; an exception while reading them is ignored and
                // keeps whatever was set before it.
                String guide = "", music = "";
                try {
                    if (hourLive.getGuide() != null) {
                        guide = hourLive.getGuide().getSrc();
                    }

                    if (hourLive.getMusic() != null) {
                        music = hourLive.getMusic().getSrc();
                    }
                } catch (Exception e) {

                }
                VideoPlayerHelper.INSTANCE.preparePlaylist(player, playerControl,
                        hourLive.getAllPlayUrls(), hourLive.getIdlePlayUrl(), true,
                        guide, music, hourLive.getTitle(),
                        hourLive.getCover_url(), false, visibleToUser, false);
                // Network tips are checked against the current connection once the playlist is
                // prepared.
                GprsVideoManager.INSTANCE.registerNetStateListener();
                GprsVideoManager.INSTANCE.checkNetWorkChangeAndTryShowTips(NetworkStateManager.INSTANCE.isConnected(),
                        NetworkStateManager.INSTANCE.getNetworkClass());
            }
            player.setPositionChangeListener(this);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The player is reparented into this row's container, after any earlier content is cleared
        // from it.
        FrameLayout playerContainer = view.findViewById(R.id.live_recom_player);
        if (playerContainer != null) {
            playerContainer.removeAllViews();
            playerContainer.addView(player, params);
        }
    }

    /**
     * Row order is fixed: hour live, booking and memoirs combined into one row, in-scenic, hot
     * live, highlight replay, then every schema config entry.
     */
    private void addItems(RecommendLiveList.InnerData innerData) {
        List datas = new ArrayList();
        if (innerData != null) {
            if (innerData.getHour_live() != null) {
                datas.add(innerData.getHour_live());
            }

            if (innerData.getBooking_live() != null || innerData.getMemoirs_live() != null) {
                datas.add(new RecommendLiveList.BookingAndMemoery(innerData.getMemoirs_live(), innerData.getBooking_live()));
            }

            if (innerData.getIn_scenic() != null) {
                datas.add(innerData.getIn_scenic());
            }

            if (innerData.getHot_live() != null) {
                // show at most three hot live entries
                if (innerData.getHot_live().getList().size() > 3) {
                    List<RecommendLiveList.HotLiveItemBean> list = innerData.getHot_live().getList().subList(0, 3);
                    innerData.getHot_live().setList(list);
                }
                datas.add(innerData.getHot_live());
            }

            if (innerData.getHighlight_replay() != null) {
                datas.add(innerData.getHighlight_replay());
            }
            if (innerData.getSchema_config() != null && ListUtils.size(innerData.getSchema_config()) > 0) {
                for (int i = 0; i < innerData.getSchema_config().size(); i++) {
                    RecommendLiveList.SchemeConfigFirst scheme = innerData.getSchema_config().get(i);
                    // Each schema config entry is converted before it is added as a row.
                    scheme.convertScetion();
                }
                datas.addAll(innerData.getSchema_config());
            }
            items.addAll(datas);
        }
    }

    /**
     * Callers must make sure playerControl exists; both call sites do.
     */
    private void updateWeather(String url, String temperature) {
        playerControl.setWeatherIcon(url);
        playerControl.setWeatherTemperature(temperature);
    }

    /**
     * Static so it holds no reference to the fragment. It sets GprsVideoManager's playing flag
     * from the two player broadcasts and ignores any other action.
     */
    private static class PlayStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("TY_MEDIAPLAYER_PLAYING".equals(action)) {
                GprsVideoManager.INSTANCE.setMediaPlayerIsPlaying(true);
            } else if ("TY_MEDIAPLAYER_NOT_PLAY".equals(action)) {
                GprsVideoManager.INSTANCE.setMediaPlayerIsPlaying(false);
            }
        }
    }
}
