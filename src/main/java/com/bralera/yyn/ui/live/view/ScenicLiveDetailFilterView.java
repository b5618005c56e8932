/*
 * Hosts four SceniLiveFilter panels (theme, spot, all, star) above a mask view and shows one at a
 * time as a drop-down linked to a pair of external tab TextViews. selectFilter chooses the panel,
 * decides from the current panel and this view's visibility whether the tap opens or closes,
 * restyles the tabs, then togglePanel runs the show or hide path. Both paths are posted and
 * animate the panel's translationY together with the mask's alpha over 300 ms. When hiding ends,
 * this view and the mask become GONE, both tabs show up to four characters of the confirmed
 * selection, and the close listener is told.
 */
package com.bralera.yyn.ui.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.Item;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.List;

public class ScenicLiveDetailFilterView extends RelativeLayout {


    public interface FilterViewCloseListener {
        void onFilterViewClose();
    }

    /**
     * Called once a hide animation ends, and only when both tab views are known.
     */
    FilterViewCloseListener closeListener;
    /** 将自己的值设置给外部的TextView */
    private TextView tabText;
    /**
     * Second tab view that always receives the same text, color and icon as tabText.
     */
    private TextView tabTextSecond;
    /**
     * Dimmed backdrop whose alpha fades in and out with the panel.
     */
    View mMaskView;
    SceniLiveFilter mThemeView;
    SceniLiveFilter mSpotView;
    SceniLiveFilter mAllView;
    SceniLiveFilter mStarView;
    /**
     * Both mask animators are built once and reused, each added to a fresh AnimatorSet on every
     * show or hide.
     */
    private ObjectAnimator maskShowAnimator;
    private ObjectAnimator maskHideAnimator;
    private Context context;
    /**
     * True when the tapped tab's panel is already on screen, so the tap closes it, and recomputed
     * on every selectFilter call.
     */
    private boolean expanded = false;
    /**
     * Replaced by a new set on each show, so this first instance only serves the isRunning guard.
     */
    private AnimatorSet showAnimatorSet = new AnimatorSet();
    /**
     * This first instance carries the listener that makes the view GONE, and hidePanel copies its
     * listeners into each replacement set.
     */
    private AnimatorSet hideAnimatorSet = new AnimatorSet();
    /**
     * Null until the first selectFilter, and showPanel and hidePanel return early while it is
     * null.
     */
    private View currentFilterView;
    /**
     * Set when a show or hide animation starts rather than when it ends.
     */
    private boolean panelOpen = false;

    public void setOnFilterViewCloseListener(FilterViewCloseListener listener) {
        closeListener = listener;
    }

    /** 景区的几种筛选类型 */
    public enum  ScenicFilterType {
        THEME,SPOT,ALL,STAR
    }

    public ScenicLiveDetailFilterView(Context context) {
        this(context, null);
    }

    public ScenicLiveDetailFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScenicLiveDetailFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_scenic_live_detail_filter, this, true);
        ButterKnife.bind(this);
        // Caps each panel's content height at 244 dp for theme and all and 196 dp for spot and
        // star, converted to pixels because setFixedHeight expects px.
        mThemeView.setFixedHeight(DisplayUtil.dpToPixels(context,244));
        mSpotView.setFixedHeight(DisplayUtil.dpToPixels(context,196));
        mAllView.setFixedHeight(DisplayUtil.dpToPixels(context,244));
        mStarView.setFixedHeight(DisplayUtil.dpToPixels(context,196));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击空白处，收起筛选视图
                hidePanel();
            }
        });
        // The target is the mask's alpha property, so the mask fades from transparent to opaque on
        // show and back on hide.
        maskShowAnimator = ObjectAnimator.ofFloat(mMaskView,"alpha",0f,1.0f);
        showAnimatorSet.setDuration(300);
        maskHideAnimator = ObjectAnimator.ofFloat(mMaskView,"alpha",1.0f,0f);
        hideAnimatorSet.setDuration(300);
        // Added once here and kept alive by hidePanel, which copies this listener into every new
        // hide set.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 收起动画结束后隐藏自身和遮罩
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });
    }

    /**
     * Each of these four setters loads one panel's items and replaces that panel's confirm
     * listener, and a null or empty list hides that panel's choices.
     */
    public void setThemeItems(List<Item> themeItems,List<Integer> selectedIds,SceniLiveFilter.ConditionSelectedListener listener) {
        mThemeView.setItems(themeItems,selectedIds);
        mThemeView.setOnConditionSelectedListener(listener);
    }

    public void setSpotItems(List<Item> spotItems,List<Integer> selectedIds,SceniLiveFilter.ConditionSelectedListener listener) {
        mSpotView.setItems(spotItems,selectedIds);
        mSpotView.setOnConditionSelectedListener(listener);
    }

    public void setStarItems(List<Item> starItems,List<Integer> selectedIds,SceniLiveFilter.ConditionSelectedListener listener) {
        mStarView.setItems(starItems,selectedIds);
        mStarView.setOnConditionSelectedListener(listener);
    }

    public void setAllItems(List<Item> starItems,List<Integer> selectedIds,SceniLiveFilter.ConditionSelectedListener listener) {
        mAllView.setItems(starItems,selectedIds);
        mAllView.setOnConditionSelectedListener(listener);
    }

    /**
     * Example: the first tap on THEME finds currentFilterView null, so expanded is false and the
     * panel opens; tapping THEME again while visible gives true and closes it; tapping SPOT while
     * THEME is open gives false, but showPanel skips work on an already visible view, so the spot
     * panel simply replaces the theme panel without animation.
     */
    public void selectFilter(ScenicFilterType type,TextView textView, TextView tabTextSecond) {

        switch (type) {
            case THEME:
                expanded = currentFilterView !=mThemeView || getVisibility()!= VISIBLE ? false : true;
                // In a RelativeLayout the later child draws on top, so this puts the chosen panel
                // above its siblings.
                mThemeView.bringToFront();
                mThemeView.setVisibility(VISIBLE);
                // Drops choices made but not confirmed during the previous opening.
                mThemeView.restoreSelection();
                // Must run before currentFilterView is reassigned, because updateTabStyles reads
                // it as the previously shown panel when restoring the old tab.
                updateTabStyles(textView,tabTextSecond);
                mSpotView.setVisibility(INVISIBLE);
                mAllView.setVisibility(INVISIBLE);
                mStarView.setVisibility(INVISIBLE);
                // Assigned before togglePanel, because both show and hide animate
                // currentFilterView.
                currentFilterView = mThemeView;
                togglePanel();
                break;
            case SPOT:
                expanded = currentFilterView !=mSpotView || getVisibility()!= VISIBLE ? false : true;
                mSpotView.bringToFront();
                mSpotView.setVisibility(VISIBLE);
                mSpotView.restoreSelection();
                updateTabStyles(textView,tabTextSecond);
                mThemeView.setVisibility(INVISIBLE);
                mAllView.setVisibility(INVISIBLE);
                mStarView.setVisibility(INVISIBLE);

                currentFilterView = mSpotView;
                togglePanel();
                break;
            case ALL:
                expanded = currentFilterView !=mAllView || getVisibility()!= VISIBLE ? false : true;
                mAllView.bringToFront();
                mAllView.setVisibility(VISIBLE);
                mAllView.restoreSelection();
                updateTabStyles(textView,tabTextSecond);
                mThemeView.setVisibility(INVISIBLE);
                mSpotView.setVisibility(INVISIBLE);
                mStarView.setVisibility(INVISIBLE);

                currentFilterView = mAllView;
                togglePanel();
                break;
            case STAR:
                expanded = currentFilterView !=mStarView || getVisibility()!= VISIBLE ? false : true;
                mStarView.bringToFront();
                mStarView.setVisibility(VISIBLE);
                mStarView.restoreSelection();
                updateTabStyles(textView, tabTextSecond);
                mThemeView.setVisibility(INVISIBLE);
                mSpotView.setVisibility(INVISIBLE);
                mAllView.setVisibility(INVISIBLE);
                currentFilterView = mStarView;
                togglePanel();

                break;
        }
    }

    /**
     * Restores the previous tab pair, then styles the new pair for opening or closing and stores
     * it as current. Both stored fields are set together from non-null arguments, so they are
     * either both null or both non-null.
     */
    private void updateTabStyles(TextView textView, TextView tabTextSecond) {
        if(textView==null|| tabTextSecond ==null) {
            return;
        }
        // 恢复上一个tab的样式
        if(this.tabText!=textView&&this.tabTextSecond !=null) {
            int colorRes = R.color.common_text_color ;
            int iconId = R.drawable.ic_hotel_tab_more ;
            // currentFilterView still refers to the panel shown before this tap, so the old tab is
            // tinted if that panel has a confirmed selection.
            if(currentFilterView instanceof SceniLiveFilter) {
                SceniLiveFilter currentFilter = (SceniLiveFilter) this.currentFilterView;
                if(currentFilter.multiChoice!=null && currentFilter.multiChoice.getRealSelectedItems()!=null&&currentFilter.multiChoice.getRealSelectedItems().size()>0) {
                    colorRes = R.color.common_app_main_color;
                    iconId = R.drawable.ic_tab_more_down;
                }
            }
            int tabTextColor = context.getResources().getColor(colorRes);
            Drawable rightDrawable = context.getResources().getDrawable(iconId);
            this.tabText.setTextColor(tabTextColor);
            this.tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            this.tabTextSecond.setTextColor(tabTextColor);
            this.tabTextSecond.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
        if(!expanded) {
          // 高亮显示的是本次选中View的选中信息
            textView.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_blue_tab_more), null);
            tabTextSecond.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
            tabTextSecond.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_blue_tab_more), null);

        }else {
            // 都是灰色的
            textView.setTextColor(context.getResources().getColor(R.color.common_text_color));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_tab_more), null);
            tabTextSecond.setTextColor(context.getResources().getColor(R.color.common_text_color));
            tabTextSecond.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_hotel_tab_more), null);

        }
        // Stored even when closing, so the hide callback writes the selection text into these same
        // views.
        this.tabText = textView;
        this.tabTextSecond =tabTextSecond;

    }

    /**
     * Only expanded, computed in selectFilter, picks the direction here, and the two paths hold
     * separate guards against overlapping animations.
     */
    private void togglePanel() {
        if(!expanded) {
            showPanel();
        }else {
            hidePanel();
        }
    }


    private void showPanel() {
        // Returns while a show animation is still running, so rapid taps do not start overlapping
        // slides.
        if(showAnimatorSet==null||showAnimatorSet.isRunning()|| currentFilterView ==null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // 仅在尚未显示时展开
                if(getVisibility()!=VISIBLE) {
                    // 设置tab的值之前：先把自己设置为选中状态
                    if(tabText!=null) {
                        tabText.setTextColor(context.getResources().getColor(R.color.common_app_main_color));
                        Drawable rightDrawable = context.getResources().getDrawable(R.drawable.ic_hotel_blue_tab_more);
                        tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    }
                    setVisibility(VISIBLE);
                    mMaskView.setVisibility(VISIBLE);
                    // The slide runs from minus the panel's height to 0, so a 600 px panel starts
                    // 600 px above its resting place and drops into view.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(currentFilterView, "translationY", -currentFilterView.getHeight(), 0);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // A fresh set each time, so animators added by earlier shows are not played
                    // again alongside the new ones.
                    showAnimatorSet = new AnimatorSet();
                    showAnimatorSet.setDuration(300);
                    showAnimatorSet.playTogether(animator,maskShowAnimator);
                    showAnimatorSet.start();
                    panelOpen = true;

                }
            }
        });

    }

    public boolean isPanelOpen() {
        return panelOpen;
    }


    /**
     * Public, and also called by this view's own click listener when the empty area outside the
     * panel is tapped.
     */
    public void hidePanel() {
        if(hideAnimatorSet==null||hideAnimatorSet.isRunning()|| currentFilterView ==null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Mirrors the show slide, moving the panel from 0 up by its full height.
                ObjectAnimator animator = ObjectAnimator.ofFloat(currentFilterView,"translationY",0,-currentFilterView.getHeight());
                animator.setInterpolator(new DecelerateInterpolator());
                AnimatorSet hideAnimatorSetNew = new AnimatorSet();
                hideAnimatorSetNew.setDuration(300);
                // Carries over the persistent listeners, including the one from initViews that
                // sets GONE; the one-shot listener added below removes itself, so it is not
                // copied.
                for (Animator.AnimatorListener listener : hideAnimatorSet.getListeners()) {
                    hideAnimatorSetNew.addListener(listener);
                }
                hideAnimatorSet = hideAnimatorSetNew;
                hideAnimatorSet.playTogether(animator,maskHideAnimator);
                hideAnimatorSet.start();
                panelOpen = false;
                // One-shot end listener that writes the confirmed selection into the tabs after
                // the panel has slid away.
                hideAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removed first, so later hides copy only the persistent listeners into
                        // their new sets.
                        hideAnimatorSet.removeListener(this);

                        // 在筛选View收起来之后，修改外部tab上面的文字
                        // 将自己的值塞到上面去：
                        if (tabText != null && tabTextSecond != null) {
                            int colorRes = R.color.common_text_color;
                            int iconId = R.drawable.ic_hotel_tab_more;
                            // The tab's tag holds its default label, used when nothing is
                            // confirmed; a missing tag yields an empty label.
                            String tagText = tabText.getTag() == null ? "" : tabText.getTag().toString();
                            if (currentFilterView instanceof SceniLiveFilter) {
                                SceniLiveFilter currentFilter = (SceniLiveFilter) currentFilterView;
                                if (currentFilter.multiChoice != null && currentFilter.multiChoice.getRealSelectedItems() != null && currentFilter.multiChoice.getRealSelectedItems().size() > 0) {
                                    colorRes = R.color.common_app_main_color;
                                    iconId = R.drawable.ic_tab_more_down;
                                    String realSelectedNames = currentFilter.multiChoice.getRealSelectedNames();
                                    // 设定最大字数为4个。
                                    if (realSelectedNames.length() > 4) {
                                        // For example, the names "Lake,Forest" become "Lake..."
                                        // after keeping the first four characters.
                                        realSelectedNames = realSelectedNames.substring(0, 4) + "...";
                                    }
                                    tagText = realSelectedNames;

                                }
                            }
                            // Main color with the down icon marks a tab whose panel has a
                            // confirmed selection; otherwise the tab stays in the plain text
                            // color.
                            int tabTextColor = context.getResources().getColor(colorRes);
                            Drawable rightDrawable = context.getResources().getDrawable(iconId);
                            tabText.setText(tagText);
                            tabText.setTextColor(tabTextColor);
                            tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);

                            tabTextSecond.setText(tagText);
                            tabTextSecond.setTextColor(tabTextColor);
                            tabTextSecond.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                            // The listener is called only inside the both-tabs-set branch, so a
                            // hide before any tab was styled skips it.
                            if(closeListener!=null) {
                                closeListener.onFilterViewClose();
                            }

                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                });
            }
        });
    }

}
