/*
 * Shows a fare breakdown panel for adult passengers, child passengers and a post fee, and slides
 * it up and down over a dimming mask. setPriceInfo must run with at least one priced passenger
 * group before openFilterView or closeFilterView do anything, because both return early until
 * hasPrices is true. Opening and closing each post a runnable that builds a fresh AnimatorSet,
 * pairing the content slide with the matching mask fade. The hide set's end listener, attached
 * once in initView and carried over to each new hide set, hides the whole view again when the
 * slide-down finishes.
 */
package com.bralera.yyn.ui.view;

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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.FormatUtils;

public class AirPriceDetailView extends ConstraintLayout {

    /**
     * Assigned by the generated binding, which routes taps on it to onClickView; its alpha is
     * animated by both mask animators.
     */
    View mMaskView;

    /**
     * The panel that slides; its translationY runs between its own height (off the bottom) and 0
     * (in place).
     */
    View mContentView;

    View mAdultLayout;

    TextView mAdultTotalTv;

    TextView mAdultCountTv;

    TextView mAdultTicketPriceTv;

    TextView mAdultOilPriceTv;

    View mChildLayout;

    TextView mChildTotalTv;

    TextView mChildCountTv;

    TextView mChildTicketPriceTv;

    TextView mChildOilPriceTv;

    View mPostFeeLayout;

    TextView mPostPriceTv;

    /**
     * Both sets are replaced on every open or close, so isRunning checks only see the set from the
     * most recent call.
     */
    private AnimatorSet showAnimatorSet = new AnimatorSet();
    private AnimatorSet hideAnimatorSet = new AnimatorSet();
    private ObjectAnimator showMaskAnimator;
    private ObjectAnimator hideMaskAnimator;

    /**
     * Gate for open and close; false until setPriceInfo has filled at least one passenger group.
     */
    private boolean hasPrices = false;
    /**
     * Set as soon as open or close is requested, before the posted animation actually runs.
     */
    private boolean filterShown = false;

    public AirPriceDetailView(Context context) {
        super(context);
        initView(context, null);
    }

    public AirPriceDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AirPriceDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Returns without effect when no prices are set or a hide is already running.
     */
    public void closeFilterView() {
        if (!hasPrices) {
            return;
        }
        if (hideAnimatorSet == null || hideAnimatorSet.isRunning()) {
            return;
        }
        filterShown = false;

        // The height is read when the posted runnable runs rather than at call time.
        post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", 0, mContentView.getHeight());
                animator.setInterpolator(new DecelerateInterpolator(2));
                AnimatorSet hideAnimatorSetNew = new AnimatorSet();
                hideAnimatorSetNew.setDuration(200);
                // Copies the listener that hides the view on end, so each new set still ends with
                // the view GONE.
                for (Animator.AnimatorListener listener : hideAnimatorSet.getListeners()) {
                    hideAnimatorSetNew.addListener(listener);
                }
                hideAnimatorSet = hideAnimatorSetNew;
                // hideMaskAnimator is the same instance on every close; it fades the mask from 1
                // to 0 alongside the slide.
                hideAnimatorSet.playTogether(animator, hideMaskAnimator);
                hideAnimatorSet.start();
            }
        });
    }

    public void onClickView(View view) {
        closeFilterView();
    }

    /**
     * Returns without effect when no prices are set or a show is already running.
     */
    public void openFilterView() {
        if (!hasPrices) {
            return;
        }
        if (showAnimatorSet == null || showAnimatorSet.isRunning()) {
            return;
        }
        filterShown = true;

        post(new Runnable() {
            @Override
            public void run() {
                // Cancelling fires the hide set's end callback, which sets GONE, so it must happen
                // before the views are made visible below.
                hideAnimatorSet.cancel();
                setVisibility(VISIBLE);
                mMaskView.setVisibility(View.VISIBLE);
                // Slides up from one panel height below its resting place to 0.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getHeight(), 0);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                showAnimatorSet = new AnimatorSet();
                showAnimatorSet.setDuration(200);
                showAnimatorSet.playTogether(animator, showMaskAnimator);
                showAnimatorSet.start();
            }
        });
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_air_price_detail_layout, this, true);
        ButterKnife.bind(this);

        // Both mask animators are built once here and reused in every show or hide set.
        showMaskAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0, 1);
        showAnimatorSet.setDuration(200);
        hideMaskAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1, 0);
        hideAnimatorSet.setDuration(200);
        // Attached to the initial hide set only; closeFilterView copies it onto each replacement
        // set.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });
    }

    /**
     * All amounts are integers in hundredths; postFee shows only when hasPostFee is true and
     * postFee is positive.
     */
    public void setPriceInfo(int adultCount, int adultTicketPrice, int adultOilPrice, int childCount, int childTicketPrice, int childOilPrice,
                             boolean hasPostFee, int postFee) {
        // Cleared first so that an early return leaves open and close disabled.
        hasPrices = false;

        // A group counts only when both its count and ticket price are positive; its oil price may
        // be zero.
        boolean hasAdult = adultCount > 0 && adultTicketPrice > 0;
        boolean hasChild = childCount > 0 && childTicketPrice > 0;
        // With no priced group the layouts keep whatever visibility and text they had from an
        // earlier call.
        if (!hasAdult && !hasChild) {
            return;
        }

        // prices are passed in hundredths and shown divided by 100
        if (hasAdult) {
            mAdultLayout.setVisibility(View.VISIBLE);
            mAdultCountTv.setText(getContext().getString(R.string.air_booking_count, adultCount));
            // For example, ticket 120000 and oil 5000 give (125000) / 100.0f = 1250.0 passed to
            // the formatter.
            mAdultTotalTv.setText(getContext().getString(R.string.prices, FormatUtils.formatDoubleDefault((adultTicketPrice + adultOilPrice) / 100.0f)));

            mAdultTicketPriceTv.setText(getContext().getString(R.string.prices, FormatUtils.formatDoubleDefault(adultTicketPrice / 100.0f)));
            mAdultOilPriceTv.setText(getContext().getString(R.string.prices, FormatUtils.formatDoubleDefault(adultOilPrice / 100.0f)));
        } else {
            mAdultLayout.setVisibility(View.GONE);
        }

        if (hasChild) {
            mChildLayout.setVisibility(View.VISIBLE);
            mChildCountTv.setText(getContext().getString(R.string.air_booking_count, childCount));
            mChildTotalTv.setText(getContext().getString(R.string.prices,
                    FormatUtils.formatDoubleDefault((childTicketPrice + childOilPrice) / 100.0f)));

            mChildTicketPriceTv.setText(getContext().getString(R.string.prices,
                    FormatUtils.formatDoubleDefault(childTicketPrice / 100.0f)));
            mChildOilPriceTv.setText(getContext().getString(R.string.prices,
                    FormatUtils.formatDoubleDefault(childOilPrice / 100.0f)));
        } else {
            mChildLayout.setVisibility(View.GONE);
        }

        if (hasPostFee && postFee > 0) {
            mPostFeeLayout.setVisibility(VISIBLE);
            mPostPriceTv.setText(getContext().getString(R.string.prices,
                    FormatUtils.formatDoubleDefault(postFee / 100.0f)));
        } else {
            mPostFeeLayout.setVisibility(GONE);
        }

        // Reached only when at least one group was shown.
        hasPrices = true;
    }

    public boolean isFilterShown() {
        return filterShown;
    }

}
