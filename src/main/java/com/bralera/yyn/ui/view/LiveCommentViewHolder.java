/*
 * Full-screen overlay that slides a LiveCommentDetailView up over a fading mask and slides it back
 * down. show stores the ids and then either animates the panel in or, if that panel is already
 * visible, hides it, so repeated calls toggle. Showing asks a CommentDetailPresenter to load the
 * comment. Each hide builds a new AnimatorSet but carries over the end listener that sets the
 * overlay GONE. Taps on the overlay itself and on the detail view's collapse control both lead to
 * hide.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.presenter.CommentDetailPresenter;
import com.bralera.yyn.model.Comment;

public class LiveCommentViewHolder extends RelativeLayout {

    @BindView(R.id.view_live_comment_holder_mask_v)
    View mMaskView;
    @BindView(R.id.view_live_comment_detail)
    LiveCommentDetailView mLiveCommentDetailView;

    private CommentDetailPresenter commentPresenter;

    private Context context;

    /**
     * The panel being animated. It is null until the first show, and animateShow and hide both
     * return early while it is null.
     */
    private View currentView;
    /**
     * Computed by show before currentView is reassigned; true means show closes the panel instead
     * of opening it.
     */
    private boolean sameViewShowing = false;
    private AnimatorSet showAnimatorSet;
    private ObjectAnimator showMaskAnimator;
    private AnimatorSet hideAnimatorSet;
    private ObjectAnimator hideMaskAnimator;

    private String commentId;
    private String content;
    private int position;
    private int sourceType;

    // 是否被显示了
    private boolean shown = false;


    public LiveCommentViewHolder(Context context) {
        this(context, null);
    }

    public LiveCommentViewHolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCommentViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showAnimatorSet = new AnimatorSet();
        hideAnimatorSet = new AnimatorSet();
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_live_coment_holder, this, true);
        ButterKnife.bind(this);

        // The presenter drives the detail view passed to it; animateShow asks it to load the
        // comment.
        commentPresenter = new CommentDetailPresenter(mLiveCommentDetailView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCommentViewHolder.this.hide();
            }
        });


        showMaskAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha",0f,1f);
        // This first set only serves the isRunning guard; animateShow replaces it with a new set
        // on each show.
        showAnimatorSet.setDuration(500);

        hideMaskAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha",1f,0);
        hideAnimatorSet.setDuration(500);
        // Runs at the end of every hide: it sets the overlay and mask to GONE and resets the
        // detail view with showContent. hide copies this listener onto each new set.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                mMaskView.setVisibility(GONE);
                mLiveCommentDetailView.showContent();
            }
        });

        mLiveCommentDetailView.setOnCollapseClickedListerner(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveCommentViewHolder.this.hide();
            }
        });
    }

    public void show(String commentId, String content, int position, final int sourceType){
        this.content = content;
        this.commentId = commentId;
        this.position = position;
        this.sourceType = sourceType;
        // Example: if the detail panel was shown and the holder is still VISIBLE, a second show
        // call hides it.
        sameViewShowing = currentView == mLiveCommentDetailView && getVisibility() == VISIBLE;

        mLiveCommentDetailView.bringToFront();
        mLiveCommentDetailView.setVisibility(VISIBLE);
        currentView = mLiveCommentDetailView;

        toggle();
    }

    public void setLiveCommentPostClikedListerner(LiveCommentDetailView.LiveCommentPostListener listener){
        if(mLiveCommentDetailView != null && listener != null){
            mLiveCommentDetailView.setOnLiveCommentPostFooterClickedListerner(listener);
        }
    }

    private void toggle(){
        if(!sameViewShowing){
            animateShow();
        }else{
            hide();
        }
    }

    private void animateShow(){
        // Returns while a show animation is running, so overlapping show animators cannot start.
        if(showAnimatorSet == null || showAnimatorSet.isRunning() || currentView == null){
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Acts only from a hidden state; a show that arrives while the overlay is visible
                // does nothing here.
                if(LiveCommentViewHolder.this.getVisibility() != VISIBLE){
                    setVisibility(VISIBLE);
                    mMaskView.setVisibility(VISIBLE);
                    // The panel starts one full height below its resting place and slides to 0
                    // while the mask fades in. The height is read when the runnable runs.
                    Animator commentDetailAnimator = ObjectAnimator.ofFloat(currentView, "translationY", new float[]{currentView.getHeight(),0});
                    commentDetailAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    showAnimatorSet = new AnimatorSet();
                    showAnimatorSet.setDuration(500);
                    showAnimatorSet.playTogether(commentDetailAnimator, showMaskAnimator);
                    showAnimatorSet.start();
                    // Set when the show animation starts, not when it ends.
                    shown = true;
                    // The comment load is skipped if either id is empty; the panel still slides
                    // in.
                    if(!TextUtils.isEmpty(content) && !TextUtils.isEmpty(commentId)){
                        // commentId carries the live's coral id and content the comment id.
                        Comment comment = new Comment();
                        comment.setCoral_id(commentId);
                        comment.setId(content);
                        commentPresenter.bindComment(comment);
                    }
                }
            }
        });
    }

    public void setCommentGoodBoolean(boolean isGood){
        mLiveCommentDetailView.setGoodBoolean(isGood);
    }

    public void bindComment(Comment comment){
        mLiveCommentDetailView.setCurrentComment(comment);
    }

    public boolean isShowing() {
        return shown;
    }

    public void hide(){
        if(hideAnimatorSet == null || hideAnimatorSet.isRunning() || currentView == null){
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Animator commentDetailAnimator = ObjectAnimator.ofFloat(currentView, "translationY", new float[]{0,currentView.getHeight()});
                commentDetailAnimator.setInterpolator(new DecelerateInterpolator());
                AnimatorSet hideAnimatorSetNew = new AnimatorSet();
                hideAnimatorSetNew.setDuration(500);
                // hideAnimatorSet is replaced on every hide, so its listeners are copied across to
                // keep the GONE and reset steps.
                for (Animator.AnimatorListener listener : hideAnimatorSet.getListeners()) {
                    hideAnimatorSetNew.addListener(listener);
                }
                hideAnimatorSet = hideAnimatorSetNew;
                hideAnimatorSet.playTogether(commentDetailAnimator, hideMaskAnimator);
                hideAnimatorSet.start();
                // Cleared when the hide animation starts, so isShowing turns false about 500 ms
                // before the overlay is GONE.
                shown = false;
            }
        });
    }
}
