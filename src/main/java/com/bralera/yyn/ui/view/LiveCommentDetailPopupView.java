/*
 * Overlays a comment-detail panel on a dimming mask and slides it in and out. showComment records
 * the comment and works out from the current state whether this call should open or close the
 * panel, and togglePopup routes to showPopup or hidePopup. Each of those does its work in a posted
 * Runnable and builds a fresh 500 ms AnimatorSet that moves the panel on translationY while fading
 * the mask. Each also returns early while its own set is still running. When the hide set ends,
 * its listener hides everything and puts the detail view back in its content state. On show, the
 * presenter binds a valid comment, and any other comment gets the empty state.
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
import com.bralera.yyn.model.Comment;
import com.bralera.yyn.presenter.CommentDetailPresenter;

/**
 * 直播评论详情
 *
 */

public class LiveCommentDetailPopupView extends RelativeLayout {

    View mMaskView;
    LiveCommentDetailView mLiveCommentDetailView;
    private ObjectAnimator maskShowAnimator;
    private ObjectAnimator maskHideAnimator;
    private boolean showing = false;
    private View currentView;
    /**
     * Replaced by a new set on every show. showPopup only reads whether it is running, to drop
     * overlapping calls; the first set is never started.
     */
    private AnimatorSet showSet = new AnimatorSet();
    /**
     * Holds the end listener added in initView. hidePopup copies that listener onto each
     * replacement set; without the copy, the popup would stay visible after sliding out.
     */
    private AnimatorSet hideSet = new AnimatorSet();
    /**
     * True from the moment a show animation starts until a hide starts. It does not wait for
     * either animation to finish.
     */
    private boolean contentShown = false;
    private Comment comment;

    private CommentDetailPresenter presenter;

    public LiveCommentDetailPopupView(Context context) {
        this(context, null);
    }

    public void setCommentGoodBoolean(boolean goodBoolean) {
        mLiveCommentDetailView.setGoodBoolean(goodBoolean);
    }

    public void setEnableTopDivider(boolean enableTopDivider) {
        mLiveCommentDetailView.setEnableTopDivider(enableTopDivider);
    }

    public void setOnLiveCommentDetailClickListerner(LiveCommentDetailView.OnPostFooterClickListener listener) {
        if (mLiveCommentDetailView != null && listener != null) {
            mLiveCommentDetailView.setOnLiveCommentPostFooterClickedListerner(listener);
        }
    }

    public LiveCommentDetailPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCommentDetailPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_live_coment_holder, this);
        ButterKnife.bind(this);
        presenter = new CommentDetailPresenter(mLiveCommentDetailView);

        // A tap that reaches this layout itself, such as one on the mask, closes the popup.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopup();
            }
        });

        // The two mask animators are created once and reused inside every new show or hide set.
        maskShowAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0.0f, 1.0f);
        showSet.setDuration(500);

        maskHideAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1.0f, 0.0f);
        hideSet.setDuration(500);

        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the slide-out, both the popup and the mask are gone. showContent returns
                // the detail view to its list state so the next opening does not start on a
                // leftover loading or error page.
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
                mLiveCommentDetailView.showContent();
            }
        });

        mLiveCommentDetailView.setOnCollapseClickedListerner(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopup();
            }
        });
    }

    public boolean isContentShown() {
        return contentShown;
    }

    public void bindComment(Comment comment) {
        mLiveCommentDetailView.addComment(comment);
    }

    public void showComment(Comment comment) {
        if (comment != null) {
            this.comment = comment;
            // True only when the detail panel is already current and the popup is visible. For
            // example, the first call has a null currentView, so it gives false and opens. A
            // second call while the popup is open gives true, and the toggle closes it.
            this.showing = currentView == mLiveCommentDetailView && getVisibility() == VISIBLE;

            mLiveCommentDetailView.bringToFront();
            mLiveCommentDetailView.setVisibility(VISIBLE);
            this.currentView = mLiveCommentDetailView;

            togglePopup();
        }
    }

    private void togglePopup() {
        if (!showing) {
            showPopup();
        } else {
            hidePopup();
        }
    }

    private void showPopup() {
        // Calls are ignored while a show is still running, and before any showComment has set
        // currentView.
        if (showSet == null || showSet.isRunning() || currentView == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Re-checked inside the Runnable, so an already visible popup is left alone and
                // the presenter is not asked to bind again.
                if (getVisibility() != VISIBLE) {
                    setVisibility(VISIBLE);
                    mMaskView.setVisibility(VISIBLE);

                    // The panel starts its own height below its place, for example 600 px, and
                    // moves to 0.
                    ObjectAnimator showAnimator = ObjectAnimator.ofFloat(currentView, "translationY", currentView.getHeight(), 0.0f);
                    showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    showSet = new AnimatorSet();
                    showSet.setDuration(500);
                    showSet.playTogether(showAnimator, maskShowAnimator);
                    showSet.start();

                    contentShown = true;

                    // The presenter binds only a non-null, valid comment; anything else shows the
                    // empty state.
                    if (comment == null || !comment.isValid()) {
                        mLiveCommentDetailView.showEmpty();
                    } else {
                        presenter.bindComment(comment);
                    }
                }
            }
        });
    }

    public void hidePopup() {
        if (hideSet == null || hideSet.isRunning() || currentView == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // The reverse of the show: the panel moves from its place down by its own height.
                ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(currentView, "translationY", 0.0f, currentView.getHeight());
                hideAnimator.setInterpolator(new DecelerateInterpolator());
                AnimatorSet hideSetNew = new AnimatorSet();
                hideSetNew.setDuration(500);
                // The end listener from initView is carried over so the new set still hides the
                // views when it finishes.
                for (Animator.AnimatorListener listener : hideSet.getListeners()) {
                    hideSetNew.addListener(listener);
                }
                hideSet = hideSetNew;
                hideSet.playTogether(hideAnimator, maskHideAnimator);
                hideSet.start();

                // Cleared as soon as the hide starts, not when it ends.
                contentShown = false;
            }
        });
    }
}
