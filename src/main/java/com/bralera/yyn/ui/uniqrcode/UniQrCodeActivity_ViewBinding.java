/*
 * Connects the views of an inflated layout to the fields of a UniQrCodeActivity and routes clicks
 * back to it. The constructor looks up each view by resource id inside the given root, casts it to
 * the field's type and stores it on the activity. Five of those views also get a debounced
 * listener that forwards to the activity's onViewClicked. The binding keeps its own references to
 * those five so that unbind can detach their listeners, and unbind clears every field the
 * constructor set, so it must follow the constructor and run only once.
 */
package com.bralera.yyn.ui.uniqrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class UniQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private UniQrCodeActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the next four view
   * fields.
   */
  private View photoView;

  private View unverifiedStatusView;

  private View introButton;

  private View photoArrowView;

  private View unbindView;

  @UiThread
  public UniQrCodeActivity_ViewBinding(final UniQrCodeActivity target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_detail_tips_tv, "field 'mExpireTimeTv'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mUnRegLayout = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_unreg_layout, "field 'mUnRegLayout'", ConstraintLayout.class);
    target.mDetailLayout = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_info_layout, "field 'mDetailLayout'", ScrollView.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_detail_qrcode_iv, "field 'mQrCodeIv'", ImageView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_detail_verified_status_tv, "field 'mStatusTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_detail_name_tv, "field 'mNameTv'", TextView.class);
    target.mIdCardNumberTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_detail_id_card_number_tv, "field 'mIdCardNumberTv'", TextView.class);
    // This view is both a field and a click target, so it is looked up untyped first, then cast
    // for the field, and the raw view is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.uni_qrcode_detail_photo_iv, "field 'mPhotoIv' and method 'onViewClicked'");
    target.mPhotoIv = Utils.castView(view, R.id.uni_qrcode_detail_photo_iv, "field 'mPhotoIv'", AsyncImageView.class);
    photoView = view;
    // The debouncing listener drops a repeat click that comes before the previous one has been
    // handled, so onViewClicked runs once per tap; the activity tells the five sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.driver_license_detail_verified_status_tv = Utils.findRequiredViewAsType(source, R.id.driver_license_detail_verified_status_tv, "field 'driver_license_detail_verified_status_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.driver_license_detail_unverified_status_tv, "field 'driver_license_detail_unverified_status_tv' and method 'onViewClicked'");
    target.driver_license_detail_unverified_status_tv = Utils.castView(view, R.id.driver_license_detail_unverified_status_tv, "field 'driver_license_detail_unverified_status_tv'", TextView.class);
    unverifiedStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.driver_license_detail_info_layout = Utils.findRequiredViewAsType(source, R.id.driver_license_detail_info_layout, "field 'driver_license_detail_info_layout'", ConstraintLayout.class);
    target.driver_license_car_type_tv = Utils.findRequiredViewAsType(source, R.id.driver_license_car_type_tv, "field 'driver_license_car_type_tv'", TextView.class);
    target.driver_license_trem_of_validity_tv = Utils.findRequiredViewAsType(source, R.id.driver_license_trem_of_validity_tv, "field 'driver_license_trem_of_validity_tv'", TextView.class);
    // The intro button, photo arrow and unbind text have no field on the activity; they are bound
    // only for their clicks.
    view = Utils.findRequiredView(source, R.id.uni_qrcode_intro_btn, "method 'onViewClicked'");
    introButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uni_qrcode_detail_photo_arrow_iv, "method 'onViewClicked'");
    photoArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.uni_qrcode_detail_unbind_txt, "method 'onViewClicked'");
    unbindView = view;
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
    // Reading and clearing the target before touching anything makes a second call fail with
    // IllegalStateException instead of running on a null activity.
    UniQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mExpireTimeTv = null;
    target.mTitleBar = null;
    target.mUnRegLayout = null;
    target.mDetailLayout = null;
    target.mQrCodeIv = null;
    target.mStatusTv = null;
    target.mNameTv = null;
    target.mIdCardNumberTv = null;
    target.mPhotoIv = null;
    target.driver_license_detail_verified_status_tv = null;
    target.driver_license_detail_unverified_status_tv = null;
    target.driver_license_detail_info_layout = null;
    target.driver_license_car_type_tv = null;
    target.driver_license_trem_of_validity_tv = null;

    // Listeners are removed as well as references, because each anonymous listener holds the
    // activity and would otherwise still call into it from these views.
    photoView.setOnClickListener(null);
    photoView = null;
    unverifiedStatusView.setOnClickListener(null);
    unverifiedStatusView = null;
    introButton.setOnClickListener(null);
    introButton = null;
    photoArrowView.setOnClickListener(null);
    photoArrowView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
  }
}
