/*
 * Carousel layout that wraps a ViewPagerEx with a row of indicator dots and an optional "index /
 * count" text. setPagerAdapter rebuilds everything from a PagerItemProvider: it creates page views
 * and dots, installs a fresh LoopPagerAdapter, jumps to its start position and starts auto-run.
 * Auto-run is a ViewPagerAutoRunTask that reposts itself on handler every intervalTime to advance
 * one page. Touches pause it, detaching dequeues it and attaching restarts it. onPageSelected maps
 * adapter positions back to item indices to move the selected dot and the counter.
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
import com.bralera.yyn.ui.view.ViewPagerEx;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播ViewPager公共类
 * 可设置自动轮播
 */
public class CycleViewFixedWidthHeightPager extends RelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    protected ViewPagerEx viewPager;

    protected LinearLayout indicatorLayout;//轮播指示点
    private LinearLayout countIndexLayout;//轮播页数
    private TextView indexText;//当前图集浏览页数
    private TextView countText;//图集总页数

    private LoopPagerAdapter adapter;
    /**
     * Views handed to the adapter. With two items it holds four views, ordered 0, 1, 0, 1.
     */
    public List<View> pageViews = new ArrayList<View>();//轮播视频图片集合
    private int indicatorMargin;//轮播图片指示器间距

    private OnPageItemClickListener itemClickListener;//图片/视频点击事件监听接口

    protected Context context;
    protected ViewPagerAutoRunTask autoRunTask;
    /**
     * Number of provider items, which can differ from pageViews.size().
     */
    protected int pageCount = 0;//轮播视频或图片的个数
    /**
     * Adapter position, not item index; onPageSelected converts it with getRealItem.
     */
    private int currentPosition = 0;//当前显示位置
    protected boolean autoPlay = false;//轮播视频图片自动跳转
    private int intervalTime = 4000;//轮播视频/图片 间隔时间
    private int durationTime = 800;//轮播视频/图片 执行动画时间
    protected boolean showIndicator = true;//是否显示轮播指示器
    private boolean showCountIndex = false;//是否显示图集总页数
    /**
     * -1 makes addIndicatorDot use the default dot selector.
     */
    private int indicatorResId = -1;//指示器图片资源
    /**
     * While this is not VISIBLE, the auto-run task skips advancing but keeps rescheduling.
     */
    private int windowVisibility = VISIBLE;//窗体显示/隐藏
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler();

    public CycleViewFixedWidthHeightPager(Context context) {
        super(context);
        initView(context);
    }

    public CycleViewFixedWidthHeightPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void addIndicatorDot(int position) {
        if (!showIndicator)
            return;

        ImageView indicator = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        params.leftMargin = indicatorMargin;
        params.rightMargin = indicatorMargin;
        if (indicatorResId == -1) {
            indicator.setImageResource(R.drawable.viewpager_default_indicator_selector);
        } else {
            indicator.setImageResource(indicatorResId);
        }

        // Only the first dot starts selected; setCurrentIndicatorSelected moves the selection
        // afterwards.
        indicator.setSelected(position == 0);
        indicatorLayout.addView(indicator, params);
    }

    private void addPageView(PagerItemProvider provider, int index) {
        // A null provider or an out-of-range index adds nothing.
        if (provider == null || index < 0 || index >= pageCount)
            return;

        View view = provider.createItemView(index);

        // This index tag overwrites any tag the provider set, and onClick reports it.
        view.setTag(index);
        view.setOnClickListener(this);

        pageViews.add(view);
    }

    private void resetPages() {
        // Auto-run stops first, so no queued task advances pages that are being removed.
        stopAutoRun();
        pageViews.clear();
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }
        if (adapter != null) {
            adapter.reset(viewPager);
            adapter.notifyDataSetChanged();
        }
    }

    protected void stopAutoRun() {
        if (autoRunTask != null) {
            autoRunTask.cancel();
            autoRunTask = null;
        }
    }

    //触摸时暂停自动轮播，抬起后恢复
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pausing on DOWN and restarting on UP, CANCEL or OUTSIDE gives a full interval after each
        // touch. The event still goes through super, so paging and clicks keep working.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (autoPlay) {
                    stopAutoRun();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (autoPlay) {
                    startAutoRun();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected LoopPagerAdapter getViewPagerAdapter() {
        return new LoopPagerAdapter();
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Integer) {
            int index = (Integer) view.getTag();
            // Checking the index against pageCount ignores integer tags outside the item range.
            if (itemClickListener != null && index >= 0 && index < pageCount) {
                itemClickListener.onPageItemClicked(view, index);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Equal positions are skipped, which also avoids redoing the start position set in
        // setPagerAdapter.
        if (position != currentPosition) {
            currentPosition = position;
            int newPosition = adapter.getRealItem(currentPosition);

            // With two items the four views repeat 0, 1, 0, 1, so the index is folded modulo 2; 3
            // becomes 1.
            if (pageCount == 2)
                newPosition = newPosition % 2;

            setCurrentIndicatorSelected(newPosition);

            if (showCountIndex) {
                // The counter shown is 1-based.
                indexText.setText(String.valueOf(newPosition + 1));
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        windowVisibility = visibility;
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

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Takes effect at once. With false, startAutoRun only cancels the current task.
        startAutoRun();
    }

    //设置选中的indicator
    protected void setCurrentIndicatorSelected(int currentPosition) {
        if (!showIndicator)
            return;

        if (indicatorLayout == null || indicatorLayout.getChildCount() <= 0)
            return;

        // An index outside the dot range leaves every dot deselected.
        int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = indicatorLayout.getChildAt(i);

            if (view != null) {
                view.setSelected(i == currentPosition);
            }
        }
    }

    public void setDurationTime(int durationTime) {
        // Non-positive durations are ignored; accepted values go straight to the pager's
        // page-change animation.
        if (durationTime <= 0 || viewPager == null)
            return;

        this.durationTime = durationTime;
        viewPager.setDuration(durationTime);
    }

    //设置indicator位于图片轮播器的位置
    public void setIndicatorAlignment(int alignment) {
        // Margins are 12 dp left, 12 dp right and 12 dp bottom. The new params replace the
        // CENTER_HORIZONTAL placement from initView, so alignment must be a RelativeLayout verb
        // such as ALIGN_PARENT_LEFT.
        setIndicatorLayout(alignment, 12, 0, 12, 12);
    }

    /**
     * 设置轮播指示点资源
     */
    public void setIndicatorResId(@DrawableRes int resId) {
        this.indicatorResId = resId;
    }

    public void setIntervalTime(int intervalTime) {
        // The task reads this each time it posts, so a new interval applies from the next
        // scheduling.
        if (intervalTime > 0) {
            this.intervalTime = intervalTime;
        }
    }

    public void setOnPageItemClickListener(OnPageItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * 数据适配接口
     */
    public void setPagerAdapter(PagerItemProvider provider) {
        // A null or empty provider hides the view before resetPages, leaving the previous pages
        // and auto-run as they were.
        if (provider == null || provider.getItemCount() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        resetPages();//每次setPagerAdapter前先清空
        // getItemCount is read a second time here, so the provider must return the same count on
        // both calls.
        pageCount = provider.getItemCount();

        if (showCountIndex) {
            countIndexLayout.setVisibility(View.VISIBLE);
            indexText.setText("1");
            countText.setText(CodeUtil.getFormattedAppString(R.string.viewpager_indicator, pageCount));
        }

        if (pageCount > 2) {
            indicatorLayout.setVisibility(showIndicator ? View.VISIBLE : View.INVISIBLE);//page大于2时
            for (int i = 0; i < pageCount; i++) {
                addPageView(provider, i);//添加视频或图片到pageViews中
                addIndicatorDot(i);//添加indicator到图片或视频轮播器上
            }
        } else if (pageCount == 2) {
            indicatorLayout.setVisibility(showIndicator ? View.VISIBLE : View.INVISIBLE);//page等于2时
            // Two items become views 0, 1, 0, 1 with only two dots, giving the adapter four pages
            // to cycle through.
            addPageView(provider, 0);
            addPageView(provider, 1);
            addIndicatorDot(0);
            addPageView(provider, 0);
            addIndicatorDot(1);
            addPageView(provider, 1);
        } else {
            // A single item gets no dots or counter even when showCountIndex is set, and
            // startAutoRun will not schedule for it.
            addPageView(provider, 0);
            indicatorLayout.setVisibility(View.INVISIBLE);//page等于1时
            countIndexLayout.setVisibility(View.GONE);
        }

        // A fresh adapter comes from the overridable factory each time; it is set on the pager
        // before it receives the views.
        adapter = getViewPagerAdapter();
        viewPager.setAdapter(adapter);
        adapter.setData(pageViews);
        adapter.notifyDataSetChanged();

        // currentPosition is assigned before setCurrentItem, so any onPageSelected it triggers
        // sees the same position and leaves the first dot selected.
        currentPosition = adapter.getStartPosition();

        viewPager.setCurrentItem(currentPosition);
        startAutoRun();
    }

    //设置是否显示当前页数/总页数
    public void setShowCountIndex(boolean showCountIndex) {
        this.showCountIndex = showCountIndex;
        // Only changes visibility; the counter text is filled in by the next setPagerAdapter.
        countIndexLayout.setVisibility(showCountIndex ? View.VISIBLE : View.GONE);
    }

    //设置是否显示轮播指示器
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        // INVISIBLE keeps the dot row's space. Passing false also stops addIndicatorDot from
        // adding dots on later rebuilds.
        indicatorLayout.setVisibility(showIndicator ? View.VISIBLE : View.INVISIBLE);
    }

    //设置轮播指示点位置
    public void setIndicatorLayout(int previousRule, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(previousRule);
        // Margins arrive in dp; the converted values are truncated to whole pixels.
        layoutParams.leftMargin = (int) DisplayUtil.dpToPixelsFloat(leftPadding);
        layoutParams.topMargin = (int) DisplayUtil.dpToPixelsFloat(topPadding);
        layoutParams.rightMargin = (int) DisplayUtil.dpToPixelsFloat(rightPadding);
        layoutParams.bottomMargin = (int) DisplayUtil.dpToPixelsFloat(bottomPadding);
        indicatorLayout.setLayoutParams(layoutParams);
    }

    public void pauseAutoRun() {
        stopAutoRun();
    }

    protected void initView(Context context) {
        this.context = context;
        // Inflated with attachToRoot, so the findViewById calls below search this layout.
        LayoutInflater.from(this.context).inflate(R.layout.view_cycle_viewpager, this, true);

        viewPager = (ViewPagerEx) findViewById(R.id.cycle_viewPager);
        RelativeLayout.LayoutParams viewPagerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(viewPagerParams); // viewPager宽高与父布局相同
        viewPager.setDuration(durationTime);
        viewPager.addOnPageChangeListener(this);

        indicatorLayout = (LinearLayout) findViewById(R.id.cycle_viewpager_indicator_ll);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = DisplayUtil.dpToPixels(getContext(), 10);
        indicatorLayout.setLayoutParams(params);
        indicatorMargin = DisplayUtil.dpToPixels(getContext(), 2);

        countIndexLayout = (LinearLayout) findViewById(R.id.cycle_viewpager_count_index);
        indexText = (TextView) findViewById(R.id.cycle_viewpager_index);
        countText = (TextView) findViewById(R.id.cycle_viewpager_count);
    }

    public void resumeAutoRun() {
        // Starts a fresh task, so the next page change waits a full interval.
        startAutoRun();
    }

    protected void startAutoRun() {
        // Stopping first keeps a single task queued on handler.
        stopAutoRun();

        // No task is created when auto-play is off or there is at most one item. This leaves
        // autoRunTask null, so onAttachedToWindow will not restart it.
        if (!autoPlay || pageCount <= 1)
            return;

        autoRunTask = new ViewPagerAutoRunTask();
        autoRunTask.start(intervalTime);
    }

    /**
     * 自动播放的任务
     */
    public class ViewPagerAutoRunTask implements Runnable {

        ViewPagerAutoRunTask() {
        }

        public void cancel() {
            cancel(this);
        }

        /**
         * 切换到下一页并重新计时
         */
        @Override
        public void run() {
            // Returning without reposting ends the chain when auto-play is off or the activity is
            // finishing.
            if (!autoPlay || viewPager == null || context == null || CodeUtil.getActivity(context).isFinishing()) {
                return;
            }

            if (windowVisibility == VISIBLE) {
                // Moves forward one adapter position. A hidden window skips the move, but the task
                // still reschedules below.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }

            postDelayed(this, intervalTime);
        }

        /**
         * 开始自动播放
         */
        public void start(int n) {
            // Removing any pending post first means repeated start calls leave one queued post.
            // The delay comes from intervalTime.
            cancel(this);

            postDelayed(this, intervalTime);
        }

        private void cancel(Runnable runnable) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }

        protected void postDelayed(Runnable runnable, int delay) {
            if (runnable != null) {
                handler.postDelayed(runnable, delay);
            }
        }

    }

    public class ViewPagerZeroAutoRunTask extends ViewPagerAutoRunTask {

        public ViewPagerZeroAutoRunTask() {
            super();
        }

        @Override
        public void run() {
            if (!autoPlay || viewPager == null || context == null || CodeUtil.getActivity(context).isFinishing()) {
                return;
            }

            if (windowVisibility == VISIBLE) {
                int currentItem = viewPager.getCurrentItem();

                // Wraps to position 0 after the last adapter page; with 4 pages, item 3 goes to 0.
                if (currentItem == viewPager.getAdapter().getCount() - 1) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(currentItem + 1);
                }
            }

            postDelayed(this, intervalTime);
        }

    }

}
