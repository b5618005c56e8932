/*
 * Bottom panel listing price lines over a dimming mask. setData fills a FakeRecyclerView with
 * title and subtitle rows and marks the panel ready. openFilterView and closeFilterView then slide
 * the content up or down by its own height while fading the mask, but only when data is ready and
 * the matching animation is not already running. Both animations are built inside post so the
 * content's measured height is known, and a listener carried over from the first hide set makes
 * the view and mask GONE when hiding ends.
 */
package com.bralera.yyn.ui.ticket.view;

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
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FakeRecyclerView;

import java.util.List;

public class TicketOrderPriceDetailView extends ConstraintLayout {

    View mMaskView;

    View mContentView;

    FakeRecyclerView<PriceDetailItem> frvViewTravelProductPriceContainer;

    NestedScrollView               mNestedScrollView;

    ConstraintLayout               mConstraintLayout;

    ConstraintLayout view_travel_post_cl;

    /**
     * Replaced with a fresh set on every open and close; the isRunning checks read whichever set
     * was stored last.
     */
    private AnimatorSet            showAnimatorSet;
    private AnimatorSet            hideAnimatorSet;
    private ObjectAnimator         fadeInAnimator;
    private ObjectAnimator         fadeOutAnimator;

    /**
     * False after construction and while setData runs; open and close return early until a setData
     * call finishes.
     */
    private boolean dataReady = false;
    /**
     * Set as soon as an open or close is accepted, before the posted animation actually runs.
     */
    private boolean filterOpen = false;

    public TicketOrderPriceDetailView(Context context) {
        super(context);
        initView(context, null);
    }

    public void closeFilterView() {
        if (!dataReady || hideAnimatorSet == null || hideAnimatorSet.isRunning()) {
            return;
        }
        filterOpen = false;

        post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY",
                        0, mContentView.getHeight());
                animator.setInterpolator(new DecelerateInterpolator(2));
                AnimatorSet hideAnimatorSetNew = new AnimatorSet();
                hideAnimatorSetNew.setDuration(200);
                // The new set takes over the previous set's listeners, including the one from
                // initView that hides the view when the animation ends; without this copy a
                // finished close would leave the view visible.
                for (Animator.AnimatorListener listener : hideAnimatorSet.getListeners()) {
                    hideAnimatorSetNew.addListener(listener);
                }
                hideAnimatorSet = hideAnimatorSetNew;
                hideAnimatorSet.playTogether(animator, fadeOutAnimator);
                hideAnimatorSet.start();
            }
        });
    }

    public void onClickView(View view) {
        closeFilterView();
    }

    public void openFilterView() {
        if (!dataReady || showAnimatorSet == null || showAnimatorSet.isRunning()) {
            return;
        }

        filterOpen = true;

        post(new Runnable() {
            @Override
            public void run() {
                // Cancel comes first: cancelling a running hide set calls its end listener, which
                // sets the view GONE, so the visibility calls below must follow it.
                hideAnimatorSet.cancel();
                setVisibility(View.VISIBLE);
                mMaskView.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY",
                        mContentView.getHeight(), 0);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                showAnimatorSet = new AnimatorSet();
                showAnimatorSet.setDuration(200);
                showAnimatorSet.playTogether(animator, fadeInAnimator);
                showAnimatorSet.start();
            }
        });
    }

    public void setData(final List<PriceDetailItem> items) {
        dataReady = false;
        // An empty list leaves the previous rows in place but still sets dataReady; a null list
        // throws.
        if (items.size() > 0) {
            frvViewTravelProductPriceContainer.setVisibility(View.VISIBLE);
            frvViewTravelProductPriceContainer.removeAllViews();
            frvViewTravelProductPriceContainer.setData(items, 1, R.layout.item_ticket_price_detail_layout,
                    new FakeRecyclerView.OnItemBindListener<PriceDetailItem>() {
                        @Override
                        public void onBindItem(View view, PriceDetailItem item, int position) {
                            TextView titleTv = view.findViewById(R.id.view_travel_product_title_tv);
                            TextView subtitleTv = view.findViewById(R.id.view_travel_product_subtitle_tv);
                            View subtitleDevider = view.findViewById(R.id.view_travel_product_devider);
                            titleTv.setText(item.getTitle());
                            subtitleTv.setText(item.getSubtitle());
                            // The divider is hidden only under the last row; for three items that
                            // is position 2.
                            if (position == items.size() - 1) {
                                subtitleDevider.setVisibility(GONE);
                            } else {
                                subtitleDevider.setVisibility(VISIBLE);
                            }
                        }
                    });
        }
        dataReady = true;
    }

    private void initView(Context context, AttributeSet attrs) {
        showAnimatorSet = new AnimatorSet();
        hideAnimatorSet = new AnimatorSet();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_travel_price_detail_layout, this, true);
        ButterKnife.bind(this);
        // Hidden once here and never shown again by this class.
        view_travel_post_cl.setVisibility(GONE);
        // The fade animators are created once and shared by every later show and hide set.
        fadeInAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0f, 1f);
        showAnimatorSet.setDuration(200);

        fadeOutAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1f, 0f);
        hideAnimatorSet.setDuration(200);
        // The only end listener; closeFilterView copies it into each replacement hide set.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                mMaskView.setVisibility(GONE);
            }
        });


    }

    public boolean isFilterOpen() {
        return filterOpen;
    }

    public TicketOrderPriceDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TicketOrderPriceDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public static class PriceDetailItem {
        private CharSequence title;
        private CharSequence subtitle;

        public CharSequence getTitle() {
            return title;
        }

        public CharSequence getSubtitle() {
            return subtitle;
        }


        public void setTitle(CharSequence title) {
            this.title = title;
        }

        public void setSubtitle(CharSequence subtitle) {
            this.subtitle = subtitle;
        }
    }
}
