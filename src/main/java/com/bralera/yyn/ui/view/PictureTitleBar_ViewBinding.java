/*
 * Binder that assigns the seven icon and title views of PictureTitleBar from the inflated layout
 * by id, and nulls those fields again on unbind.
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

public class PictureTitleBar_ViewBinding implements Unbinder {
  private PictureTitleBar target;

  @UiThread
  public PictureTitleBar_ViewBinding(PictureTitleBar target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, makes construction fail
    // with an exception naming the field, so the layout must contain all seven views.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.view_picture_title_bar_back_iv, "field 'mBackIv'", AppCompatImageView.class);
    target.mScanIv = Utils.findRequiredViewAsType(source, R.id.view_picture_title_bar_scan_iv, "field 'mScanIv'", AppCompatImageView.class);
    target.mMoreIv = Utils.findRequiredViewAsType(source, R.id.view_picture_title_bar_more_iv, "field 'mMoreIv'", AppCompatImageView.class);
    target.mListIv = Utils.findRequiredViewAsType(source, R.id.view_picture_title_bar_list_iv, "field 'mListIv'", AppCompatImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.view_picture_title_bar_txt, "field 'mTitleTxt'", TextView.class);
    target.mShareIv = Utils.findRequiredViewAsType(source, R.id.view_picture_title_bar_share_iv, "field 'mShareIv'", AppCompatImageView.class);
    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.view_picture_title_bar_close_iv, "field 'mCloseIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureTitleBar target = this.target;
    // Reading target and then nulling it makes unbind a one-time call, and a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, any PictureTitleBar method that touches these fields would hit a null
    // reference.
    target.mBackIv = null;
    target.mScanIv = null;
    target.mMoreIv = null;
    target.mListIv = null;
    target.mTitleTxt = null;
    target.mShareIv = null;
    target.mCloseIv = null;
  }
}
