/*
 * Hosts the drop-down filter panels of a car list: a sort panel and three option panels (price,
 * type, service) stacked over a mask view. switchFilterView is the entry point when a tab is
 * tapped. It caches the tab's label and arrow, restores the previous tab's look, and shows only
 * the matching panel. It then opens that panel, or closes it when the same panel is already
 * showing. Opening and closing run as posted slide-and-fade animations, and mInitSuccess blocks
 * both while data or tab state is being set.
 */
package com.bralera.yyn.ui.carrental.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.listener.FilterViewListener;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.FilterBean;
import com.bralera.yyn.model.FilterTitleBean;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.ui.carrental.listener.OnFilterContentChangeListener;
import com.bralera.yyn.ui.view.tree.dao.TreeListDao;

import java.util.HashMap;
import java.util.List;

public class CarListFilterLayout extends RelativeLayout {

    /**
     * Length in milliseconds of each open and close animation.
     */
    private static final long DURATION = 500;
    View mMaskView;
    CarListFilterView mSortFilterView;
    CarListFilterMoreLayout mPriceFilterView;
    CarListFilterMoreLayout mTypeFilterView;
    CarListFilterMoreLayout mServiceFilterView;

    private OnFilterViewStatusListener mViewStatusListener;
    /**
     * Panel that the next open or close animates. It is null until the first tab switch, which
     * keeps open and close as no-ops before then.
     */
    private View mCurrentFilterView;
    private ObjectAnimator mFadeInAnimator, mFadeOutAnimator;
    private AnimatorSet mFilterOpenAnimator = new AnimatorSet();
    private AnimatorSet mFilterCloseAnimator = new AnimatorSet();
    private float mLastViewHeight = 0;
    /**
     * Set by switchFilterView when the tapped tab's panel is already visible, which turns the tap
     * into a close.
     */
    private boolean mIsClose = false;
    /**
     * Guard for openFilterView and closeFilterView. It is false while setData or the start of
     * switchFilterView runs, and false until the first of them finishes.
     */
    private boolean mInitSuccess = false;
    /** 旧的筛选栏 */
    private ViewGroup mCurrentRootView, mOldRootView;
    /**
     * Maps a tab root id to the last TextView and the last AppCompatImageView found among that
     * tab's direct children. These are used to recolor the label and swap the arrow.
     */
    private HashMap<Integer, TextView> textViewMap = new HashMap<>();
    private HashMap<Integer, AppCompatImageView> imageViewMap = new HashMap<>();

    public CarListFilterLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public CarListFilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CarListFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void addChildView() {
        // Each tab is scanned once, and later calls keep the cached views. A tab with no TextView
        // child never enters textViewMap, so it is rescanned on every switch.
        if(mCurrentRootView !=null && !textViewMap.containsKey(mCurrentRootView.getId())){
            int count = mCurrentRootView.getChildCount();
            if(count > 0){
                for(int i=0;i<count;i++){
                    if(mCurrentRootView.getChildAt(i) instanceof TextView){
                        textViewMap.put(mCurrentRootView.getId(),(TextView) mCurrentRootView.getChildAt(i));
                    }
                    if(mCurrentRootView.getChildAt(i) instanceof AppCompatImageView){
                        imageViewMap.put(mCurrentRootView.getId(),(AppCompatImageView) mCurrentRootView.getChildAt(i));
                    }
                }
            }
        }
    }

    private void highlightView() {
        if (mCurrentRootView != null) {
            // Active tab look: green label and an upward triangle.
            textViewMap.get(mCurrentRootView.getId()).setTextColor(ContextCompat.getColor(getContext(), R.color.color_36b374));
            imageViewMap.get(mCurrentRootView.getId()).setImageResource(R.drawable.ic_triangle_top_green);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_filter_carlist, this, true);
        ButterKnife.bind(this);

        // Taps that reach this layout itself close the open panel and reset the current tab's
        // look.
        setOnClickListener(view -> closeFilterView(null));

        // The fade animators are built once and reused in each new open or close set; the initial
        // sets only carry the duration until they are replaced.
        mFadeInAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0f, 1f);
        mFilterOpenAnimator.setDuration(DURATION);
        mFadeOutAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1f, 0f);
        mFilterCloseAnimator.setDuration(DURATION);
        // Hiding the layout and mask after the slide makes getVisibility() != VISIBLE true again,
        // which openFilterView and the mIsClose test rely on. closeFilterView copies this listener
        // into each new close set.
        mFilterCloseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });
    }

    /**
     * True for every tab except the sort tab, whose label replyView never recolors.
     */
    private boolean isNoFirstView(View firstView){
        return firstView.getId() != R.id.carrental_carlist_cl_filter_all;
    }

    private void openFilterView() {
        if (!mInitSuccess) return;
        // A tap during a running open is dropped, not queued.
        if (mFilterOpenAnimator == null || mFilterOpenAnimator.isRunning()) {
            return;
        }
        if (mCurrentFilterView == null) {
            return;
        }

        // Posted so the panel's height is read after layout, since a panel just made VISIBLE has
        // not been measured yet.
        post(() -> {
            // When the layout is already open, switching panels swaps the content without a slide
            // and only re-highlights the tab.
            if (getVisibility() != VISIBLE) {
                if (mViewStatusListener != null) {
                    mViewStatusListener.onViewOpen();
                }
                setVisibility(VISIBLE);
                mMaskView.setVisibility(VISIBLE);
                // Slides down from fully above its resting place, for example from -400 to 0 for a
                // 400 px panel, while the mask fades in.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mCurrentFilterView, "translationY",
                        -mCurrentFilterView.getHeight(), 0f);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                mFilterOpenAnimator = new AnimatorSet();
                mFilterOpenAnimator.setDuration(DURATION);
                mFilterOpenAnimator.playTogether(animator, mFadeInAnimator);
                mFilterOpenAnimator.start();
            }
            mLastViewHeight = mCurrentFilterView.getHeight();

            highlightView();
        });
    }

    public void closeFilterView(View firstView) {
        if (!mInitSuccess) return;
        // A tap during a running close is dropped, and onViewClose is not fired for it.
        if (mFilterCloseAnimator == null || mFilterCloseAnimator.isRunning()) {
            return;
        }
        if (mCurrentFilterView == null) {
            return;
        }
        // The listener hears onViewClose right away, before the posted animation begins.
        if (mViewStatusListener != null){ mViewStatusListener.onViewClose(); }
        post(() -> {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCurrentFilterView, "translationY", 0f, -mCurrentFilterView.getHeight());
            animator.setInterpolator(new DecelerateInterpolator());
            // A fresh set is built for each close because the slide targets whichever panel is
            // current; carrying over the old listeners keeps the hide-on-end step.
            AnimatorSet closeSet = new AnimatorSet();
            closeSet.setDuration(DURATION);
            for (Animator.AnimatorListener listener : mFilterCloseAnimator.getListeners()) {
                closeSet.addListener(listener);
            }
            mFilterCloseAnimator = closeSet;
            mFilterCloseAnimator.playTogether(animator, mFadeOutAnimator);
            mFilterCloseAnimator.start();
            mLastViewHeight = 0;
            replyView(firstView);
        });
    }

    private void replyView(View firstView) {
        // For a given tab, the label turns grey unless it is the sort tab, and the arrow always
        // goes back to the more icon.
        if(firstView != null &&textViewMap.containsKey(firstView.getId())){
            if(isNoFirstView(firstView)){
                textViewMap.get(firstView.getId()).setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            }

            imageViewMap.get(firstView.getId()).setImageResource(R.drawable.ic_hotel_tab_more);
        }else{
            // Without a given tab, the current tab is reset only when it is cached and is not the
            // sort tab, so the sort tab keeps its arrow too.
            if(mCurrentRootView !=null && textViewMap.containsKey(mCurrentRootView.getId())
                    && isNoFirstView(mCurrentRootView)){
                if(isNoFirstView(mCurrentRootView)){
                    textViewMap.get(mCurrentRootView.getId()).setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                }
                imageViewMap.get(mCurrentRootView.getId()).setImageResource(R.drawable.ic_hotel_tab_more);
            }
        }
    }

    public void setData(List<FilterItem> list) {
        // Opening and closing are blocked while the sort panel takes its items.
        mInitSuccess = false;
        mSortFilterView.setData(0, list);
        mInitSuccess = true;
    }

    /**
     * The same listener goes to all three option panels; the sort panel reports through
     * setOnFilterViewClickListener instead.
     */
    public void setOnFilterContentChangeListener(OnFilterContentChangeListener listener) {
        mPriceFilterView.setOnFilterContentChangeListener(listener);
        mTypeFilterView.setOnFilterContentChangeListener(listener);
        mServiceFilterView.setOnFilterContentChangeListener(listener);
    }

    public void setOnFilterViewClickListener(FilterViewListener listener) {
        mSortFilterView.setOnFilterViewClickListener(listener);
    }

    public void setOnFilterViewStatusListener(OnFilterViewStatusListener listener) {
        mViewStatusListener = listener;
    }

    /**
     * Expects rootView to be one of the four tab containers. Any other id only updates the cached
     * tab state and returns without opening or closing.
     */
    public void switchFilterView(ViewGroup rootView, List<TreeListDao<FilterTitleBean, FilterBean>> list) {
        mInitSuccess = false;
        mCurrentRootView = rootView;
        addChildView();
        // Restores the previous tab's look before openFilterView highlights the new one. On the
        // first call mOldRootView is null, so the new tab is reset, and opening reapplies its
        // highlight.
        replyView(mOldRootView);
        mInitSuccess = true;

        switch (rootView.getId()) {
            case R.id.carrental_carlist_cl_filter_all:
                // Computed before mCurrentFilterView changes, so it is true only when this tab's
                // panel is already showing; tapping price twice opens the panel and then closes
                // it.
                mIsClose = (mCurrentFilterView == mSortFilterView && getVisibility() == VISIBLE);
                mSortFilterView.bringToFront();
                mSortFilterView.setVisibility(VISIBLE);
                mPriceFilterView.setVisibility(GONE);
                mTypeFilterView.setVisibility(GONE);
                mServiceFilterView.setVisibility(GONE);
                mCurrentFilterView = mSortFilterView;
                openOrCloseFilterView();
                break;
            case R.id.carrental_carlist_cl_filter_price:
                mIsClose = (mCurrentFilterView == mPriceFilterView && getVisibility() == VISIBLE);
                mPriceFilterView.bringToFront();
                mSortFilterView.setVisibility(GONE);
                mPriceFilterView.setVisibility(VISIBLE);
                mTypeFilterView.setVisibility(GONE);
                mServiceFilterView.setVisibility(GONE);
                mCurrentFilterView = mPriceFilterView;
                // Each option panel gets its type key, a per-panel count and the tab's list on
                // every tap, even when the tap closes it.
                mPriceFilterView.setData(OnFilterContentChangeListener.PRICE, 4, list);
                openOrCloseFilterView();
                break;
            case R.id.carrental_carlist_cl_filter_box:
                mIsClose = (mCurrentFilterView == mTypeFilterView && getVisibility() == VISIBLE);
                mTypeFilterView.bringToFront();
                mSortFilterView.setVisibility(GONE);
                mPriceFilterView.setVisibility(GONE);
                mTypeFilterView.setVisibility(VISIBLE);
                mServiceFilterView.setVisibility(GONE);
                mCurrentFilterView = mTypeFilterView;
                mTypeFilterView.setData(OnFilterContentChangeListener.TYPE, 4, list);
                openOrCloseFilterView();
                break;
            case R.id.carrental_carlist_cl_filter_service:
                mIsClose = (mCurrentFilterView == mServiceFilterView && getVisibility() == VISIBLE);
                mServiceFilterView.bringToFront();
                mSortFilterView.setVisibility(GONE);
                mPriceFilterView.setVisibility(GONE);
                mTypeFilterView.setVisibility(GONE);
                mServiceFilterView.setVisibility(VISIBLE);
                mCurrentFilterView = mServiceFilterView;
                mServiceFilterView.setData(OnFilterContentChangeListener.SERVICE, 3, list);
                openOrCloseFilterView();
                break;
            default:
                break;
        }
        // Kept so the next switch can restore this tab's look.
        mOldRootView = rootView;
    }

    private void openOrCloseFilterView() {
        if (!mIsClose) {
            openFilterView();
        } else {
            closeFilterView(null);
        }
    }


    /**
     * Told when a panel starts opening from the hidden state, and whenever a close begins.
     */
    public interface OnFilterViewStatusListener {
         void onViewOpen();

         void onViewClose();
    }
}
