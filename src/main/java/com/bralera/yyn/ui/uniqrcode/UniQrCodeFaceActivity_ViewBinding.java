/*
 * Binds the UniQrCodeFaceActivity layout: the constructor fills the title bar and face image
 * fields and hooks a debounced click on the capture button to the activity's onViewClicked. It
 * keeps that button so unbind can detach its listener, and unbind clears the fields once, throwing
 * if called again.
 */
package com.bralera.yyn.ui.uniqrcode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TitleBar;

public class UniQrCodeFaceActivity_ViewBinding implements Unbinder {
  private UniQrCodeFaceActivity target;

  private View photoView;

  @UiThread
  public UniQrCodeFaceActivity_ViewBinding(final UniQrCodeFaceActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mFaceImageView = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_face_iv, "field 'mFaceImageView'", AsyncImageView.class);
    // The capture button has no field on the activity; it is bound only for its click.
    View view = Utils.findRequiredView(source, R.id.uni_qrcode_face_photo, "method 'onViewClicked'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UniQrCodeFaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mFaceImageView = null;

    photoView.setOnClickListener(null);
    photoView = null;
  }
}
