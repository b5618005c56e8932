/*
 * Hosts four filter panels (district, price, sort and more) above a mask, and slides one of them
 * open or closed when its tab is chosen. selectTab makes the chosen panel the only visible one,
 * then toggleFilter opens the layout or, if that same panel was already showing, closes it.
 * Opening and closing animate the panel's translationY across its own height together with the
 * mask's alpha, in 500 ms sets; the close set's end listener sets the layout and mask to GONE.
 * Both do nothing until setFilterData has run, and a ViewStatusListener is told when the layout
 * opens or closes.
 */
package com.bralera.yyn.ui.ticket.view;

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

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.ui.view.FilterView;

import java.util.List;

public class TicketFilterLayout extends RelativeLayout {

    View mMaskView;
    FilterView mDistrictFilterView;
    FilterView mPriceFilterView;
    FilterView mSortFilterView;
    TicketFilterMoreView mMoreFilterView;

    /**
     * openAnimator and closeAnimator fade the mask and are reused in each new set, while the sets
     * themselves are rebuilt on each open or close.
     */
    private AnimatorSet openAnimatorSet;
    private AnimatorSet closeAnimatorSet;
    private ObjectAnimator openAnimator;
    private ObjectAnimator closeAnimator;

    /**
     * Computed by selectTab before currentView changes: it is true when the tapped tab's panel is
     * already current and the layout is visible, which turns the tap into a close.
     */
    private boolean isSameTabVisible = false;
    /**
     * Gate for showFilter and hideFilter; it stays false until setFilterData has filled all three
     * list panels.
     */
    private boolean isDataReady = false;
    /**
     * Panel height in pixels once open, and 0 after a close starts.
     */
    private float filterHeight;

    private View currentView;
    private ViewStatusListener statusListener;

    public TicketFilterLayout(Context context) {
        super(context);
        // The sets must exist before initLayout runs, because it configures them.
        openAnimatorSet = new AnimatorSet();
        closeAnimatorSet = new AnimatorSet();
        initLayout(context, null);
    }

    public TicketFilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        openAnimatorSet = new AnimatorSet();
        closeAnimatorSet = new AnimatorSet();
        initLayout(context, attrs);
    }

    public TicketFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        openAnimatorSet = new AnimatorSet();
        closeAnimatorSet = new AnimatorSet();
        initLayout(context, attrs);
    }

    /**
     * Indices 0, 1 and 2 go to the district, price and sort panels; the more panel is not touched
     * here.
     */
    public void setFilterData(List<FilterItem> districtFilters, List<FilterItem> priceFilters, List<FilterItem> sortFilters) {
        // isDataReady becomes true only after all three setData calls return, so a call that
        // throws leaves show and hide disabled.
        isDataReady = false;
        mDistrictFilterView.setData(0, districtFilters);
        mPriceFilterView.setData(1, priceFilters);
        mSortFilterView.setData(2, sortFilters);
        isDataReady = true;
    }

    public void setOnFilterContentChangeListener(TicketFilterMoreView.OnFilterContentChangeListener2 listener) {
        mMoreFilterView.setOnFilterContentChangeListener(listener);
    }

    public void setOnFilterViewClickListener(FilterViewListener listener) {
        mDistrictFilterView.setOnFilterViewClickListener(listener);
        mPriceFilterView.setOnFilterViewClickListener(listener);
        mSortFilterView.setOnFilterViewClickListener(listener);
    }

    public void setOnFilterViewStatusListener(ViewStatusListener listener) {
        statusListener = listener;
    }

    // selecting the tab whose panel is already open closes it
    public void selectTab(int tabId) {
        // Ids other than the four tab ids do nothing. Each case brings the chosen panel to the
        // front and makes the other three INVISIBLE, so they keep their layout size.
        switch (tabId) {
            case R.id.ticket_filter_nearby_tv: {
                // Must be read before currentView is reassigned below. For example, tapping price
                // twice sets it to false and then true, so the first tap opens and the second
                // closes.
                isSameTabVisible = currentView == mDistrictFilterView && getVisibility() == VISIBLE;
                mDistrictFilterView.bringToFront();
                mDistrictFilterView.setVisibility(VISIBLE);
                mPriceFilterView.setVisibility(INVISIBLE);
                mSortFilterView.setVisibility(INVISIBLE);
                mMoreFilterView.setVisibility(INVISIBLE);
                currentView = mDistrictFilterView;
                toggleFilter();
                break;
            }
            case R.id.ticket_filter_price_tv: {
                isSameTabVisible = currentView == mPriceFilterView && getVisibility() == VISIBLE;
                mPriceFilterView.bringToFront();
                mDistrictFilterView.setVisibility(INVISIBLE);
                mPriceFilterView.setVisibility(VISIBLE);
                mSortFilterView.setVisibility(INVISIBLE);
                mMoreFilterView.setVisibility(INVISIBLE);
                currentView = mPriceFilterView;
                toggleFilter();
                break;
            }
            case R.id.ticket_filter_option_tv: {
                isSameTabVisible = currentView == mMoreFilterView && getVisibility() == VISIBLE;
                mMoreFilterView.bringToFront();
                mDistrictFilterView.setVisibility(INVISIBLE);
                mPriceFilterView.setVisibility(INVISIBLE);
                mSortFilterView.setVisibility(INVISIBLE);
                mMoreFilterView.setVisibility(VISIBLE);
                currentView = mMoreFilterView;
                toggleFilter();
                break;
            }
            case R.id.ticket_filter_sort_tv: {
                isSameTabVisible = (currentView == mSortFilterView) && getVisibility() == VISIBLE;
                mSortFilterView.bringToFront();
                mDistrictFilterView.setVisibility(INVISIBLE);
                mPriceFilterView.setVisibility(INVISIBLE);
                mSortFilterView.setVisibility(VISIBLE);
                mMoreFilterView.setVisibility(INVISIBLE);
                currentView = mSortFilterView;
                toggleFilter();
                break;
            }
        }
    }

    private void toggleFilter() {
        if (!isSameTabVisible) {
            showFilter();
        } else {
            hideFilter();
        }
    }

    /**
     * When the layout is already visible, only selectTab's panel swap takes effect and
     * filterHeight is refreshed; the slide-in runs only from a hidden state.
     */
    private void showFilter() {
        if (!isDataReady) {
            return;
        }

        // A tap is ignored while an open set is still running. The work is posted so it runs on a
        // later pass of the view's message queue, where currentView.getHeight() gives the slide
        // distance.
        if (openAnimatorSet != null && !openAnimatorSet.isRunning() && currentView != null) {
            this.post(new Runnable() {
                @Override
                public void run() {
                    // A running close is cancelled first so it does not keep animating the same
                    // panel and mask.
                    if (closeAnimatorSet.isRunning()) {
                        closeAnimatorSet.cancel();
                    }
                    if (getVisibility() != VISIBLE) {
                        if (statusListener != null) {
                            statusListener.onViewOpen();
                        }
                        setVisibility(VISIBLE);
                        mMaskView.setVisibility(VISIBLE);
                        // For example, a 300 px panel starts at translationY -300 and slides to 0
                        // while the mask fades from alpha 0 to 1.
                        ObjectAnimator translationY = ObjectAnimator.ofFloat(currentView, "translationY", -currentView.getHeight(), 0);
                        translationY.setInterpolator(new AccelerateDecelerateInterpolator());
                        openAnimatorSet = new AnimatorSet();
                        openAnimatorSet.setDuration(500);
                        openAnimatorSet.playTogether(translationY, openAnimator);
                        openAnimatorSet.start();
                    }
                    filterHeight = currentView.getHeight();
                }
            });
        }
    }

    public void hideFilter() {
        if (!isDataReady) {
            return;
        }

        // A tap is ignored while a close is running. The status listener is told at once, before
        // the posted animation starts.
        if (closeAnimatorSet != null && !closeAnimatorSet.isRunning() && currentView != null) {
            if (statusListener != null) {
                statusListener.onViewClose();
            }
            this.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(currentView, "translationY", 0, -currentView.getHeight());
                    translationY.setInterpolator(new DecelerateInterpolator());
                    AnimatorSet closeAnimatorSetNew = new AnimatorSet();
                    closeAnimatorSetNew.setDuration(500);
                    // Listeners are copied from the previous set so that the GONE listener added
                    // in initLayout carries over to every new close set.
                    for (Animator.AnimatorListener listener : closeAnimatorSet.getListeners()) {
                        closeAnimatorSetNew.addListener(listener);
                    }
                    closeAnimatorSet = closeAnimatorSetNew;
                    closeAnimatorSet.playTogether(translationY, closeAnimator);
                    closeAnimatorSet.start();
                    filterHeight = 0f;
                }
            });
        }
    }

    /**
     * Resets the more panel through its own reset and selects the first entry in each list panel.
     */
    public void resetFilters() {
        mMoreFilterView.resetFilter();
        mDistrictFilterView.setSelectPosition(0);
        mPriceFilterView.setSelectPosition(0);
        mSortFilterView.setSelectPosition(0);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_ticket_list_filter, this, true);
        ButterKnife.bind(this);
        // Clicks that reach the layout itself, such as on the mask, close the open panel.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilter();
            }
        });

        openAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0, 1);
        openAnimatorSet.setDuration(500);

        closeAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1, 0);
        closeAnimatorSet.setDuration(500);
        // Only this first close set gets the listener directly; hideFilter copies it into each
        // replacement.
        closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });
    }


    /**
     * onViewOpen fires only when the layout goes from hidden to visible, while onViewClose fires
     * on every hide that passes hideFilter's checks.
     */
    public interface ViewStatusListener {
        void onViewOpen();
        void onViewClose();
    }
}
