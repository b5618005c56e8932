/*
 * Reveals a variable-height strip of a fixed-size content view from the bottom up, so the content
 * seems to slide down as the header grows. The constructor turns the subclass's dp sizes into
 * pixels, asks the subclass to create and bind its content view, and wraps it bottom-aligned in a
 * container that becomes this group's single child. The owner drives it through
 * setHeaderViewHeightAndShow, which clamps the height, calls onHeightChanged and requests a
 * layout. onMeasure then reports that height, and onLayout pins the child's bottom edge to it.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新头部的基类，内部只包含一个子 View。
 */
public abstract class AbsPullToRefreshHeaderView extends ViewGroup {

    /**
     * This holds the single child picked up in onMeasure, which is the container rather than the
     * inflated content view.
     */
    private View headerView;
    private FrameLayout container;
    /*** 可显示的高度 */
    private int currentHeight;

    protected final int maxHeight;

    protected final int loadingHeight;

    public AbsPullToRefreshHeaderView(Context context) {
        this(context, null);
    }

    public AbsPullToRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPullToRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(true);
        // Sizes are converted with the display density, e.g. 100 dp at density 2.0 gives 200 px;
        // the int cast drops any fraction.
        maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getHeaderMaxHeightByDP(), context.getResources().getDisplayMetrics());
        loadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getHeaderLoadingHeightByDP(), context.getResources().getDisplayMetrics());

        container = new FrameLayout(getContext());
        // The content is loadingHeight tall and sits at the container's bottom, so it is fully
        // revealed once the visible height reaches loadingHeight.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight);
        params.gravity = Gravity.BOTTOM;
        // getHeaderView and bindHeaderView run inside this superclass constructor, before a
        // subclass's own field initializers. They must not rely on those fields, and any
        // initializer would overwrite a value they assigned to the same field.
        View headerView = getHeaderView();
        bindHeaderView(headerView);
        container.addView(headerView, params);

        addView(container, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, maxHeight));
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, maxHeight));
    }

    /*** 具体 header 得高度，单位：DP */
    protected abstract int getHeaderMaxHeightByDP();

    /*** 具体 header 得 loading 高度，单位：DP */
    protected abstract int getHeaderLoadingHeightByDP();

    /*** 得到自定义 headerView */
    protected abstract View getHeaderView();

    /*** 具体实现者需要绑定 HeaderView 的监听以及一系列操作 */
    protected abstract void bindHeaderView(View headerView);


    /**************************************** 以下为 UI 生命周期，具体实现者需要依此去做相应的 {@link #getHeaderView()} 进行相应的操作 ****************************************/

    /*** 开始下拉时回调 */
    protected abstract void onPullStart();

    /*** 当下拉刷新开始加载时回调 */
    protected abstract void onRefreshing();

    /*** 正在拉起局部显示头部时回调 */
    protected abstract void onPulling();

    /*** 当重置结束时回调 */
    protected abstract void onReset();

    /**************************************** 以上为 UI 生命周期 ****************************************/



    /*** 结束整个刷新面板之前需要去处理，如果需要立即处理直接返回 0 即可 */
    protected int getBeforeFinishResetDuration() {
        return 0;
    }

    /*** header 高度改变时回调 */
    protected void onHeightChanged(int height) {
    }

    /*** 刷新结束、开始收起头部前回调 */
    protected void onHeaderHidden() {
    }

    int getHeaderLoadingHeightByPX() {
        return loadingHeight;
    }

    /**
     * 该 ViewGroup 只允许有一个孩子
     */
    private boolean hasSingleChild() {
        return getChildCount() == 1;
    }

    /*** 摆放孩子，将 ViewGroup 的高度改变不去改变其自己的位置，而是改变内容的位置 */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!hasSingleChild()) {
            return;
        }
        // The child's bottom edge is placed at currentHeight, e.g. a 300 px tall child with
        // currentHeight 120 spans -180 to 120, so only its lower 120 px fall inside this view.
        headerView.layout(0, currentHeight - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), currentHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!hasSingleChild()) {
            return;
        }
        if (headerView == null) {
            headerView = getChildAt(0);
        }
        headerView.measure(widthMeasureSpec, heightMeasureSpec);
        //宽度跟随父布局，高度为当前显示高度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Reporting currentHeight instead of the child's height makes the header occupy only the
        // revealed strip; at 0 it takes no vertical space.
        setMeasuredDimension(width, currentHeight);
    }

    /*** 更改 header 的高度，并且进行显示出来 */
    void setHeaderViewHeightAndShow(int headerHeight) {
        // Clamped to the range 0 to maxHeight, e.g. with maxHeight 200, -10 becomes 0 and 250
        // becomes 200.
        currentHeight = headerHeight < 0 ? 0 : headerHeight;
        currentHeight = currentHeight > maxHeight ? maxHeight : currentHeight;
        onHeightChanged(currentHeight);
        requestLayout();
    }

}
