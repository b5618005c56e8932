/*
 * A drop-down filter: a LiveScenicRankView that slides down from above over a fading mask and
 * slides back up to close. ShowFilterRunnable opens the panel by reading and writing this view's
 * package-private animator, content and expanded fields. hide closes it by posting a slide-up and
 * fade-out, and that set's end listener makes the view INVISIBLE. Both directions report the new
 * state through OnOpenCloseListener, and picks made in the rank panel are passed to an
 * OnConditionChangedListener.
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
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;

public class LiveListFilterView extends RelativeLayout {

  View mMaskView;

  LiveScenicRankView mLiveScenicRankView;

  ObjectAnimator showAnimator;

  private boolean filterEnabled = true;

  View contentView;

  /**
   * Set true by ShowFilterRunnable and false by hide, both as soon as their animations start.
   */
  boolean expanded;

  AnimatorSet showSet = new AnimatorSet();

  private ObjectAnimator hideAnimator;

  private AnimatorSet hideSet = new AnimatorSet();

  /**
   * Optional listener; both opening and closing check it for null before calling it.
   */
  OnOpenCloseListener openCloseListener;

  public LiveListFilterView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The panel reports the picked city as the first condition, the picked scenic rank as the
   * second, and the joined names as the label.
   */
  public void setOnConditionChangedListener(
      final LiveScenicRankView.OnConditionChangedListener listener) {
    if (listener != null) {
      mLiveScenicRankView.setOnConditionSelectedListener(new LiveScenicRankView.OnConditionSelectedListener() {
        @Override
        public void onConditionSelected(String city_id, String scenic_id, String category_id, String name) {
          // category_id is dropped here; only the city, scenic and name values are passed on.
          listener.onConditionChanged(city_id, scenic_id, name);
        }
      });
    }
  }

  public void setOpenCloseListener(OnOpenCloseListener listener) {
    openCloseListener = listener;
  }

  public LiveListFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  public interface OnOpenCloseListener {

    /**
     * Called with true when the panel starts to open and false when it starts to close.
     */
    void onOpenChanged(boolean expand);

  }

  private void initViews(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_live_list_filter, this, true);
    ButterKnife.bind(this);
    // The rank view is the content that slides in and out.
    contentView = mLiveScenicRankView;
    // Clicks on this view itself close the panel.
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        hide();
      }
    });
    showAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 0, 1);
    showSet.setDuration(500);
    hideAnimator = ObjectAnimator.ofFloat(mMaskView, "alpha", 1, 0);
    hideSet.setDuration(500);
    hideSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // INVISIBLE rather than GONE, so the view keeps its layout space while closed.
        setVisibility(INVISIBLE);
        mMaskView.setVisibility(GONE);
      }
    });
  }

  public void hide() {
    if (!filterEnabled) {
      return;
    }
    // A hide that comes while another is still animating is ignored.
    if (hideSet == null || hideSet.isRunning()) {
      return;
    }
    if (contentView == null) {
      return;
    }
    post(new Runnable() {
      @Override
      public void run() {
        // Moves the content up by its own height; for example, a 400 px panel ends at translationY
        // -400, which is where ShowFilterRunnable starts it from.
        ObjectAnimator animator = ObjectAnimator
            .ofFloat(contentView, "translationY", 0, -contentView.getHeight());
        animator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet hideSetNew = new AnimatorSet();
        hideSetNew.setDuration(500);
        // Copies the end listener onto the new set, so the view still turns INVISIBLE when this
        // slide finishes.
        for (Animator.AnimatorListener listener : hideSet.getListeners()) {
          hideSetNew.addListener(listener);
        }
        hideSet = hideSetNew;
        hideSet.playTogether(animator, hideAnimator);
        hideSet.start();
        expanded = false;
        if (openCloseListener != null) {
          openCloseListener.onOpenChanged(false);
        }
      }
    });
  }
}
