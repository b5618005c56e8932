/*
 * Drop-down filter area for a hotel list: three stacked panels (sort order, price/rank, region)
 * over a fading mask, with the chosen panel sliding in from above or back up out of view.
 * selectFilter decides which panel a tab tap concerns, restyles the tab's text view, records
 * activePanel and whether that same tab was already open, then togglePanel calls showPanel or
 * hidePanel. Both post their animation work to the view's message queue and read the panel's
 * current height there, and the hide set's end listener sets the whole view and the mask GONE.
 * Listener setters, data setters and resetFilters forward to the child panels, which ButterKnife
 * binds right after inflation.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.LocationManager;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.HotelFilter;
import com.bralera.yyn.utils.CodeUtil;

import java.util.List;

public class HotelListFilterView extends RelativeLayout {
    /**
     * Dimming layer behind the panels; its alpha is animated between 0 and 1 on show and hide.
     */
    View mMaskView;
    HotelOrderView mHotelOrderView;
    HotelPriceRankView mHotelPriceRankView;
    HotelRegionScenicView mHotelRegionScenicView;
    /**
     * Panel chosen by the latest selectFilter call; it stays null until then, and showPanel and
     * hidePanel do nothing while it is null.
     */
    private View activePanel;

    /**
     * True when the tab just tapped owns the panel that is already visible; togglePanel then
     * closes instead of opening.
     */
    private boolean isSameTabOpen = false;

    /**
     * Replaced by a fresh set on every opening; the isRunning check in showPanel ignores new
     * openings while one is animating.
     */
    private AnimatorSet showAnimatorSet = new AnimatorSet();
    /**
     * Carries the end listener added in initView; each hide builds a new set and copies this set's
     * listeners into it, so the GONE-on-end behaviour survives every swap.
     */
    private AnimatorSet hideAnimatorSet = new AnimatorSet();
    /**
     * Both mask animators are built once in initView and reused inside every new show or hide set.
     */
    private ObjectAnimator maskFadeInAnimator;
    private ObjectAnimator maskFadeOutAnimator;

    /**
     * Tab label currently drawn as active (main color, blue arrow); set by selectFilter, and reset
     * and cleared when a hide slide ends.
     */
    private TextView selectedTextView;

    private Context context;

    /**
     * Set true when a show animation starts and false when a hide starts, not when either
     * finishes.
     */
    private boolean expanded = false;

    public HotelListFilterView(Context context) {
        this(context, null);
    }

    /**
     * Skipped if the order panel has not been bound.
     */
    public void setDefaultSelectedOrderTextView(int position) {
        if (null != mHotelOrderView) {
            mHotelOrderView.setDefaultSelectOrderTextView(position);
        }
    }

    /**
     * A null listener is ignored, so it never clears a listener already set on the region panel.
     */
    public void setOnCityRegionSelectedListener(HotelRegionScenicView.CityRegionSelectedListener cityRegionSelectedListener) {
        if (null != cityRegionSelectedListener) {
            mHotelRegionScenicView.setOnCityRegionSelectedListener(cityRegionSelectedListener);
        }
    }

    /**
     * Same null guard as the region listener, forwarding to the order panel.
     */
    public void setOnOrderWayChangeListener(HotelOrderView.OnOrderWayChangeListener onOrderWayChangeListener) {
        if (null != onOrderWayChangeListener) {
            mHotelOrderView.setOnOrderWayChangeListener(onOrderWayChangeListener);
        }
    }

    public void setOnPriceRankChangeListener(HotelPriceRankView.PriceRankChangeListener priceRankChangeListener) {
        if (null != priceRankChangeListener) {
            mHotelPriceRankView.setOnPriceRankChangeListener(priceRankChangeListener);
        }
    }

    public HotelListFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Relies on isSameTabOpen having been computed by selectFilter just before: a second tap on
     * the open tab hides, and any other tap shows.
     */
    private void togglePanel() {
        if (!isSameTabOpen) {
            showPanel();
        } else {
            hidePanel();
        }
    }

    /**
     * Because expanded flips when an animation starts, this reports the target state during the
     * 500 ms transitions.
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Clears the selection in every panel without touching visibility or tab styling.
     */
    public void resetFilters() {
        mHotelOrderView.clearSelection();
        mHotelRegionScenicView.clearSelection();
        mHotelPriceRankView.resetFilters();
    }

    /**
     * The other constructors chain here, so every construction path inflates and binds the layout.
     */
    public HotelListFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated into this view and then bound; everything below needs the bound
        // panel and mask fields to be non-null.
        LayoutInflater.from(this.context).inflate(R.layout.view_hotel_list_filter, this, true);
        ButterKnife.bind(this);

        // A tap that reaches this view itself closes the open panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanel();
            }
        });

        maskFadeInAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0f, 1f);
        showAnimatorSet.setDuration(500L);
        maskFadeOutAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1f, 0f);
        hideAnimatorSet.setDuration(500L);
        // When a hide finishes, this listener hides the whole filter view and the mask, so the
        // list below becomes reachable again.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                HotelListFilterView.this.setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });
    }

    /**
     * Each case computes isSameTabOpen from the previous activePanel and this view's visibility
     * before changing anything. It then shows its panel on top, restyles the tabs, hides the other
     * two panels, stores activePanel and toggles. A null filterType makes the switch throw a
     * NullPointerException.
     */
    public void selectFilter(HotelFilterType filterType, TextView textView) {
        switch (filterType) {
            case ORDER:
                // Example: tapping ORDER twice. The first tap sees activePanel null, so the result
                // is false and the panel opens. The second sees activePanel == mHotelOrderView
                // while this view is VISIBLE, so the result is true and it closes.
                isSameTabOpen = activePanel == mHotelOrderView && getVisibility() == VISIBLE;
                mHotelOrderView.bringToFront();
                mHotelOrderView.setVisibility(VISIBLE);
                if (null != textView) {
                    // A previously highlighted tab that differs from this one returns to the
                    // normal color and grey arrow.
                    if (selectedTextView != textView && null != selectedTextView) {
                        selectedTextView.setTextColor(context.getResources().getColor(R.color.common_text_color));
                        selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_tab_more), null);
                    }

                    // The tab is highlighted when this tap opens a panel; when it closes the same
                    // tab, the tab is drawn unhighlighted at once rather than waiting for the hide
                    // to end.
                    if (!isSameTabOpen) {
                        textView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_blue_tab_more), null);
                    } else {
                        textView.setTextColor(context.getResources().getColor(R.color.common_text_color));
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_tab_more), null);
                    }
                    selectedTextView = textView;
                }
                mHotelPriceRankView.setVisibility(INVISIBLE);
                mHotelRegionScenicView.setVisibility(INVISIBLE);
                activePanel = mHotelOrderView;

                togglePanel();
                break;
            case PRICE:
                isSameTabOpen = activePanel == mHotelPriceRankView && getVisibility() == VISIBLE;
                mHotelPriceRankView.bringToFront();
                mHotelPriceRankView.setVisibility(VISIBLE);
                // 每次点击重置数据
                mHotelPriceRankView.resetFilters();
                // restoreSelection runs right after resetFilters on every price tap, whether the
                // tap opens or closes the panel.
                mHotelPriceRankView.restoreSelection();
                if (null != textView) {
                    if (selectedTextView != textView && null != selectedTextView) {
                        selectedTextView.setTextColor(context.getResources().getColor(R.color.common_text_color));
                        selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_tab_more), null);
                    }
                    if (!isSameTabOpen) {
                        textView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_blue_tab_more), null);
                    } else {
                        textView.setTextColor(context.getResources().getColor(R.color.common_text_color));
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_tab_more), null);
                    }
                    selectedTextView = textView;
                }
                mHotelOrderView.setVisibility(INVISIBLE);
                mHotelRegionScenicView.setVisibility(INVISIBLE);
                activePanel = mHotelPriceRankView;

                togglePanel();
                break;
            case REGION:
                // REGION restyles the tabs before bringing its panel forward, the reverse of the
                // other two cases, but it reaches the same final state.
                isSameTabOpen = activePanel == mHotelRegionScenicView && getVisibility() == VISIBLE;
                if (null != textView) {
                    if (selectedTextView != textView && null != selectedTextView) {
                        selectedTextView.setTextColor(context.getResources().getColor(R.color.common_text_color));
                        selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_tab_more), null);
                    }
                    if (!isSameTabOpen) {
                        textView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_blue_tab_more), null);
                    } else {
                        textView.setTextColor(context.getResources().getColor(R.color.common_text_color));
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_tab_more), null);
                    }
                    selectedTextView = textView;
                }
                mHotelRegionScenicView.bringToFront();
                mHotelRegionScenicView.setVisibility(VISIBLE);
                mHotelOrderView.setVisibility(INVISIBLE);
                mHotelPriceRankView.setVisibility(INVISIBLE);
                activePanel = mHotelRegionScenicView;

                togglePanel();
                break;
            default:
                break;
        }
    }

    /**
     * Ignored while a show is running or before any panel has been chosen. The work is posted so
     * that it runs later on the UI thread and reads activePanel.getHeight() at that time.
     */
    private void showPanel() {
        if (null != showAnimatorSet && !showAnimatorSet.isRunning() && activePanel != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // A full slide-in and mask fade happen only when the whole filter view is
                    // hidden. If another tab's panel is already open, the new panel simply snaps
                    // to translationY 0 with no animation.
                    if (HotelListFilterView.this.getVisibility() != View.VISIBLE) {
                        if (null != selectedTextView) {
                            // When opening from hidden, the remembered tab is highlighted again.
                            selectedTextView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                            selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_blue_tab_more), null);
                        }
                        HotelListFilterView.this.setVisibility(VISIBLE);
                        mMaskView.setVisibility(VISIBLE);
                        // Example: a panel 600 px tall animates translationY from -600 to 0 over
                        // 500 ms while the mask fades in from 0 to 1.
                        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(activePanel,
                                "translationY", -activePanel.getHeight(), 0);
                        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        // A new set is needed because the translation animator is new for each
                        // show; the field then holds it for the isRunning check.
                        showAnimatorSet = new AnimatorSet();
                        showAnimatorSet.setDuration(500L);
                        showAnimatorSet.playTogether(translationAnimator, maskFadeInAnimator);
                        showAnimatorSet.start();
                        expanded = true;
                    } else {
                        activePanel.setTranslationY(0);
                    }
                }
            });
        }
    }

    /**
     * Public so that callers can close the panel directly. It is ignored while a hide is running
     * or before any panel is chosen, and it is posted like showPanel.
     */
    public void hidePanel() {
        if (null != hideAnimatorSet && !hideAnimatorSet.isRunning() && activePanel != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Reverse of the show slide: from 0 up to minus the panel's own height, for
                    // example 0 to -600 for a 600 px panel.
                    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(
                            activePanel, "translationY", 0, -activePanel.getHeight());
                    translationAnimator.setInterpolator(new DecelerateInterpolator());
                    AnimatorSet hideAnimatorSetNew = new AnimatorSet();
                    hideAnimatorSetNew.setDuration(500L);
                    // The copied listeners include the one from initView that sets this view and
                    // the mask GONE at the end.
                    for (Animator.AnimatorListener listener : hideAnimatorSet.getListeners()) {
                        hideAnimatorSetNew.addListener(listener);
                    }
                    hideAnimatorSet = hideAnimatorSetNew;
                    hideAnimatorSet.playTogether(translationAnimator, maskFadeOutAnimator);
                    hideAnimatorSet.start();
                    // expanded turns false as soon as the hide starts, so isExpanded reports false
                    // during the whole 500 ms slide.
                    expanded = false;
                    translationAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // When the slide-up ends, the highlighted tab goes back to normal
                            // styling and is forgotten, so a later showPanel re-highlights nothing
                            // until selectFilter sets a tab again.
                            if (null != selectedTextView) {
                                int color = context.getResources().getColor(R.color.common_text_color);
                                selectedTextView.setTextColor(color);
                                selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_tab_more), null);
                                selectedTextView = null;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                }
            });
        }
    }

    /**
     * Passes the price and rank option lists straight to the price panel.
     */
    public void setPriceFilterData(List<HotelFilter.ItemValue> priceList, List<HotelFilter.ItemValue> rankList) {
        mHotelPriceRankView.bindFilterLists(priceList, rankList);
    }

    public void setCityRegion(String selectedCityName, String selectedRegionName) {
        mHotelRegionScenicView.updateCities(selectedCityName, selectedRegionName);
    }

    /**
     * The order panel's third option is visible only when LocationManager reports a location in
     * Yunnan province and CodeUtil.isSameCity(cityBean) is true.
     */
    public void updateOrderByCity(CommonCity cityBean) {
        if (null != mHotelOrderView) {
            mHotelOrderView.setThirdTextViewVisible(LocationManager.INSTANCE.isInYunnanProvince() && CodeUtil.isSameCity(cityBean));
        }
    }

    /**
     * Tabs accepted by selectFilter, one for each child panel.
     */
    public enum HotelFilterType {
        ORDER,
        PRICE,
        REGION
    }
}
