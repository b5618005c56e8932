/*
 * Shows a full-screen overlay made of a dimming mask and a DailyCommentListView panel. showPanel
 * makes the list the current panel and toggles it. If the overlay is not already showing that
 * panel, the panel slides up from its own height, the mask fades in and the list reloads.
 * Otherwise the panel slides down and the mask fades out. When the hide animation ends, the
 * overlay and mask are set GONE and the list is switched back to content. Taps on the overlay
 * itself, or on the list's collapse control, also start the hide.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Article;

/**
 * 每日一云南的评论展示
 */
public class DailyCommentListPopupView extends RelativeLayout {
    //阴影背景
    View mMaskView;
    /**
     * Filled by ButterKnife.bind in initView together with mMaskView. Both must be bound before
     * the mask animators and the collapse listener are set up there.
     */
    DailyCommentListView mDailyCommentListView;
    //上一次展示的view currentPanel
    private View currentPanel;
    // 是否展开
    private boolean expanded;
    //展示阴影背景动画
    private ObjectAnimator showAnimator;
    /**
     * The show and hide mask animators are built once and reused inside every new AnimatorSet that
     * the show and hide methods create.
     */
    private ObjectAnimator hideAnimator;
    //UI是否展示
    private boolean wasVisible = false;
    //动画集合
    private AnimatorSet showSet = new AnimatorSet();
    //动画集合
    private AnimatorSet hideSet = new AnimatorSet();


    public DailyCommentListPopupView(Context context) {
        this(context, null);
    }

    public DailyCommentListPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyCommentListPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must be inflated into this view before binding, because the binding looks the
        // mask and list views up by id in it.
        inflate(context, R.layout.view_daily_coment_holder, this);
        ButterKnife.bind(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击收起
                startHideAnimation();
            }
        });
        //初始化动画
        showAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0.0f, 1.0f);
        showSet.setDuration(400);
        // Fades the mask from fully opaque to transparent, mirroring showAnimator.
        hideAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1.0f, 0.0f);
        hideSet.setDuration(400);
        // This end listener is registered only on the initial hide set. startHideAnimation copies
        // it onto each replacement set, so the cleanup runs after every hide.
        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                mMaskView.setVisibility(View.GONE);
                // Switches the list from the loading view back to the recycler, so the next open
                // does not start on a stale loading screen.
                mDailyCommentListView.showContent();
            }
        });
        //收起
        mDailyCommentListView.setOnCollapseClickedListerner(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startHideAnimation();
            }
        });
    }

    /**
     * A null article is ignored and leaves the list's current article in place.
     */
    public void setArticle(Article mArticle) {
        if (mArticle != null) {
            mDailyCommentListView.setArticle(mArticle);
        }
    }

    /**
     * Hides the panel by sliding it down by its height while fading the mask out, in a new 400 ms
     * set.
     */
    public void startHideAnimation() {
        // Nothing happens before showPanel has set currentPanel, or while a hide is already
        // running.
        if (hideSet != null && !hideSet.isRunning() && currentPanel != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The slide distance is the panel's own height. For example, a 600 px panel
                    // moves from translationY 0 to 600, which puts it just below its resting
                    // place.
                    float dy = currentPanel.getHeight();
                    ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(currentPanel, "translationY", 0.0f, dy);
                    panelAnimator.setInterpolator(new DecelerateInterpolator());
                    AnimatorSet hideSetNew = new AnimatorSet();
                    hideSetNew.setDuration(400);
                    // The replacement set inherits the listeners of the previous one, including
                    // the GONE cleanup registered in initView.
                    for (Animator.AnimatorListener listener : hideSet.getListeners()) {
                        hideSetNew.addListener(listener);
                    }
                    // Replacing the field keeps the isRunning check above pointing at the set that
                    // is actually playing.
                    hideSet = hideSetNew;
                    hideSet.playTogether(panelAnimator, hideAnimator);
                    hideSet.start();
                    expanded = false;
                }
            });
        }
    }

    /**
     * Opens the overlay by sliding the current panel up from its height to 0 while fading the mask
     * in.
     */
    private void startShowAnimation() {
        if (showSet != null && !showSet.isRunning() && currentPanel != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Only runs when the overlay is not visible yet, so repeated calls while it is
                    // open do not restart the animation or reload the list.
                    if (getVisibility() != View.VISIBLE) {
                        setVisibility(View.VISIBLE);
                        mMaskView.setVisibility(View.VISIBLE);
                        float dy = currentPanel.getHeight();
                        ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(currentPanel, "translationY", dy, 0.0f);
                        panelAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        showSet = new AnimatorSet();
                        showSet.setDuration(400);
                        showSet.playTogether(panelAnimator, showAnimator);
                        showSet.start();
                        expanded = true;
                        // Puts the list into its loading state and requests the first page of
                        // comments.
                        mDailyCommentListView.refresh();
                    }
                }
            });
        }
    }

    /**
     * wasVisible selects the direction: false shows the panel, true hides it.
     */
    private void toggleAnimation() {
        if (!wasVisible) {
            startShowAnimation();
        } else {
            startHideAnimation();

        }
    }

    public void setOnCommentFooterShareViewListerner(DailyCommentListView.CommentFooterListener onCommentFooterViewListerner) {
        mDailyCommentListView.setOnCommentFooterViewListerner(onCommentFooterViewListerner);
    }

    public void showCommentInput() {
        mDailyCommentListView.openCommentInput();
    }

    public void showPanel() {
        // This is computed before currentPanel is reassigned. It is true only when the list was
        // already the current panel and the overlay is visible, so a second showPanel while open
        // closes it.
        wasVisible = currentPanel == mDailyCommentListView && getVisibility() == VISIBLE;
        mDailyCommentListView.bringToFront();
        mDailyCommentListView.setVisibility(VISIBLE);
        currentPanel = mDailyCommentListView;
        toggleAnimation();
    }
}
