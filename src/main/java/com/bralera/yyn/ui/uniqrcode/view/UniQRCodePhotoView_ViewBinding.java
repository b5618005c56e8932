/*
 * ButterKnife binding for UniQRCodePhotoView. The constructor looks up the photo image, the
 * empty-photo image and the retake label in the inflated layout and assigns them to the view's
 * fields. It routes clicks on the photo and on the retake label to onViewClicked. unbind clears
 * those fields and click listeners, and a second call to unbind throws.
 */
package com.bralera.yyn.ui.uniqrcode.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class UniQRCodePhotoView_ViewBinding implements Unbinder {
  private UniQRCodePhotoView target;

  /**
   * These references are kept only so that unbind can detach the listeners it attached.
   */
  private View photoIvView;

  private View takeAgainTvView;

  /**
   * Each lookup is required, so a missing id or a wrong view type throws at bind time, and the
   * error names the field.
   */
  @UiThread
  public UniQRCodePhotoView_ViewBinding(final UniQRCodePhotoView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.uni_qrcode_photo_iv, "field 'mPhotoIv' and method 'onViewClicked'");
    target.mPhotoIv = Utils.castView(view, R.id.uni_qrcode_photo_iv, "field 'mPhotoIv'", AsyncImageView.class);
    photoIvView = view;
    // The debouncing listener drops clicks that arrive too quickly after another, so the dialog or
    // capture screen is not launched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNoPhotoIv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_no_photo_iv, "field 'mNoPhotoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.uni_qrcode_photo_take_again_tv, "field 'mPhotoTakeAgainTv' and method 'onViewClicked'");
    target.mPhotoTakeAgainTv = Utils.castView(view, R.id.uni_qrcode_photo_take_again_tv, "field 'mPhotoTakeAgainTv'", TextView.class);
    takeAgainTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The target is nulled first, so a second call finds it null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    UniQRCodePhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoIv = null;
    target.mNoPhotoIv = null;
    target.mPhotoTakeAgainTv = null;

    photoIvView.setOnClickListener(null);
    photoIvView = null;
    takeAgainTvView.setOnClickListener(null);
    takeAgainTvView = null;
  }
}
