/*
 * Drop-down filter overlay that shows one of two panels, a list panel or a "more" panel, under a
 * row of tab views, sliding the panel in over a fading mask. selectTab is the entry point: it
 * caches the tapped tab's text and icon children, restyles the previously tapped tab, picks the
 * panel and toggles it. showPopup and hidePopup do their work in post() and build a fresh 500 ms
 * AnimatorSet each time, and the end listener set in initViews hides the layout and mask after
 * every hide. dataLoaded and the running state of each set gate both directions, and
 * ViewStatusListener hears open and close.
 */
package com.bralera.yyn.ui.travelline.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.TravelLineFilterBean;
import com.bralera.yyn.model.TravelLineFilterTitleBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class TravelLineFilterLayout extends RelativeLayout {

    /**
     * Keyed by tab view id and filled by cacheTabViews with the tab's TextView child; read
     * whenever that tab is restyled or highlighted.
     */
    private HashMap<Integer, TextView> tabTextViews = new HashMap<>();
    /**
     * Same key as tabTextViews, holding the tab's AppCompatImageView child; both maps must hold a
     * tab before it can be styled.
     */
    private HashMap<Integer, AppCompatImageView> tabIconViews = new HashMap<>();
    /**
     * Tab ids that get color_36b374 text and ic_tab_more_down when restyled as not current; other
     * tabs get color_333333 and ic_hotel_tab_more.
     */
    private HashSet<Integer> expandedTabIds = new HashSet<>();

    //将该tab标记为高亮状态
    public void addExpandedTab(int id) {
        expandedTabIds.add(id);
    }

    //取消该tab的高亮状态
    public void removeExpandedTab(int id) {
        expandedTabIds.remove(id);
    }

    View mMaskView;
    TravelLineListPopupFilterLayout mListFilterView;
    TravelLinePopupFilterMoreLayout mMoreFilterView;

    /**
     * Set only by selectTab right before togglePopup: true means the tapped tab's panel is already
     * on screen, so the tap closes it.
     */
    private boolean popupOpen = false;
    /**
     * While false, showPopup and hidePopup return at once; setData and selectTab lower it around
     * their own updates.
     */
    private boolean dataLoaded = false;
    private AnimatorSet showAnimatorSet = new AnimatorSet();
    private AnimatorSet hideAnimatorSet = new AnimatorSet();
    private ObjectAnimator maskShowAnimator;
    private ObjectAnimator maskHideAnimator;
    private float popupHeight;
    /**
     * previousTab is the tab from the last selectTab call, restyled at the start of the next one.
     */
    private ViewGroup currentTab, previousTab;
    /**
     * Panel last chosen by selectTab, either mListFilterView or mMoreFilterView; while null, show
     * and hide both return early.
     */
    private View popupView;
    private ViewStatusListener viewStatusListener;

    public TravelLineFilterLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public TravelLineFilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public TravelLineFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public void setData(List<TravelLineFilterBean> data) {
        // Holding dataLoaded false makes any show or hide call triggered during the list update
        // return without animating.
        dataLoaded = false;
        mListFilterView.setNewDatas(data);
        dataLoaded = true;
    }


    /**
     * Forwards to the more panel, which calls the listener with its adapter's selection when
     * confirm is tapped.
     */
    public void setOnFilterContentChangeListener(FilterContentChangeListener contentChangeListener) {
        mMoreFilterView.setOnFilterContentChangeListener(contentChangeListener);
    }

    //设置集中筛选器的点击事件
    public void setOnFilterViewClickListener(Function2<View, TravelLineFilterBean, Unit> listener) {
        mListFilterView.setOnClickListener(listener);
    }

    public void setOnFilterViewStatusListener(ViewStatusListener listener) {
        this.viewStatusListener = listener;
    }

    /**
     * travelLinePriceBean is used only for the llFilter tab, where it is pushed into the more
     * panel on every tap, including the tap that closes it.
     */
    public void selectTab(ViewGroup tab, List<com.bralera.yyn.ui.view.tree.dao.TreeListDao<TravelLineFilterTitleBean, TravelLineFilterBean>> travelLinePriceBean) {
        dataLoaded = false;
        this.currentTab = tab;
        // Must run before updateTabStyle and highlightTab, which look up the cached children by
        // tab id.
        cacheTabViews();
        // Resets the previous tab's style from expandedTabIds; when previousTab is null or
        // uncached, currentTab is styled instead.
        updateTabStyle(previousTab);
        dataLoaded = true;
        // Example: tapping llComplex twice finds popupView null the first time, so popupOpen is
        // false and the panel opens; the second time popupView is the list panel and the layout is
        // visible, so it closes. Tapping llFilter while the list is open gives false, so showPopup
        // swaps panels without a slide.
        switch (tab.getId()) {
            case R.id.llComplex:
                //点击筛选器显示popup，获取popup的state
                popupOpen = popupView == mListFilterView && getVisibility() == View.VISIBLE;
                //在父布局中将当前视图置顶
                mListFilterView.bringToFront();
                //设置视图可见
                mListFilterView.setVisibility(View.VISIBLE);
                mMoreFilterView.setVisibility(View.GONE);
                popupView = mListFilterView;
                togglePopup();
                break;
            case R.id.llFilter:
                popupOpen = popupView == mMoreFilterView && getVisibility() == View.VISIBLE;
                mMoreFilterView.bringToFront();
                mListFilterView.setVisibility(View.GONE);
                mMoreFilterView.setVisibility(View.VISIBLE);
                popupView = mMoreFilterView;
                mMoreFilterView.setData(travelLinePriceBean);
                togglePopup();
                break;
            default:
                break;
        }
        // Stored last so the next selectTab restyles this tab through updateTabStyle(previousTab).
        previousTab = tab;
    }


    //当前筛选点击筛选器，当前筛选器状态popupOpen来到这里判断是否发生动画
    private void togglePopup() {
        // popupOpen is computed by selectTab, so this must only be reached after it.
        if (!popupOpen) {
            showPopup();
        } else {
            hidePopup(null);
        }
    }

    //如果点击筛选器当前状态是隐藏状态，则popupOpen为false，这个时候会来到showPopup()，显示筛选器
    private void showPopup() {
        if (false == dataLoaded) return;
        // Returns while a show is animating; the set checked here is the one last built in
        // onPreDraw.
        if (showAnimatorSet == null || showAnimatorSet.isRunning()) return;
        if (popupView == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                // When the layout is already visible another panel is being swapped in, so there
                // is no slide and no onViewOpen, only the height read and the highlight.
                if (getVisibility() != VISIBLE) {
                    if (viewStatusListener != null) {
                        viewStatusListener.onViewOpen();
                    }
                    setVisibility(VISIBLE);
                    mMaskView.setVisibility(VISIBLE);
                    // Waits for the layout pass, so a panel never laid out yet has its height.
                    getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the animation is built once, for the first frame
                            // after becoming visible; returning true lets that frame draw.
                            getViewTreeObserver().removeOnPreDrawListener(this);
                            // Slides from one panel height above its place down to 0 while the
                            // shared maskShowAnimator fades the mask from alpha 0 to 1.
                            ObjectAnimator popupTranslateAnimator = ObjectAnimator.ofFloat(popupView, "translationY", -popupView.getHeight(), 0);
                            popupTranslateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            showAnimatorSet = new AnimatorSet();
                            showAnimatorSet.setDuration(500);
                            showAnimatorSet.playTogether(popupTranslateAnimator, maskShowAnimator);
                            showAnimatorSet.start();
                            return true;
                        }
                    });
                }

                popupHeight = popupView.getHeight();

                // Uses color_36b374 with ic_triangle_top_green, a different icon from the
                // ic_tab_more_down given to expanded tabs.
                highlightTab();
            }
        });
    }

    /**
     * Scans once per tab id; if a tab holds several TextView or AppCompatImageView children, the
     * last of each wins because put overwrites.
     */
    private void cacheTabViews() {
        if (null == currentTab) return;
        // Only the text map is checked, so a tab without a TextView child is scanned again on
        // every call.
        if (tabTextViews.containsKey(currentTab.getId())) return;
        int childCount = currentTab.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                if (currentTab.getChildAt(i) instanceof TextView) {
                    tabTextViews.put(currentTab.getId(), (TextView) currentTab.getChildAt(i));
                }
                if (currentTab.getChildAt(i) instanceof AppCompatImageView) {
                    tabIconViews.put(currentTab.getId(), (AppCompatImageView) currentTab.getChildAt(i));
                }
            }
        }
    }

    /**
     * A null tab, as passed by togglePopup and by a click on the layout through hidePopup, falls
     * through to restyling currentTab.
     */
    private void updateTabStyle(View tab) {
        //如果传进来的tab不为空,并且tabTextView已经缓存了这个tab的id
        if (tab != null && tabTextViews.containsKey(tab.getId())) {
            //如果筛选器更多的展开的集合中有这个id
            if (expandedTabIds.contains(tab.getId())) {
                //设置文字颜色和图片
                tabTextViews.get(tab.getId()).setTextColor(ContextCompat.getColor(getContext(), R.color.color_36b374));
                tabIconViews.get(tab.getId()).setImageResource(R.drawable.ic_tab_more_down);
            } else {
                tabTextViews.get(tab.getId()).setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                tabIconViews.get(tab.getId()).setImageResource(R.drawable.ic_hotel_tab_more);
            }
            //否则更新当前选中的tab
        } else if ((currentTab == null || !tabTextViews.containsKey(currentTab.getId())) && !expandedTabIds.contains(currentTab.getId()))
            return;
        else {
            if (expandedTabIds.contains(currentTab.getId())) {
                tabTextViews.get(currentTab.getId()).setTextColor(ContextCompat.getColor(getContext(), R.color.color_36b374));
                tabIconViews.get(currentTab.getId()).setImageResource(R.drawable.ic_tab_more_down);
            } else {
                tabTextViews.get(currentTab.getId()).setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                tabIconViews.get(currentTab.getId()).setImageResource(R.drawable.ic_hotel_tab_more);
            }
        }
    }

    //收起筛选器
    public void hidePopup(View tabView) {
        // onViewClose fires synchronously here, before the posted animation starts, and only once
        // these guards pass.
        if (false == dataLoaded) return;
        if (hideAnimatorSet == null || hideAnimatorSet.isRunning()) return;
        if (popupView == null) return;
        if (viewStatusListener != null) {
            viewStatusListener.onViewClose();
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Mirror of the show slide, from 0 up to minus the panel height, while
                // maskHideAnimator fades the mask from 1 to 0.
                ObjectAnimator popupTranslateAnimator = ObjectAnimator.ofFloat(popupView, "translationY", 0, -popupView.getHeight());
                popupTranslateAnimator.setInterpolator(new DecelerateInterpolator());
                // A new set per hide plays only this translation and the mask fade, not animators
                // added on earlier hides.
                AnimatorSet hideAnimatorSetNew = new AnimatorSet();
                hideAnimatorSetNew.setDuration(500);
                // Copies listeners from the previous set, which carries the end listener from
                // initViews, so every hide ends with the layout and mask GONE.
                for (Animator.AnimatorListener listener : hideAnimatorSet.getListeners()) {
                    hideAnimatorSetNew.addListener(listener);
                }
                hideAnimatorSet = hideAnimatorSetNew;
                hideAnimatorSet.playTogether(popupTranslateAnimator, maskHideAnimator);
                hideAnimatorSet.start();

                popupHeight = 0;

                // Runs right after the animation starts rather than at its end, so the tab is
                // restyled while the panel is still sliding up.
                updateTabStyle(tabView);
            }
        });
    }

    /**
     * Relies on cacheTabViews having stored both children for currentTab.
     */
    private void highlightTab() {
        if (currentTab != null) {
            tabTextViews.get(currentTab.getId()).setTextColor(ContextCompat.getColor(getContext(), R.color.color_36b374));
            tabIconViews.get(currentTab.getId()).setImageResource(R.drawable.ic_triangle_top_green);
        }
    }

    //初始化
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_filter_travel_line, this, true);
        // Binding must come before the mask animators below, which target mMaskView as filled by
        // ButterKnife.
        ButterKnife.bind(this);
        // Starts hidden; showPopup makes it visible and the hide set's end listener hides it
        // again.
        setVisibility(GONE);
        // Taps on the layout itself close the open panel, subject to the same guards as any
        // hidePopup call.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopup(null);
            }
        });

        // Created once and reused by every show and hide set built later.
        maskShowAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0, 1);
        showAnimatorSet.setDuration(500);

        maskHideAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1, 0);
        hideAnimatorSet.setDuration(500);

        // Attached to the first hide set only; hidePopup copies it onto each replacement.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });
    }

    /**
     * onViewOpen fires when showPopup takes the layout from hidden to visible; onViewClose fires
     * on each hidePopup that passes its guards.
     */
    public interface ViewStatusListener {
        void onViewOpen();

        void onViewClose();
    }
}
