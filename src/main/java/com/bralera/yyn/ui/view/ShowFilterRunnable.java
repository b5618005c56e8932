/*
 * Opens a LiveListFilterView when run, working directly on its package-private fields. If the view
 * is not visible yet, it shows the view and mask, slides the content down into place while the
 * mask fades in, marks the view expanded and notifies the open/close listener. If the view is
 * already visible, nothing happens.
 */
package com.bralera.yyn.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

class ShowFilterRunnable implements Runnable {

  final LiveListFilterView filterView;

  ShowFilterRunnable(LiveListFilterView liveListFilterView) {
    this.filterView = liveListFilterView;
  }

  @Override
  public void run() {
    if (filterView.getVisibility() != View.VISIBLE) {
      filterView.setVisibility(View.VISIBLE);
      filterView.mMaskView.setVisibility(View.VISIBLE);
      ObjectAnimator animator = ObjectAnimator
          .ofFloat(filterView.contentView, "translationY",
              -filterView.contentView.getHeight(), 0);
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
      // Replaces the view's showSet, so its running state always reflects the latest open.
      filterView.showSet = new AnimatorSet();
      filterView.showSet.setDuration(500);
      filterView.showSet.playTogether(animator, filterView.showAnimator);
      filterView.showSet.start();
      filterView.expanded = true;
      if (filterView.openCloseListener != null) {
        filterView.openCloseListener.onOpenChanged(true);
      }
    }
  }
}
