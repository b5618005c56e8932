/*
 * Lays a sort filter panel and a dimming mask over other content and animates them in and out.
 * switchFilterView, called with the tapped tab, decides whether to open or close. Opening slides
 * the panel down from one panel height above its place while the mask fades in; closing slides it
 * back up while the mask fades out, and the whole layout is then hidden. Both directions also
 * restyle the tab's label. setData has to run first, because open and close both return early
 * until mInitSuccess becomes true.
 */
package com.bralera.yyn.ui.carrental.view;

import app.listener.FilterViewListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.ui.view.FilterView;

import java.util.List;

public class CarRentalCarListFilterLayout extends RelativeLayout {
    /**
     * Length in milliseconds of both the open and the close animation.
     */
    private static final long DURATION = 500;
    private float mLastViewHeight = 0;
    private ObjectAnimator mFadeInAnimator;
    private ObjectAnimator mFadeOutAnimator;
    private View mCurrentFilterView;
    /**
     * Set by switchFilterView. It is true when the sort panel is already the current panel and the
     * layout is visible, meaning the next tap closes it.
     */
    private boolean mIsClose = false;
    /**
     * Guards open and close; only setData sets it to true.
     */
    private boolean mInitSuccess = false;
    /**
     * Replaced by a new set on every open, so the isRunning check in openFilterView always reads
     * the most recent open animation.
     */
    private AnimatorSet mFilterOpenAnimator = new AnimatorSet();
    /**
     * Holds the hide listener added in initView. Each close copies this set's listeners into its
     * replacement, so the listener is carried forward.
     */
    private AnimatorSet mFilterCloseAnimator = new AnimatorSet();
    private OnFilterViewStatusListener mViewStatusListener;
    View mMaskView;
    FilterView mSortFilterView;

    public interface OnFilterViewStatusListener {
        /**
         * 筛选列表显示回调
         */
        void onViewOpen();

        /**
         * 筛选列表隐藏回调
         */
        void onViewClose();
    }

    public CarRentalCarListFilterLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public CarRentalCarListFilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CarRentalCarListFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_car_rental_filter, this, true);
        ButterKnife.bind(this);

        // 点击外部关闭筛选
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFilterView(null);
            }
        });

        // 透明度渐入
        mFadeInAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0.0f, 1.0f);
        mFilterOpenAnimator.setDuration(DURATION);

        // 透明度渐出
        mFadeOutAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1.0f, 0.0f);
        mFilterCloseAnimator.setDuration(DURATION);
        // Registered on the first close set only; closeFilterView copies it into each new set, so
        // every close ends with the layout and the mask gone.
        mFilterCloseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 隐藏整个View
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });
    }

    private void openFilterView(final View currentView) {
        // If a prerequisite is missing or an open animation is still running, the call does
        // nothing.
        if (!mInitSuccess || mFilterOpenAnimator == null || mFilterOpenAnimator.isRunning() || mCurrentFilterView == null) {
            return;
        }

        // Deferred with post, so the panel's height is read in a later message after the caller
        // returns, for example after switchFilterView has made the panel visible.
        post(new Runnable() {
            @Override
            public void run() {
                // The open callback and the animation run only when the layout is hidden; if it is
                // already visible, only the tab styling below is applied.
                if (getVisibility() != VISIBLE) {
                    if (mViewStatusListener != null) {
                        mViewStatusListener.onViewOpen();
                    }

                    setVisibility(View.VISIBLE);
                    mMaskView.setVisibility(View.VISIBLE);

                    // 根据View的高度向上移动实现隐藏显示动画
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mCurrentFilterView, "translationY", -mCurrentFilterView.getHeight(), 0);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());

                    // A new set is built for each open, and the running check at the top of the
                    // method reads this field.
                    mFilterOpenAnimator = new AnimatorSet();
                    mFilterOpenAnimator.setDuration(DURATION);
                    mFilterOpenAnimator.playTogether(animator, mFadeInAnimator);
                    mFilterOpenAnimator.start();
                }

                mLastViewHeight = mCurrentFilterView.getHeight();

                // 更改筛选的UI状态
                if (currentView != null) {
                    // Finds the sort label inside the tapped tab and gives it the open style:
                    // green text and an upward triangle.
                    TextView tv = currentView.findViewById(R.id.activity_carrental_car_select_filter_sort);

                    tv.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            ContextCompat.getDrawable(currentView.getContext(), R.drawable.ic_triangle_top_green),
                            null
                    );

                    tv.setTextColor(ContextCompat.getColor(currentView.getContext(), R.color.color_36b374));
                }
            }
        });
    }

    /**
     * mIsClose is worked out in switchFilterView, so tapping the sort tab while its panel is
     * showing closes it, and any other case opens.
     */
    private void openOrCloseFilterView(View currentView) {
        // 如果当前是隐藏状态则直接弹出
        if (!mIsClose) {
            openFilterView(currentView);
        } else {
            closeFilterView(currentView);
        }
    }

    public void closeFilterView(final View currentView) {
        // There is no visibility check here, so closing an already hidden layout still runs the
        // animation and the hide listener.
        if (!mInitSuccess || mFilterCloseAnimator == null || mFilterCloseAnimator.isRunning() || mCurrentFilterView == null) {
            return;
        }

        if (mViewStatusListener != null) {
            // onViewClose fires at once, before the posted animation has started.
            mViewStatusListener.onViewClose();
        }

        post(new Runnable() {
            @Override
            public void run() {
                // Slides the panel from 0 back to minus its own height, the reverse of the open
                // movement.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mCurrentFilterView, "translationY", 0, -mCurrentFilterView.getHeight());
                animator.setInterpolator(new DecelerateInterpolator());

                AnimatorSet closeSet = new AnimatorSet();
                closeSet.setDuration(DURATION);
                // Copies every listener of the previous close set, including the hide listener
                // from initView, so the new set still hides the layout when it ends.
                for (Animator.AnimatorListener listener : mFilterCloseAnimator.getListeners()) {
                    closeSet.addListener(listener);
                }
                mFilterCloseAnimator = closeSet;
                mFilterCloseAnimator.playTogether(animator, mFadeOutAnimator);
                mFilterCloseAnimator.start();

                mLastViewHeight = 0;
                // 更改筛选的UI状态
                if (currentView != null) {
                    // Puts the label back into the closed style: grey text and the more icon.
                    TextView tv = currentView.findViewById(R.id.activity_carrental_car_select_filter_sort);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            ContextCompat.getDrawable(currentView.getContext(), R.drawable.ic_hotel_tab_more),
                            null
                    );

                    tv.setTextColor(ContextCompat.getColor(currentView.getContext(), R.color.color_4a4a4a));
                }
            }
        });
    }

    /**
     * 重置
     */
    public void reset() {
        // Asks the sort panel to select position 0.
        mSortFilterView.setSelectPosition(0);
    }

    /**
     * 设置数据
     */
    public void setData(List<FilterItem> data) {
        // Setting the flag to true once the panel has taken the data is what makes open and close
        // work from then on.
        mInitSuccess = false;
        mSortFilterView.setData(0, data);
        mInitSuccess = true;
    }

    /**
     * 设置排序筛选点击监听
     */
    public void setOnFilterViewClickListener(FilterViewListener listener) {
        mSortFilterView.setOnFilterViewClickListener(listener);
    }

    /**
     * 筛选显示隐藏监听
     */
    public void setOnFilterViewStatusListener(OnFilterViewStatusListener listener) {
        mViewStatusListener = listener;
    }

    public void switchFilterView(View view) {
        // Only the sort tab's id is handled; any other view passed in is ignored.
        if (view.getId() == R.id.activity_carrental_car_select_filter_sort_rl) {
            // True only when the sort panel is already current and this layout is visible, which
            // turns the tap into a close.
            mIsClose = mCurrentFilterView == mSortFilterView && getVisibility() == VISIBLE;

            // 显示自定义ListView，更新导航右边图标
            mSortFilterView.bringToFront();
            mSortFilterView.setVisibility(VISIBLE);
            mCurrentFilterView = mSortFilterView;
            openOrCloseFilterView(view);
        }
    }
}
