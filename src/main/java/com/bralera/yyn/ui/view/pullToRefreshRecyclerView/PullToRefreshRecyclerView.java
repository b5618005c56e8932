/*
 * Adds pull-down refresh and bottom load-more to a RecyclerView through two int state machines.
 * For the header, dispatchTouchEvent spots a downward drag past the touch slop while the first
 * item is fully visible. onTouchEvent then resizes the header with each finger move, and on
 * release the header springs to its loading height to refresh, or it collapses. finishRefresh
 * later collapses it back to idle. For the footer, a scroll listener fires load-more near the end,
 * and applyFooterState records whether more data exists and updates the footer after item
 * animations.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import debug.log.ErrorLogger;

/**
 * 支持头部下拉刷新和底部加载更多的 {@link RecyclerView}。
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    /**
     * Static, so all instances share them; each constructor rewrites them from the system short
     * and medium animation times.
     */
    private static int shortAnimDuration;
    private static int mediumAnimDuration;
    /*** {@link ValueAnimator} 减速 {@link Interpolator} */
    private Interpolator decelerateInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Cubic ease-out, (x-1)^3 + 1: e.g. 0.5 maps to 0.875, so most of the motion happens
            // early.
            input = input - 1.0f;
            return input * input * input + 1.0f;
        }
    };
    /*** 头部刷新头 */
    private AbsPullToRefreshHeaderView headerView;
    /*** 底部加载更多 */
    private PullToRefreshFooterView footerView;
    /*** 是否含有头部刷新 */
    private boolean hasHeader = false;
    /*** 是否含有底部加载更多 */
    private boolean hasFooter = false;
    /*** 头部刷新上次得 Y 坐标 */
    private float lastTouchY;
    /*** 头部收起动画 */
    private ValueAnimator resetAnimator;
    /*** 头部回弹到加载位置的动画 */
    private ValueAnimator refreshAnimator;
    /*** 头部刷新头滑到可加载位置最长距离 */
    private int headerLoadingHeight;
    /*** 头部刷新状态监听 */
    private RefreshListener headerRefreshListener;
    /*** 底部加载更多监听 */
    private LoadStateListener footerLoadingListener;

    /*** 刷新相关状态 */
    @IntDef({TOUCH_IDLE, TOUCH_CAN_REFRESH, TOUCH_PULL_START, TOUCH_REFRESHING, TOUCH_REFRESH_END, TOUCH_PULL_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    private @interface TOUCH_STATE {
    }

    /**
     * Header flow: IDLE, then CAN_REFRESH once a drag is detected, then PULL_START while the
     * header follows the finger. A long enough release ends in REFRESHING when the spring-back
     * finishes, and a short one goes to PULL_CANCEL. finishRefresh moves REFRESHING to
     * REFRESH_END, and both collapses end in IDLE.
     */
    private static final int TOUCH_IDLE = 10;                             //RecyclerView 可滑动
    private static final int TOUCH_CAN_REFRESH = 11;                      //单独下滑手指操作
    private static final int TOUCH_PULL_START = 12;                       //手指下拉中，头部跟随
    private static final int TOUCH_REFRESHING = 13;                       //当前正在刷新
    private static final int TOUCH_REFRESH_END = 14;                      //刷新结束，头部收起中
    private static final int TOUCH_PULL_CANCEL = 15;                      //下拉距离不足，头部收起中

    /*** touch 状态 */
    @TOUCH_STATE
    private int touchState = TOUCH_IDLE;

    /*** 上拉加载更多状态 */
    @LOAD_STATE
    private int loadState = LOAD_IDLE;

    /*** 加载状态 */
    @IntDef({LOAD_IDLE, LOAD_HAS_MORE, LOAD_PULLING, LOAD_ALL_LOADED})
    @Retention(RetentionPolicy.SOURCE)
    private @interface LOAD_STATE {
    }

    /**
     * HAS_MORE allows auto loading. PULLING blocks further triggers until applyFooterState sets
     * HAS_MORE or ALL_LOADED again. resetLoadState returns to IDLE, in which nothing triggers.
     */
    private static final int LOAD_IDLE = 20;           //正常状态
    private static final int LOAD_HAS_MORE = 21;       //可上拉加载更多
    private static final int LOAD_PULLING = 22;        //正在上拉加载
    private static final int LOAD_ALL_LOADED = 23;     //全部加载完毕

    @Px
    private int touchSlop;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shortAnimDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mediumAnimDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        touchSlop = (int) ViewConfiguration.get(context).getScaledTouchSlop();

        addOnScrollListener(new OnScrollListener() {

            int scrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Remembered so that onScrolled can tell a fling (SETTLING) from a finger drag.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果含有底部 FootView 并且当前处于可无限加载更多的状态，查询是否到达最后一条 Item 可见
                if (hasFooter && loadState == LOAD_HAS_MORE && canLoadMore() && footerView.getAutoLoading() && footerLoadingListener != null) {
                    // During a fling, reaching the last item is enough. Otherwise the footer must
                    // be more than 80% on screen: with a list height of 1000 and a footer 60 tall,
                    // top 940 gives 60 > 48 and loads, while top 960 gives 40 and waits.
                    // LOAD_PULLING is set first so that later scroll events do not trigger again.
                    if (SCROLL_STATE_SETTLING == scrollState) {
                        loadState = LOAD_PULLING;
                        triggerLoadMore();
                    } else if (getHeight() - footerView.getTop() > footerView.getHeight() * 0.8f) {
                        //变为可视区间超过多少即可加载更多
                        loadState = LOAD_PULLING;
                        triggerLoadMore();
                    }
                }
            }
        });
        // Replaces whatever layout manager the superclass constructor set up with one that catches
        // IndexOutOfBoundsException during layout.
        setLayoutManager(new SafeLinearLayoutManager2(getContext()));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof AdapterWrapper) {
            ((AdapterWrapper) adapter).setSpanLookupEnabled(true);
        }
        super.setAdapter(adapter);
    }

    /***************************************** 以下为底部加载更多专有方法 ***************************************/
    /*** 更新底部加载更多状态 */
    public void updateFooterState(boolean hasMoreData, boolean isError) {
        // With no footer, auto loading is assumed. isError is passed as the retry flag, so an
        // error shows retry whatever hasMoreData says.
        applyFooterState(footerView == null || footerView.getAutoLoading(), hasMoreData, isError);
    }

    /*** 设置是否还有数据显示 */
    public void setFootViewAddMore(boolean hasMore) {
        applyFooterState(footerView == null || footerView.getAutoLoading(), hasMore, false);
    }

    /*** 重置底部加载更多状态 */
    public void resetLoadState() {
        loadState = LOAD_IDLE;
        if (footerView != null) {
            // INVISIBLE hides the footer but keeps its space; applyFooterState shows it again once
            // the adapter has items.
            footerView.setVisibility(INVISIBLE);
        }
    }

    /*** 设置底部加载监听 */
    public void setFooterLoadingListener(LoadStateListener listener) {
        footerLoadingListener = listener;
        // The footer gets the listener only if it is already set. setPullToRefreshFooterView does
        // not forward a stored listener, so the footer must be set first for clicks to reach the
        // listener.
        if (footerView != null) {
            footerView.setFooterLoadingListener(listener);
        }
    }

    /*** 判断上拉刷新是否可能进行 */
    private boolean canLoadMore() {
        return loadState == LOAD_HAS_MORE && isLastItemVisible();
    }

    /*** 设置底部加载更多 View */
    void setPullToRefreshFooterView(PullToRefreshFooterView footerView) {
        this.footerView = footerView;
        this.footerView.setVisibility(INVISIBLE);
        hasFooter = true;
    }

    /*** 触发底部无限加载 */
    private void triggerLoadMore() {
        // After 120 ms the indicator plays if shown and onLoading is called; the scroll listener
        // checked footerLoadingListener for null before scheduling this.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.playLoadingIfShown();
                footerLoadingListener.onLoading();
            }
        }, 120);
    }

    /***************************************** 以下为头部刷新专有方法 ***************************************/
    /*** 设置头部刷新头布局 */
    void setHeadView(AbsPullToRefreshHeaderView headView) {
        headerView = headView;
        // Caches the loading height in px, which is both the spring-back target and the release
        // threshold.
        headerLoadingHeight = headerView.getHeaderLoadingHeightByPX();
        hasHeader = true;
    }

    /*** 设置头部刷新监听 */
    public void setHeaderRefreshListener(RefreshListener headerRefreshListener) {
        this.headerRefreshListener = headerRefreshListener;
    }

    /*** 重置刷新头部状态 */
    public void finishRefresh() {
        // Acts only while refreshing with the header at or below its loading height, e.g.
        // threshold 100 px and height 100 passes; any other state ignores the call. onHeaderHidden
        // runs first, and the collapse waits getBeforeFinishResetDuration ms.
        if (TOUCH_REFRESHING == touchState && headerView.getHeight() <= headerLoadingHeight) {
            headerView.onHeaderHidden();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateHeaderToHidden();
                    // REFRESH_END marks the collapse in progress; the reset animator's end
                    // listener later sets TOUCH_IDLE.
                    touchState = TOUCH_REFRESH_END;
                }
            }, headerView.getBeforeFinishResetDuration());
        }
    }

    /*** 判断刷新是否可能进行 */
    private boolean canRefresh() {
        // Needs TOUCH_IDLE and a fully visible first item, so a pull cannot start mid-list or
        // while a header animation is running.
        return touchState == TOUCH_IDLE && isFirstItemVisible();
    }

    /*** 做刷新头的回弹动画 */
    private void animateHeaderToLoading() {
        // The animator is built once and reused; later runs only reset its start value to the
        // current header height.
        if (refreshAnimator == null) {
            refreshAnimator = ValueAnimator.ofInt(headerView.getHeight(), headerLoadingHeight).setDuration(shortAnimDuration);
            refreshAnimator.setInterpolator(decelerateInterpolator);
            refreshAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeaderViewHeightShow((int) animation.getAnimatedValue());
                }
            });

            refreshAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Refreshing begins only when the spring-back finishes, so onRefreshing and
                    // onRefresh run with the header at the loading height.
                    touchState = TOUCH_REFRESHING;
                    headerView.onRefreshing();
                    if (headerRefreshListener != null) {
                        headerRefreshListener.onRefresh();
                    }
                }
            });
        } else {
            refreshAnimator.setIntValues(headerView.getHeight(), headerLoadingHeight);
        }
        refreshAnimator.start();
    }

    /*** 做重置刷新头的动画 */
    private void animateHeaderToHidden() {
        if (resetAnimator == null) {
            resetAnimator = ValueAnimator.ofInt(headerView.getHeight(), 0).setDuration(mediumAnimDuration);
            resetAnimator.setInterpolator(decelerateInterpolator);
            resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeaderViewHeightShow((int) animation.getAnimatedValue());
                }
            });
            resetAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    headerView.onReset();
                    touchState = TOUCH_IDLE;
                }
            });
        } else {
            resetAnimator.setIntValues(headerView.getHeight(), 0);
        }
        resetAnimator.start();
    }

    private boolean isFirstItemVisible() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
        } else {
            throw new RuntimeException("Not support this LayoutManager!");
        }
    }

    private boolean isLastItemVisible() {
        boolean isLastItemVisible;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            // Counts partly visible items; with 20 items the target index is 19. With an empty
            // adapter both sides are -1 (NO_POSITION, and 0 - 1), so this returns true.
            isLastItemVisible = layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            isLastItemVisible = layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1;
        } else {
            throw new RuntimeException("Not support this LayoutManager!");
        }

        return isLastItemVisible;
    }

    private void setHeaderViewHeightShow(int headHeight) {
        headerView.setHeaderViewHeightAndShow(headHeight);
    }

    private void setHeaderViewShow(int scrollY) {
        // Grows the header by the finger delta from its current laid-out height. A move that would
        // make it negative is ignored, and setHeaderViewHeightAndShow caps it at maxHeight.
        int curHeaderHeight = headerView.getHeight() + scrollY;
        if (curHeaderHeight >= 0) {
            headerView.setHeaderViewHeightAndShow(curHeaderHeight);
            headerView.onPulling();
        }
    }

    /*********************************************** 以下为 Touch 事件部分 ***************************************************/

    /**
     * 实际的事件屏幕滑动刷新事件分发监听，处理交互逻辑下拉放大头部
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears a CAN_REFRESH left over from an earlier gesture whose pull
                // never began, such as one that ended on a consumed UP.
                lastTouchY = event.getY();
                if (TOUCH_CAN_REFRESH == touchState) {
                    touchState = TOUCH_IDLE;
                }
                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (hasHeader) {
                    // The delta is measured from the DOWN position. Returning true without calling
                    // super swallows this event, so the list does not scroll on it. The next event
                    // fails the TOUCH_IDLE check, goes to super and then to onTouchEvent, where
                    // the pull begins.
                    if ((event.getY() - lastTouchY) > touchSlop && TOUCH_IDLE == touchState && canRefresh()) {
                        touchState = TOUCH_CAN_REFRESH;
                        return true;
                    }
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (TOUCH_CAN_REFRESH == touchState) {
                    // The first move after detection resets lastTouchY, so header growth is
                    // measured from here and not from the DOWN point.
                    headerView.onPullStart();
                    touchState = TOUCH_PULL_START;
                    lastTouchY = ev.getY();
                }
                if (TOUCH_PULL_START == touchState) {
                    // Adding 0.5 rounds positive deltas, e.g. 3.6 gives 4, while the int cast
                    // truncates negatives toward zero, e.g. -3.6 gives -3. Returning true skips
                    // super, so the list does not scroll during a pull.
                    setHeaderViewShow((int) ((ev.getY() - lastTouchY) + 0.5));
                    lastTouchY = ev.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (TOUCH_PULL_START == touchState) {
                    // A release at or past the loading height springs back to it and refreshes,
                    // and a shorter one collapses. The state stays TOUCH_PULL_START while the
                    // spring-back runs.
                    if (headerView.getHeight() >= headerLoadingHeight) {
                        animateHeaderToLoading();
                    } else {
                        animateHeaderToHidden();
                        touchState = TOUCH_PULL_CANCEL;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /*** 捕获布局子 View 时抛出的 IndexOutOfBoundsException */
    private static class SafeLinearLayoutManager2 extends LinearLayoutManager {

        SafeLinearLayoutManager2(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The layout pass is abandoned, and the exception is printed and sent to
                // ErrorLogger.reportException instead of propagating.
                e.printStackTrace();
                ErrorLogger.reportException(e);
            }
        }
    }

    /***
     * RecyclerView 回调的设置状态
     * @param isAutoLoading 是否支持继续加载
     * @param hasMoreData 是否有更多数据
     * @param needRetry 是否需要重新加载
     */
    public void applyFooterState(boolean isAutoLoading, boolean hasMoreData, boolean needRetry) {
        applyFooterStateWithText(isAutoLoading,hasMoreData,needRetry,null);
    }

    /***
     * @param isAutoLoading 是否支持继续加载
     * @param hasMoreData 是否有更多数据
     * @param isNeedRetry 是否需要重试
     * @param allLoadingString 在没有更多数据的情况下，显示自定义提示语
     */
    private void applyFooterStateWithText(final boolean isAutoLoading, final boolean hasMoreData, final boolean isNeedRetry, final String allLoadingString) {
        // loadState changes at once, so scroll-triggered loading reacts before the footer view is
        // updated.
        if (hasMoreData) {
            loadState = LOAD_HAS_MORE;
        } else {
            loadState = LOAD_ALL_LOADED;
        }
        if (footerView != null) {//延迟到 ItemAnimator 的变化动画结束后再更新 Footer
            // The delay is 100 ms plus the item animator's change duration, e.g. 350 ms for a 250
            // ms change duration, or 100 ms with no animator.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    footerView.updateFooterState(isAutoLoading, hasMoreData, isNeedRetry,allLoadingString);
                    if (footerView.getVisibility() != VISIBLE) {
                        // The footer is revealed only when the adapter has items, and its layout
                        // params are reset to full width and wrapped height.
                        if (getAdapter() != null && getAdapter().getItemCount() != 0) {
                            footerView.setVisibility(VISIBLE);

                            ViewGroup.LayoutParams params =  footerView.getLayoutParams();
                            params.height = LayoutParams.WRAP_CONTENT;
                            params.width = LayoutParams.MATCH_PARENT;
                            footerView.setLayoutParams(params);
                        }
                    }
                }
            }, getItemAnimator() != null ? (100 + getItemAnimator().getChangeDuration()) : 100);
        }
    }


}
