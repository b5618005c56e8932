/*
 * A bottom tip popup that covers its parent with a mask and slides a content panel up from below
 * while the mask fades in. Hiding reverses both motions, then sets the whole view and the mask to
 * GONE. display() records whether the view is currently VISIBLE and toggle() then shows or hides
 * it. The show and hide work is posted to this view's message queue and reads
 * mContentView.getHeight() as the slide distance. A click on the mask or the close button hides
 * the popup. Clicks on the content panel are absorbed without any action.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

public class TravelLineCustomTipPopupView extends RelativeLayout{
    /**
     * Full-area mask behind the content panel. Both fade animators drive its alpha, and a click on
     * it hides the popup.
     */
    View mMaskView;

    //底部布局
    ConstraintLayout mContentView;

    /**
     * Close button; a click starts the same animated hide as a click on the mask.
     */
    AppCompatImageView mIvClose;

    TextView mTvContent;

    TextView mTvTitle;

    /**
     * Each show or hide builds a new set with a fresh slide animator and plays it together with
     * the shared fade animator.
     */
    private AnimatorSet showAnimatorSet = new AnimatorSet();
    /**
     * Holds the end listener that sets the view to GONE. Each hide copies this set's listeners
     * into its replacement, so the listener added in initView survives every swap.
     */
    private AnimatorSet hideAnimatorSet = new AnimatorSet();

    /**
     * Each animator is created once in initView and reused by every show or hide set, so its
     * target stays the same mask view.
     */
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;

    /**
     * Snapshot of getVisibility() == VISIBLE taken in display(); toggle() uses it to choose
     * between showing and hiding.
     */
    private boolean visible = false;

    /**
     * Set to true when a show animation starts and to false when a hide animation starts.
     */
    private boolean shown;

    public TravelLineCustomTipPopupView(Context context) {
        this(context, null);
    }

    public TravelLineCustomTipPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelLineCustomTipPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void initView(Context context) {
        // The layout is attached to this view so its ids become children here; this must run
        // before ButterKnife.bind, which looks those ids up.
        LayoutInflater.from(context).inflate(R.layout.view_travel_line_custom_tip, this, true);
        ButterKnife.bind(this);
        //显示动画
        fadeInAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0, 1);
        // This first set is never started, so the isRunning() guard in showAnimated passes until a
        // real show set replaces it.
        showAnimatorSet.setDuration(500);

        fadeOutAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1, 0);
        hideAnimatorSet.setDuration(500);
        // Runs only when the hide animation finishes, so the content stays visible while it slides
        // out and then both the popup and the mask leave layout.
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                TravelLineCustomTipPopupView.this.setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        });

        //点击空白区域 隐藏
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAnimated();
            }
        });

        //点击下面空白区域不进行处理
        mContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAnimated();
            }
        });
    }


    public void setTitleAndContent(String title, String content){
        mTvTitle.setText(title);
        mTvContent.setText(content);
    }


    /**
     * Depends on display() having refreshed visible first; a hidden popup is shown and a visible
     * one is hidden.
     */
    private void toggle() {
        if (!visible) {
            showAnimated();
        }
        else {
            hideAnimated();
        }
    }

    /**
     * Returns early while a show set is still running. Inside the posted runnable, the VISIBLE
     * check makes a repeat show on an already visible popup do nothing.
     */
    private void showAnimated() {
        if (showAnimatorSet == null || showAnimatorSet.isRunning()) {
            return;
        }
        this.post(new Runnable() {
            @Override
            public void run() {
                if (TravelLineCustomTipPopupView.this.getVisibility() != VISIBLE) {
                    setVisibility(VISIBLE);
                    mMaskView.setVisibility(VISIBLE);

                    // The panel starts one full height below its resting place. For example, with
                    // a height of 600 px translationY runs from 600 to 0 over 500 ms.
                    ObjectAnimator popupAnimator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getHeight(), 0);
                    popupAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                    // A new set is built for every show because the slide animator is new each
                    // time; the shared fade-in animator joins it.
                    showAnimatorSet = new AnimatorSet();
                    showAnimatorSet.setDuration(500);
                    showAnimatorSet.playTogether(popupAnimator, fadeInAnimator);
                    showAnimatorSet.start();
                    shown = true;
                }
            }
        });
    }

    /**
     * Public so callers can dismiss the popup directly. It returns early while a hide is already
     * running, so repeated taps start only one hide.
     */
    public void hideAnimated() {
        if (hideAnimatorSet == null || hideAnimatorSet.isRunning()) {
            return;
        }
        this.post(new Runnable() {
            @Override
            public void run() {

                // The reverse of the show slide: translationY runs from 0 to the panel height, for
                // example from 0 to 600 px, and decelerates toward the end.
                ObjectAnimator popupAnimator = ObjectAnimator.ofFloat(mContentView, "translationY", 0, mContentView.getHeight());
                popupAnimator.setInterpolator(new DecelerateInterpolator());

                AnimatorSet hideAnimatorSetNew = new AnimatorSet();
                hideAnimatorSetNew.setDuration(500);
                // The new set takes over every listener of the previous one, which keeps the
                // GONE-on-end callback attached.
                for (Animator.AnimatorListener listener : hideAnimatorSet.getListeners()) {
                    hideAnimatorSetNew.addListener(listener);
                }
                hideAnimatorSet = hideAnimatorSetNew;
                hideAnimatorSet.playTogether(popupAnimator, fadeOutAnimator);
                hideAnimatorSet.start();
                shown = false;
            }
        });
    }


    /**
     * The content panel is brought to the front and made visible before toggling, so a show always
     * starts with the panel above the mask.
     */
    public void display() {
        visible = (getVisibility() == VISIBLE);

        mContentView.bringToFront();
        mContentView.setVisibility(VISIBLE);
        toggle();
    }
}
