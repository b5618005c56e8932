/*
 * Connects the photo screen's camera view and mask image to the activity's fields. It routes taps
 * on the close and shutter views to onViewClicked, which tells them apart by id. unbind clears the
 * fields and detaches both listeners, and throws if run twice.
 */
package com.bralera.yyn.ui.uniqrcode;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.bralera.yyn.R;

@SuppressWarnings("all")
public class UniQrCodeTakePhotoActivity_ViewBinding implements Unbinder {
  private UniQrCodeTakePhotoActivity target;

  /**
   * Held only so unbind can clear the listener; neither the close view nor the shutter view has a
   * field in the activity.
   */
  private View closeView;

  private View takePhotoView;

  @UiThread
  public UniQrCodeTakePhotoActivity_ViewBinding(final UniQrCodeTakePhotoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an error naming the quoted field, so the
    // layout must supply both views.
    target.mCameraview = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_take_photo_cameraview, "field 'mCameraview'", CameraView.class);
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_take_photo_bg_iv, "field 'mBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.uni_qrcode_take_phote_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uni_qrcode_take_phote_btn, "method 'onViewClicked'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UniQrCodeTakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraview = null;
    target.mBgIv = null;

    closeView.setOnClickListener(null);
    closeView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
  }
}
