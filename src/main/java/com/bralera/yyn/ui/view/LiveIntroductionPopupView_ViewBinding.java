/*
 * Looks up the popup's mask, content container, collapse icon, text and scenic link by id and
 * stores them in its fields; unbind clears them and throws if called twice. No click listeners are
 * set here, because the popup attaches its own in initViews and setData.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveIntroductionPopupView_ViewBinding implements Unbinder {
  private LiveIntroductionPopupView target;

  @UiThread
  public LiveIntroductionPopupView_ViewBinding(LiveIntroductionPopupView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id, so the popup cannot be
    // inflated from a layout missing any of these views.
    target.mMaskView = Utils.findRequiredView(source, R.id.view_live_introduction_mask_v, "field 'mMaskView'");
    target.mContentView = Utils.findRequiredView(source, R.id.view_live_introduction_content_cl, "field 'mContentView'");
    target.mCollapseIV = Utils.findRequiredViewAsType(source, R.id.view_live_popup_introduction_collapse_iv, "field 'mCollapseIV'", AppCompatImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.view_live_introduction_content_tv, "field 'mContentTv'", TextView.class);
    target.mTvGoToScenic = Utils.findRequiredViewAsType(source, R.id.tvGoToScenic, "field 'mTvGoToScenic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveIntroductionPopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;
    target.mContentView = null;
    target.mCollapseIV = null;
    target.mContentTv = null;
    target.mTvGoToScenic = null;
  }
}
