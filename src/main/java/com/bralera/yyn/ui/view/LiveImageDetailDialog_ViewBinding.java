/*
 * Binds the image detail dialog's pager, page label and two arrow images into its fields and
 * forwards clicks from six views to its onClick. Views whose description names only a method get
 * no field on the dialog; this binding keeps them just so unbind can clear their listeners.
 * Construct once on the UI thread, then unbind once; a second unbind throws.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveImageDetailDialog_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a repeated unbind is detected.
   */
  private LiveImageDetailDialog target;

  private View viewLeftArrow;

  private View viewRightArrow;

  private View viewRoot;

  private View viewBack;

  private View viewLeftArea;

  private View viewRightArea;

  @UiThread
  public LiveImageDetailDialog_ViewBinding(final LiveImageDetailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, throwing with the field name if the
    // id is missing or holds another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.live_image_detail_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPageNumberTv = Utils.findRequiredViewAsType(source, R.id.live_image_detail_page_number_tv, "field 'mPageNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_image_detail_left_aciv, "field 'mAppCompatImageViewLeft' and method 'onClick'");
    target.mAppCompatImageViewLeft = Utils.castView(view, R.id.live_image_detail_left_aciv, "field 'mAppCompatImageViewLeft'", AppCompatImageView.class);
    viewLeftArrow = view;
    // Debounced, so a second tap that lands right after a handled one is dropped and does not
    // trigger a second page move.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_image_detail_right_aciv, "field 'mAppCompatImageViewRight' and method 'onClick'");
    target.mAppCompatImageViewRight = Utils.castView(view, R.id.live_image_detail_right_aciv, "field 'mAppCompatImageViewRight'", AppCompatImageView.class);
    viewRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The root area has no field and only forwards clicks; onClick treats a tap here as a request
    // to close.
    view = Utils.findRequiredView(source, R.id.live_image_detail_root_cl, "method 'onClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_image_detail_back_aciv, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The left and right areas forward to onClick with their own ids, not the arrow ids.
    view = Utils.findRequiredView(source, R.id.live_image_detail_left_ll, "method 'onClick'");
    viewLeftArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_image_detail_right_ll, "method 'onClick'");
    viewRightArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be nulled after this.target is
    // cleared.
    LiveImageDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageNumberTv = null;
    target.mAppCompatImageViewLeft = null;
    target.mAppCompatImageViewRight = null;

    // Every listener set in the constructor is removed here, so no later click reaches the
    // released dialog.
    viewLeftArrow.setOnClickListener(null);
    viewLeftArrow = null;
    viewRightArrow.setOnClickListener(null);
    viewRightArrow = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLeftArea.setOnClickListener(null);
    viewLeftArea = null;
    viewRightArea.setOnClickListener(null);
    viewRightArea = null;
  }
}
