/*
 * RecyclerView that wraps its adapter in a HeaderFooterAdapter to add a pull-to-refresh header and
 * a load-more footer, and runs touch events through its own pull state machine before the list
 * scrolls. Dragging down while the list is at its top turns moves into header height. On release,
 * if the header says it is refreshable, the view starts the release animation and calls the
 * OnRefreshListener; the caller ends the refresh with completeRefresh or finishLoad, and the
 * header reports back through onRefreshFinish. Reaching the last item when scrolling stops, or
 * tapping the footer in manual or error mode, calls the FootViewClickListener, and
 * setLoadMoreState or finishLoad sets the footer's state. Header and footer flags must be set
 * before setAdapter, which adds only the views enabled at that time.
 */
package com.bralera.yyn.ui.view.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.resource.Styleable;
import com.bralera.yyn.ui.view.recyclerView.LoadAndRetryBar.LoadBarState;

/**
 * 封装实现下拉刷新和加载更多（上拉）功能的RecyclerView
 * 1、可简单设置以实现是否使用下拉刷新和加载更多头尾
 * 2、兼容添加顶部多个头view/底部尾view
 * 3、支持设置RecyclerView的LayoutManager
 * 4、支持设置ItemAnimator
 * */

public class PullRefreshRecyclerView extends RecyclerView implements RefreshStateListener {

    /**
     * Touch states move IDLE -> CHECK_PULL -> PULLING -> REFRESHING. Only onRefreshFinish() brings PULLING
     * or REFRESHING back to IDLE.
     */
    private static final int TOUCH_STATE_IDLE = 0;
    private static final int TOUCH_STATE_CHECK_PULL = 1;
    private static final int TOUCH_STATE_PULLING = 2;
    private static final int TOUCH_STATE_REFRESHING = 3;

    /**
     * Created by setAdapter; addHeaderView and addFooterView call into it, so they need setAdapter
     * to have run first.
     */
    private HeaderFooterAdapter wrapperAdapter;
    private OnRefreshListener refreshListener;
    private FootViewClickListener footClickListener;
    protected ScalePullHeadView refreshHeaderView;
    protected LoadAndRetryBar loadMoreFooterView;
    /**
     * Set from canAutoLoadMore in setLoadMoreState; gates both the scroll trigger and the footer
     * click.
     */
    protected boolean loadMoreEnabled = true;
    /**
     * loadError and hasMore come from setLoadMoreState and decide whether the scroll trigger shows
     * LOADING and whether a footer click reloads.
     */
    protected boolean loadError = false;
    protected boolean hasMore = true;
    /**
     * -1 means no pointer is tracked yet; ACTION_DOWN sets it.
     */
    private int activePointerId = -1;
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Default slop in pixels, replaced by the system's scaled slop when the refresh header is
     * created.
     */
    private int touchSlop = 8;

    private boolean refreshHeaderEnabled = true;      //默认支持刷新
    private boolean loadMoreFooterEnabled = false;    //默认不支持加载更多
    private Context context;
    private int headerOffset = 0; //刷新头view当前下滑距离
    /**
     * 手势事件分离
     */
    private int touchState;

    /**
     * 滚动到底部时触发加载更多
     */
    private RecyclerView.OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            boolean isLoadMore = isLoadMoreTriggered(recyclerView, newState);
            if (isLoadMore && footClickListener != null && loadMoreEnabled) {
                // The footer switches to LOADING only while more pages exist and no error is
                // pending, but the callback below runs either way once loadMoreEnabled is true.
                if (loadMoreFooterView != null && hasMore && !loadError) {
                    loadMoreFooterView.setState(LoadBarState.LOADING);
                }
                footClickListener.onClickFootView();
            }
        }
    };

    public PullRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read first so setupListeners below sees the footer flag and footer view
        // they set; with no attributes the header view stays null, which turns off the pull logic
        // in dispatchTouchEvent.
        readAttributes(attrs);
        // initialize
        setupListeners();
        touchState = TOUCH_STATE_IDLE;
    }


    // 获取自定义标签的值
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    Styleable.PullRefreshRecyclerView);
            // Index 0 is the header flag and index 1 the footer flag of the
            // PullRefreshRecyclerView styleable; both default to false.
            boolean headerView = a.getBoolean(0, false);
            boolean footerView = a.getBoolean(1, false);
            a.recycle();
            setRefreshHeaderView(headerView);
            setLoadMoreFooterView(footerView);
        }
    }

    private void setupListeners() {
        // Listeners are wired from the constructor and again whenever the footer flag is set, so
        // scroll and click loading follow the current footer setting.
        if (loadMoreFooterEnabled) {  //开启上拉加载
            // Removing first keeps repeated setup calls from registering the same listener twice.
            this.removeOnScrollListener(scrollListener);
            this.addOnScrollListener(scrollListener);
        } else {
            this.removeOnScrollListener(scrollListener);
        }

        if (loadMoreFooterView != null) {
            // Replaces any earlier click listener on the same footer, so repeated setup leaves
            // just one.
            loadMoreFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click reloads in manual mode (hasMore false) or after an error while
                    // loading is allowed.
                    if (loadMoreEnabled && (!hasMore || loadError) && footClickListener != null) {
                        //需要手动加载时，点击尾view重新加载
                        loadMoreFooterView.setState(LoadBarState.LOADING);
                        footClickListener.onClickFootView();
                    }
                }
            });
        }
    }

    /**
     * 设置刷新回调监听
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 设置加载更多回调
     */
    public void setOnClickFootViewListener(FootViewClickListener listener) {
        footClickListener = listener;
    }

    /**
     * 设置adapter
     * 必须在设置了setLoadMoreFooterView后再调用这个方法，才会添加加载更多尾view
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper, and only the refresh header and load-more footer are
        // added to it here.
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        if (refreshHeaderEnabled && refreshHeaderView != null) {
            wrapperAdapter.addHeaderView(refreshHeaderView);
        }

        if (loadMoreFooterEnabled && loadMoreFooterView != null) {
            wrapperAdapter.addFooterView(loadMoreFooterView);
        }

        super.setAdapter(wrapperAdapter);
    }

    public ScalePullHeadView getRefreshHeaderView() {
        return refreshHeaderView;
    }

    public HeaderFooterAdapter getWrapperAdapter() {
        return wrapperAdapter;
    }

    /**
     * 设置是否可以下拉刷新
     */
    private void setRefreshHeaderView(boolean flag) {
        refreshHeaderEnabled = flag;
        if (flag) {
            if (refreshHeaderView == null) {
                refreshHeaderView = new ScalePullHeadView(context);
                // Registers this view as the header's RefreshStateListener, the path through which
                // onRefreshFinish is called.
                refreshHeaderView.setStateListener(this);
                // 设置滑动阈值
                ViewConfiguration conf = ViewConfiguration.get(context);
                if (conf != null) {
                    touchSlop = conf.getScaledTouchSlop();
                }
            }
        } else {
            if (refreshHeaderView != null) {
                // Dropping the reference turns off pull handling in dispatchTouchEvent and keeps
                // setAdapter from adding a header.
                refreshHeaderView = null;
            }
        }
    }

    /**
     * Turns pull-to-refresh and load-more on or off after inflation; call before setAdapter.
     */
    public void setRefreshAndLoadMoreEnabled(boolean refresh, boolean loadMore) {
        setRefreshHeaderView(refresh);
        setLoadMoreFooterView(loadMore);
        setupListeners();
    }

    /**
     * 设置是否可以上拉加载更多，默认进来不设置是不支持的
     */
    public void setLoadMoreFooterView(boolean flag) {
        loadMoreFooterEnabled = flag;
        if (flag) {
            if (loadMoreFooterView == null) {
                // Created once and reused while the flag stays on; turning the flag off drops it,
                // and the next enable builds a new footer.
                loadMoreFooterView = new LoadAndRetryBar(context);
            }
        } else {
            if (loadMoreFooterView != null) {
                loadMoreFooterView = null;
            }
        }
        setupListeners();
    }

    /**
     * 是否展示loading
     * 外部调用setAdapter初始化footerview时可能会把对应布局默认展示，这时候需要主动隐藏
     */
    public void setLoadMoreFooterViewVisibility(boolean flag) {
        if (loadMoreFooterView != null) {
            loadMoreFooterView.setLoadingFooterVisibility(flag);
        }
    }

    public void addHeaderView(View view) {
        if (view != null) {
            wrapperAdapter.addHeaderView(view);
        }
    }

    public void addFooterView(View view) {
        if (view != null) {
            wrapperAdapter.addFooterView(view);
        }
    }

    /**
     * recyclerView完成事件分离
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handle = false;
        // With no header, events go straight to RecyclerView and the pull state never changes.
        if (!refreshHeaderEnabled || refreshHeaderView == null) {
            handle = super.dispatchTouchEvent(ev);
        } else {
            int action = MotionEventCompat.getActionMasked(ev);
            final int index = MotionEventCompat.getActionIndex(ev);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture tracks the first pointer, and its position becomes the start
                    // point for dx and dy.
                    activePointerId = ev.getPointerId(0);
                    lastX = getPointerX(ev, index);
                    lastY = getPointerY(ev, index);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger becomes the tracked pointer, so a pull follows the latest
                    // finger down.
                    activePointerId = ev.getPointerId(index);
                    lastX = getPointerX(ev, index);
                    lastY = getPointerY(ev, index);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    final int pointerId = ev.getPointerId(index);
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = index == 0 ? 1 : 0;
                        lastX = getPointerX(ev, newPointerIndex);
                        lastY = getPointerY(ev, newPointerIndex);
                        activePointerId = ev.getPointerId(newPointerIndex);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release only matters while PULLING: the refresh starts if the header is
                    // refreshable, and otherwise the header finishes with no callback. The event
                    // still reaches RecyclerView after the switch.
                    if (touchState == TOUCH_STATE_PULLING) {
                        if (refreshHeaderView.isRefreshable()) {
                            refreshHeaderView.startReleaseAnimation();
                            touchState = TOUCH_STATE_REFRESHING;
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        } else {
                            refreshHeaderView.startFinishAnimation(0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchState == TOUCH_STATE_REFRESHING) {
                        // While refreshing, moves skip the pull logic and go straight to the list,
                        // so it scrolls normally.
                        return dispatchTouchEventSafely(ev);
                    }
                    int curPointerId = ev.findPointerIndex(activePointerId);
                    // If the tracked pointer is missing from this event, the method returns false
                    // without dispatching the move.
                    if (curPointerId < 0) {
                        return handle;
                    }
                    final int xx = getPointerX(ev, curPointerId);
                    final int yy = getPointerY(ev, curPointerId);
                    final int dx = xx - lastX;
                    final int dy = yy - lastY;

                    // A pull can only start when the list shows its first item at its top edge
                    // with no header height showing.
                    if (touchState == TOUCH_STATE_IDLE && isAtTop()) {
                        touchState = TOUCH_STATE_CHECK_PULL;
                    }

                    if (touchState == TOUCH_STATE_CHECK_PULL) {
                        //只有在向下拖动,横向偏移小时，才认为是有效的，否则就是非法态
                        if (dy > 0 && Math.abs(dy) >= touchSlop && Math.abs(dy) >= Math.abs(dx)) {
                            // With the default slop of 8, a move from y 100 to 112 with dx 3
                            // passes: dy 12 is positive, at least 8, and at least 3.
                            lastX = xx;
                            lastY = yy;
                            touchState = TOUCH_STATE_PULLING;
                            // Turning this move into CANCEL for RecyclerView ends its own scroll
                            // or child touch, since the moves that follow are consumed here and
                            // never reach it.
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            dispatchTouchEventSafely(ev);
                        } else {
                            // Any other first move, such as an upward or sideways one, drops back
                            // to IDLE; a later move can check again while the list is at its top.
                            touchState = TOUCH_STATE_IDLE;
                        }
                    }
                    // On the move that entered PULLING, dy still holds the whole step from the
                    // stored point, so the slop distance counts too: the 12 px move above gives a
                    // header of 12 * 4 / 9 = 5 px.
                    if (touchState == TOUCH_STATE_PULLING) {
                        // 算出实际滑动距离，并赋新值
                        lastY = yy;
                        // headerOffset is the total drag since onRefreshFinish(). The header gets 4/9 of it
                        // with integer division, so 90 px of drag gives a 40 px header.
                        headerOffset += dy;
                        // 按比例设置刷新头高度
                        refreshHeaderView.setHeaderHeight(headerOffset * 4 / 9);
                        // Returning true consumes the move, so RecyclerView does not scroll while
                        // the header is being pulled.
                        return true;
                    }
                    break;
            }
            // Every action not consumed above, including UP and CANCEL after a release, still
            // reaches RecyclerView.
            handle = super.dispatchTouchEvent(ev);
        }
        return handle;
    }

    /**
     * 执行事件
     */
    private boolean dispatchTouchEventSafely(MotionEvent ev) {
        // Any exception thrown by RecyclerView's dispatch is swallowed, and the event is then
        // reported as handled.
        boolean result = true;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    private int getPointerX(MotionEvent ev, int index) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, so 12.6 becomes 13;
        // negative coordinates truncate toward zero instead.
        return (int) (ev.getX(index) + 0.5f);
    }

    private int getPointerY(MotionEvent ev, int index) {
        return (int) (ev.getY(index) + 0.5f);
    }

    /**
     * 判断是否滚动到顶部
     */
    public boolean isAtTop() {
        // An empty list counts as at the top, so a pull can still start.
        if (getChildCount() == 0) {
            return true;
        }

        View firstChild = getChildAt(0);
        // A header that is still the first child and has height blocks a new pull.
        boolean result = firstChild instanceof ScalePullHeadView && firstChild.getHeight() > 0;
        if (result) {
            return false;
        }

        // Otherwise the first child must be adapter position 0 with its top at the list's top
        // edge; a header of zero height at position 0 passes this test.
        if (firstChild.getTop() == 0 && getChildLayoutPosition(firstChild) == 0) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否加载更多
     */
    public boolean isLoadMoreTriggered(RecyclerView rv, int newState) {
        LayoutManager layoutManager = rv.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        // Takes the position of the last child view; with 21 items counting header and footer,
        // position 20 matches 21 - 1 once scrolling stops, so loading triggers.
        int lastestVisibleIndex = rv.getChildLayoutPosition(rv
                .getChildAt(rv.getChildCount() - 1));
        int totalItemCount = layoutManager.getItemCount();
        totalItemCount--;
        return ((visibleItemCount > 0) && newState == RecyclerView.SCROLL_STATE_IDLE && (totalItemCount == lastestVisibleIndex));
    }

    /**
     * 完成刷新数据
     */
    public void completeRefresh() {
        if (refreshHeaderView != null) {
            // Only an active refresh is finished. touchState remains REFRESHING until onRefreshFinish().
            if (touchState == TOUCH_STATE_REFRESHING) {
                refreshHeaderView.startFinishAnimation(0);
            }
        }
    }

    @Override
    public void onRefreshFinish() {
        // Called back by the header; clearing headerOffset makes the next pull start from zero
        // height.
        touchState = TOUCH_STATE_IDLE;
        headerOffset = 0;
    }


    /**
     * Ends a page load: the footer offers the next page while hasMore, tells that the list is
     * complete otherwise, and shows the error with a retry on loadError.
     */
    public void finishLoad(boolean hasMore, boolean loadError) {
        // For example, (false, false) gives COMPLETE and turns auto loading off, and (true, false)
        // hides the footer with LOAD_GONE. (false, true) shows LOAD_ERROR and keeps loading
        // enabled, so a footer tap retries.
        completeRefresh();
        setLoadMoreState(hasMore, hasMore || loadError, loadError);
    }

    /**
     * Ends a page load: finishes the pull-refresh when refreshDone, then sets the footer as
     * setLoadMoreState(hasMore, canAutoLoadMore, false) does.
     */
    public void finishLoad(boolean refreshDone, boolean hasMore, boolean canAutoLoadMore) {
        // With refreshDone false, a running refresh is left open and only the footer changes.
        if (refreshDone) {
            completeRefresh();
        }
        setLoadMoreState(hasMore, canAutoLoadMore, false);
    }

    public LoadAndRetryBar getFooterView() {
        return loadMoreFooterView;
    }

    /**
     * 设置加载更多可用状态
     */
    public void setLoadMoreState(boolean enabled, boolean canAutoLoadMore, boolean loadError) {
        if (loadMoreFooterEnabled && loadMoreFooterView != null) {
            // Ignored unless the footer is enabled and exists; the flags then keep their old
            // values.
            loadMoreEnabled = canAutoLoadMore;
            hasMore = enabled;
            this.loadError = loadError;
            // An error takes priority, then auto loading off gives COMPLETE. Auto loading on with
            // enabled false asks for a manual tap, which the click handler accepts because hasMore
            // is false. Otherwise the footer is hidden until the next scroll trigger sets LOADING.
            if (this.loadError) {
                loadMoreFooterView.setState(LoadBarState.LOAD_ERROR);
            } else if (!canAutoLoadMore) {
                loadMoreFooterView.setState(LoadBarState.COMPLETE);
            } else if (!enabled) {
                loadMoreFooterView.setState(LoadBarState.MANUAL_LOADING);
            }else{
                loadMoreFooterView.setState(LoadBarState.LOAD_GONE);
            }
        }

    }

}
