/*
 * Hosts a paging view, a row of indicator dots and an optional page-number label, and can advance
 * pages on a timer. setPagerAdapter rebuilds everything from a PagerItemProvider: it clears the
 * old pages, creates a View per item (tagged with its real index for clicks), adds matching dots,
 * installs a LoopPagerAdapter and moves to the adapter's start page. onPageSelected maps the pager
 * position back to a real index to update the dots and the label. A Runnable posted on one shared
 * Handler steps the pager every intervalTime ms, and touches, attach/detach and setAutoPlay stop
 * and restart it.
 */
package com.bralera.yyn.ui.view.cycleview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.ui.view.ViewPagerEx;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含一个ViewPager和一个循环滑动点指示器，实现无限循环轮播
 */
public class CycleViewPager extends RelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private OnPageItemClickListener itemClickListener;
    protected Context context;

    protected ViewPagerEx pager;
    protected LinearLayout indicatorLayout;
    protected ViewPagerAutoRunTask autoRunTask;

    protected int screenWidth;
    protected int viewHeight;

    /**
     * Page views in the order handed to the adapter in setPagerAdapter; in the two-item case it
     * holds four views for two real items.
     */
    public List<View> itemViews = new ArrayList<View>();

    /**
     * Number of real items from the provider; addItemView drops positions outside 0..itemCount-1,
     * so this must be set before any view is added.
     */
    protected int itemCount = 0;
    /**
     * Last pager position seen; onPageSelected ignores a selection equal to it, and
     * setPagerAdapter seeds it with the adapter's start position.
     */
    private int currentPosition = 0;
    protected boolean autoPlay = false;
    private int intervalTime = 4000;    // 自动播放的时间间隔，默认为4秒钟
    private int durationTime = 800;     // 切换动画时长
    protected boolean showIndicator = true;
    private boolean showCountIndex = false; // 是否显示页码

    private int indicatorMargin;
    /**
     * -1 means no custom drawable, so the dots use the default selector.
     */
    private int indicatorResId = -1;

    private LinearLayout countIndexLayout;
    private TextView indexText;
    private TextView countText;

    /**
     * Latest window visibility; the auto-run tasks keep rescheduling while it is not VISIBLE but
     * only move the page when it is.
     */
    private int windowVisibility = VISIBLE;
    /**
     * One handler for all auto-run posts; cancelling removes only the callbacks of the given task
     * instance.
     */
    private Handler handler = new Handler();
    private LoopPagerAdapter adapter;

    public CycleViewPager(Context context) {
        super(context);
        initView(context);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 是否显示循环小点
     */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        // Only affects dots that already exist: addIndicatorDot creates none while the flag is
        // false, so turning it on later shows an empty row until the next setPagerAdapter.
        indicatorLayout.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置循环点的图片资源
     */
    public void setIndicatorResId(@DrawableRes int id) {
        // Only read when dots are created, so it must be set before setPagerAdapter to take
        // effect.
        indicatorResId = id;
    }

    /**
     * 设置循环点对齐方式
     *
     * @param align RelativeLayout 的对齐规则
     */
    public void setIndicatorAlignment(int align) {
        // Uses 12dp left, right and bottom margins and no top margin.
        setIndicatorLayout(align, 12, 0, 12, 12);
    }

    /**
     * 自定义循环点的位置，边距单位为dp
     */
    public void setIndicatorLayout(int align, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // The row always stays bottom-aligned, and align adds one more rule.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(align);
        // Each margin is converted from dp to pixels and truncated to int.
        lp.leftMargin = (int) DisplayUtil.dpToPixelsFloat(marginLeft);
        lp.topMargin = (int) DisplayUtil.dpToPixelsFloat(marginTop);
        lp.rightMargin = (int) DisplayUtil.dpToPixelsFloat(marginRight);
        lp.bottomMargin = (int) DisplayUtil.dpToPixelsFloat(marginBottom);
        // Replaces the default centered params with a 10dp bottom margin that initView installs.
        indicatorLayout.setLayoutParams(lp);
    }

    public void setOnPageItemClickListener(OnPageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 开始自动循环播放
     */
    public void setAutoPlay(boolean autoplay) {
        this.autoPlay = autoplay;
        // startAutoRun first stops any running task, so false cancels auto-play and true starts a
        // fresh timer when there are at least two items.
        startAutoRun();
    }

    public void setShowCountIndex(boolean showCountIndex) {
        this.showCountIndex = showCountIndex;
        // setPagerAdapter reads this flag again and hides the label for a single item.
        this.countIndexLayout.setVisibility(showCountIndex ? VISIBLE : GONE);
    }

    /**
     * 设置循环间隔时间
     *
     * @param time 毫秒
     */
    public void setIntervalTime(int time) {
        // Zero or negative values are ignored; a new value applies from the next repost, since
        // each tick reads intervalTime when it schedules itself.
        if (time > 0) {
            this.intervalTime = time;
        }
    }

    /**
     * 自动播放动画时间间隔
     */
    public void setDurationTime(int time) {
        // Ignored until the pager exists; a positive value is stored and passed to the pager's
        // setDuration.
        if (time > 0 && pager != null) {
            this.durationTime = time;
            this.pager.setDuration(durationTime);
        }
    }

    /**
     * 重新启动自动播放
     */
    public void restartAutoRun() {
        this.startAutoRun();
    }

    public void stopAutoRun() {
        if (autoRunTask != null) {
            // Removes the pending post and drops the reference, so onAttachedToWindow will not
            // restart a stopped task.
            autoRunTask.cancel();
            autoRunTask = null;
        }
    }

    protected void startAutoRun() {
        stopAutoRun();
        // A fresh task is created only with auto-play on and at least two items; with one item
        // nothing is scheduled.
        if (autoPlay && itemCount > 1) {
            autoRunTask = new ViewPagerAutoRunTask();
            autoRunTask.start(intervalTime);
        }
    }

    /**
     * 初始化View布局
     */
    protected void initView(Context context) {
        this.context = context;
        screenWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        // 16:9 fallback height, e.g. a 1080 px screen width gives 1080*9/16 = 607 px; onMeasure
        // uses it when the height is not given exactly.
        viewHeight = screenWidth * 9 / 16;

        LayoutInflater.from(this.context).inflate(R.layout.view_cycle_viewpager, this, true);
        pager = (ViewPagerEx) findViewById(R.id.cycle_viewPager);
        RelativeLayout.LayoutParams pagerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        pager.setLayoutParams(pagerLp);
        pager.setDuration(durationTime);
        // This view receives page changes so it can update the dots and the page label.
        pager.addOnPageChangeListener(this);

        indicatorLayout = (LinearLayout) findViewById(R.id.cycle_viewpager_indicator_ll);
        RelativeLayout.LayoutParams indicatorLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        indicatorLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorLp.addRule(RelativeLayout.CENTER_HORIZONTAL); // 水平居中
        indicatorLp.bottomMargin = DisplayUtil.dpToPixels(getContext(), 10.0F);
        indicatorLayout.setLayoutParams(indicatorLp);
        // Gap on each side of every dot, 2dp.
        indicatorMargin = DisplayUtil.dpToPixels(getContext(), 2.0F);

        this.countIndexLayout = (LinearLayout) findViewById(R.id.cycle_viewpager_count_index);
        this.indexText = (TextView) findViewById(R.id.cycle_viewpager_index);
        this.countText = (TextView) findViewById(R.id.cycle_viewpager_count);
    }

    /**
     * 设置ViewPager视图内容
     */
    public void setPagerAdapter(PagerItemProvider provider) {
        // A null or empty provider hides the whole view and leaves the previous pages in place.
        if (provider != null && provider.getItemCount() > 0) {
            setVisibility(View.VISIBLE);
            // Must run before itemCount is reassigned and views are added: it stops auto-run,
            // clears itemViews and the dots, and resets the old adapter.
            resetPager();
            this.itemCount = provider.getItemCount();
            if (showCountIndex) {
                this.countIndexLayout.setVisibility(View.VISIBLE);
                // The label starts at the first page; countText shows the total through a
                // formatted string resource.
                this.indexText.setText("1");
                this.countText.setText(CodeUtil.getFormattedAppString(R.string.viewpager_indicator, this.itemCount));
            }

            if (this.itemCount > 2) { // 两个以上正常轮播
                indicatorLayout.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
                for (int i = 0; i < itemCount; i++) {
                    // Each item gets one view tagged with i and one dot; dot 0 starts selected.
                    addItemView(provider, i);
                    addIndicatorDot(i);
                }

            } else if (this.itemCount == 2) { // 两张则也正常轮播
                indicatorLayout.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
                // Two items get four views in order 0,1,0,1 but only two dots, so every page has
                // its own View instance (a View can have only one parent); onPageSelected folds
                // the index back with % 2.
                addItemView(provider, 0);
                addItemView(provider, 1);
                addIndicatorDot(0);
                addItemView(provider, 0);
                addIndicatorDot(1);
                addItemView(provider, 1);
            } else {
                // One item: a single view, no dots, and both the dot row and the page label are
                // hidden; startAutoRun schedules nothing since itemCount is 1.
                addItemView(provider, 0);
                indicatorLayout.setVisibility(View.INVISIBLE);
                countIndexLayout.setVisibility(View.GONE);
            }

            // Subclasses can swap the adapter through getViewPagerAdapter; its data is set after
            // setAdapter and then notifyDataSetChanged refreshes the pager.
            adapter = getViewPagerAdapter();
            pager.setAdapter(adapter);
            adapter.setData(itemViews);
            adapter.notifyDataSetChanged();

            // Storing the start position first makes onPageSelected ignore a selection callback
            // for this same page.
            currentPosition = adapter.getStartPosition();
            pager.setCurrentItem(currentPosition);
            startAutoRun();
        } else {
            setVisibility(View.GONE);
        }
    }

    protected LoopPagerAdapter getViewPagerAdapter() {
        return new LoopPagerAdapter();
    }

    protected void setCurrentIndicatorSelected(int position) {
        // Does nothing while dots are hidden or absent; otherwise only the dot at position ends up
        // selected, and an out-of-range position leaves none selected.
        if (showIndicator && indicatorLayout != null && indicatorLayout.getChildCount() > 0) {
            int childCount = indicatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = indicatorLayout.getChildAt(i);
                if (childView != null) {
                    childView.setSelected(i == position);
                }
            }
        }
    }

    protected void addIndicatorDot(int position) {
        if (showIndicator) {
            ImageView pointView = new ImageView(context);
            LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pointLp.leftMargin = pointLp.rightMargin = indicatorMargin;
            if (indicatorResId == -1) {
                pointView.setImageResource(R.drawable.viewpager_default_indicator_selector);
            } else {
                pointView.setImageResource(indicatorResId);
            }
            // Dot 0 starts selected to match the first page.
            pointView.setSelected(position == 0);
            indicatorLayout.addView(pointView, pointLp);
        }
    }

    /**
     * 按下时停止自动循环，抬起或取消时恢复自动循环
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Pressing stops the timer, and release, cancel or an outside touch start a new one,
            // so auto-run resumes a full interval after the finger lifts.
            case MotionEvent.ACTION_DOWN:
                if (autoPlay) {
                    stopAutoRun();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                if (autoPlay) {
                    startAutoRun();
                }
                break;
        }
        // The event is always passed on, so the pager still handles the swipe.
        return super.dispatchTouchEvent(ev);
    }

    private void addItemView(PagerItemProvider provider, int position) {
        if (provider != null) {
            if (0 <= position && position < itemCount) {
                View itemView = provider.createItemView(position);
                // The tag is the real item index that onClick reads back, so duplicated views in
                // the two-item case still report 0 or 1.
                itemView.setTag(position);
                itemView.setOnClickListener(this);
                this.itemViews.add(itemView);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Stored for the auto-run tasks, which skip advancing while the window is not VISIBLE.
        this.windowVisibility = visibility;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A task kept through detach is rescheduled once the view is attached again.
        if (autoRunTask != null) {
            startAutoRun();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is dequeued but kept, so reattaching can resume auto-run.
        if (autoRunTask != null) {
            autoRunTask.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The height falls back to viewHeight whenever the height spec is not EXACTLY, e.g. for
        // wrap_content.
        if (widthMode != MeasureSpec.EXACTLY) {
            heightSize = viewHeight;
        }

        // The width is forced to the screen width, whatever the parent offers.
        super.onMeasure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Integer) {
            int position = (int) view.getTag();
            // Clicks are forwarded only when a listener is set and the tag lies within
            // 0..itemCount-1.
            if (itemClickListener != null && 0 <= position && position < itemCount) {
                itemClickListener.onPageItemClicked(view, position);
            }
        }
    }

    @Override
    public void onPageSelected(int index) {
        if (index != currentPosition) {
            currentPosition = index;
            // getRealItem converts the pager position to an item index.
            int realIndex = adapter.getRealItem(index);
            if (itemCount == 2) {
                // Two items use four views, so the index is folded to 0 or 1, e.g. 3 % 2 = 1, to
                // match the two dots.
                realIndex %= 2;
            }
            setCurrentIndicatorSelected(realIndex);
            if (showCountIndex) {
                // The label is 1-based.
                indexText.setText(String.valueOf(realIndex + 1));
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 停止轮播
     */
    public void release() {
        // Only stops auto-run; the pages and dots stay.
        stopAutoRun();
    }

    /**
     * 停止自动循环，重置ViewPager(包括指示器)
     */
    private void resetPager() {
        this.stopAutoRun();
        this.itemViews.clear();
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }

        if (adapter != null) {
            // The old adapter is reset against the pager before a new one is installed.
            adapter.reset(pager);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取实际的位置
     */
    public int getRealPosition(int position) {
        // adapter is assigned only in setPagerAdapter when the provider has items, so this relies
        // on that call having happened first.
        return adapter.getRealItem(position);
    }

    /**
     * Variant tick that wraps to page 0 after the adapter's last page instead of stepping past it,
     * e.g. with 3 pages it goes 0, 1, 2, 0.
     */
    public class ViewPagerZeroAutoRunTask extends ViewPagerAutoRunTask {
        public ViewPagerZeroAutoRunTask() {
            super();
        }

        @Override
        public void run() {
            if (autoPlay && pager != null && context != null
                    && !CodeUtil.getActivity(context).isFinishing()) {
                if (windowVisibility == VISIBLE) {
                    if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1) {
                        pager.setCurrentItem(0);
                    } else {
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
                // Reposts only while the run conditions hold; once auto-play is off or the
                // activity is finishing, the chain ends.
                postDelayed(this, intervalTime);
            }
        }
    }

    /**
     * Self-rescheduling timer on the shared handler: each run advances one page and posts itself
     * again after intervalTime.
     */
    public class ViewPagerAutoRunTask implements Runnable {

        ViewPagerAutoRunTask() {
        }

        public void cancel() {
            // Removes only this instance's pending posts from the shared handler.
            cancel(this);
        }

        protected void postDelayed(Runnable r, int delay) {
            if (r != null) {
                handler.postDelayed(r, delay);
            }
        }

        @Override
        public void run() {
            if (autoPlay && pager != null && context != null && !CodeUtil.getActivity(context).isFinishing()) {
                if (windowVisibility == VISIBLE) {
                    // Steps to the next pager position; while the window is hidden the step is
                    // skipped but the task still reposts.
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
                postDelayed(this, intervalTime);
            }
        }

        public void start(int interval) {
            // Cancelling first keeps this task from being queued twice.
            cancel(this);
            postDelayed(this, intervalTime);
        }

        private void cancel(Runnable r) {
            if (r != null) {
                handler.removeCallbacks(r);
            }
        }
    }
}
