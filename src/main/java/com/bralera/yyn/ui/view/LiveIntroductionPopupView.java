/*
 * Slides a panel holding an article's text up from the bottom over a dimming mask, and slides it
 * back down to hide it. show records whether the view was already visible, then toggle picks a
 * direction. If the view was not visible, a posted ShowRunnable makes it and the mask visible,
 * runs the slide-up and the mask fade-in together, and sets expanded. If it was visible, hide
 * posts a slide-down plus fade-out, and that set's end listener makes the view and the mask GONE.
 * setData fills the text and makes the link open a destination page for the article.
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

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.utils.FormatUtils;

public class LiveIntroductionPopupView extends RelativeLayout {

  View mMaskView;

  View mContentView;

  AppCompatImageView mCollapseIV;

  TextView mContentTv;

  TextView mTvGoToScenic;

  /**
   * Fades the mask in and is reused by every show, while the slide animator is built anew each
   * time from the current height.
   */
  private ObjectAnimator showAnimator;

  /**
   * Replaced on each show; while it is running, showAnimated ignores further show requests.
   */
  private AnimatorSet showSet = new AnimatorSet();

  /**
   * Carries the end-of-hide listener; hide copies this set's listeners onto each new set it
   * builds.
   */
  private AnimatorSet hideSet = new AnimatorSet();

  private ObjectAnimator hideAnimator;

  /**
   * Taken from the current visibility in show and read by toggle to choose between showing and
   * hiding.
   */
  private boolean wasVisible = false;

  /**
   * Changes when a show or hide animation starts, not when it finishes.
   */
  private boolean expanded = false;

  public LiveIntroductionPopupView(Context context) {
    this(context, null);
  }

  public LiveIntroductionPopupView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiveIntroductionPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private void initViews(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_live_introduction, this, true);
    ButterKnife.bind(this);
    // Both mask fades are built once here and reused; the duration set on an AnimatorSet applies
    // to each child it plays, so each show or hide takes 500 ms.
    showAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0, 1);
    showSet.setDuration(500);
    hideAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1, 0);
    hideSet.setDuration(500);
    hideSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        setVisibility(GONE);
        mMaskView.setVisibility(GONE);
      }
    });
    mCollapseIV.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        hide();
      }
    });
  }

  public void setData(final Article article) {
    mContentTv.setText(article.getContent());
    mTvGoToScenic.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (FormatUtils.isBlank(article.getScenic_id())) {
          //如果scenic_id为空，则打开城市页面
          DestnationDetailActivity.startIntent(v.getContext(), "city", article.getCity_id());
        } else {
          //如果scenic_id不为空，则打开景区页面
          DestnationDetailActivity.startIntent(v.getContext(), "scenic", article.getScenic_id());
        }
      }
    });
  }

  private void toggle() {
    if (!wasVisible) {
      // 显示后背景变暗
      showAnimated();
    } else {
      hide();
    }
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void show() {
    // Captured before anything changes, so a popup that is already visible gets hidden and one
    // that is not gets shown.
    wasVisible = getVisibility() == VISIBLE;
    // Brings the content in front of the mask so it draws above the dimmed layer.
    mContentView.bringToFront();
    mContentView.setVisibility(VISIBLE);
    toggle();
  }

  public void hide() {
    // A hide that comes while another is still animating is ignored.
    if (hideSet == null || hideSet.isRunning()) {
      return;
    }
    post(new Runnable() {
      @Override
      public void run() {
        // Slides from the resting place to one full content height below it; for example, a 600 px
        // panel ends at translationY 600.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", 0,
            (float) mContentView.getHeight());
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet hideSetNew = new AnimatorSet();
        hideSetNew.setDuration(500);
        // Copying the listeners carries the end listener from initViews over, so the view still
        // turns GONE when this new set finishes.
        for (Animator.AnimatorListener listener : hideSet.getListeners()) {
          hideSetNew.addListener(listener);
        }
        hideSet = hideSetNew;
        hideSet.playTogether(animator, hideAnimator);
        hideSet.start();
        expanded = false;
      }
    });
  }

  private class ShowRunnable implements Runnable {
    @Override
    public void run() {
      // A show that runs while the view is already visible does nothing, so the fade is not
      // replayed.
      if (getVisibility() != VISIBLE) {
        setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
        ObjectAnimator animator = ObjectAnimator
            .ofFloat(mContentView, "translationY", mContentView.getHeight(), 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        showSet = new AnimatorSet();
        showSet.setDuration(500);
        showSet.playTogether(animator, showAnimator);
        showSet.start();
        expanded = true;
      }
    }
  }

  // 显示后背景变暗
  private void showAnimated() {
    // A show is skipped while the previous show is still animating.
    if (showSet == null || showSet.isRunning()) {
      return;
    }
    post(new ShowRunnable());
  }
}
