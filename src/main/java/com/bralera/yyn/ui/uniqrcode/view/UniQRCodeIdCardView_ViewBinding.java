/*
 * Binds the ID-card view's picture slots, its take-photo and retake controls, and its eight detail
 * text views. Taps on the six front and back controls are routed to the view's onViewClicked. Each
 * lookup must find its id in the source view with the expected type, or the constructor fails with
 * an error naming the field. unbind empties all fourteen fields, detaches the six listeners, and
 * may be called only once.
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

@SuppressWarnings("all")
public class UniQRCodeIdCardView_ViewBinding implements Unbinder {
  private UniQRCodeIdCardView target;

  /**
   * These six references exist so unbind can detach each click listener; the target view also
   * holds the same objects in its own fields.
   */
  private View frontIvView;

  private View frontTakePhotoView;

  private View frontTakePhotoAgainView;

  private View backIvView;

  private View backTakePhotoView;

  private View backTakePhotoAgainView;

  @UiThread
  public UniQRCodeIdCardView_ViewBinding(final UniQRCodeIdCardView target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a listener use findRequiredView followed by castView. The
    // plain text views further down use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.uni_qrcode_id_card_front_iv, "field 'mIdentiryFrontIv' and method 'onViewClicked'");
    target.mIdentiryFrontIv = Utils.castView(view, R.id.uni_qrcode_id_card_front_iv, "field 'mIdentiryFrontIv'", AsyncImageView.class);
    frontIvView = view;
    // Each tap is debounced and forwarded. onViewClicked sends the three front ids to the front
    // dialog and the three back ids to the back dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uni_qrcode_id_card_front_take_photo_iv, "field 'mFrontTakePhotoIv' and method 'onViewClicked'");
    target.mFrontTakePhotoIv = Utils.castView(view, R.id.uni_qrcode_id_card_front_take_photo_iv, "field 'mFrontTakePhotoIv'", ImageView.class);
    frontTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uni_qrcode_id_card_front_take_photo_again_tv, "field 'mFrontTakePhotoAgainTv' and method 'onViewClicked'");
    target.mFrontTakePhotoAgainTv = Utils.castView(view, R.id.uni_qrcode_id_card_front_take_photo_again_tv, "field 'mFrontTakePhotoAgainTv'", TextView.class);
    frontTakePhotoAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uni_qrcode_id_card_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.uni_qrcode_id_card_back_iv, "field 'mBackIv'", AsyncImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uni_qrcode_id_card_back_take_photo_iv, "field 'mBackTakePhotoIv' and method 'onViewClicked'");
    target.mBackTakePhotoIv = Utils.castView(view, R.id.uni_qrcode_id_card_back_take_photo_iv, "field 'mBackTakePhotoIv'", ImageView.class);
    backTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uni_qrcode_id_card_back_take_photo_again_tv, "field 'mBackTakePhotoAgainTv' and method 'onViewClicked'");
    target.mBackTakePhotoAgainTv = Utils.castView(view, R.id.uni_qrcode_id_card_back_take_photo_again_tv, "field 'mBackTakePhotoAgainTv'", TextView.class);
    backTakePhotoAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views only display data and get no listener.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_id_card_name_content_tv, "field 'mNameTv'", TextView.class);
    target.mIdCardNumberTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_id_card_number_content_tv, "field 'mIdCardNumberTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_id_card_sex_content_tv, "field 'mSexTv'", TextView.class);
    target.mNationTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_id_card_nation_content_tv, "field 'mNationTv'", TextView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_id_card_birthday_content_tv, "field 'mBirthdayTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_id_card_address_content_tv, "field 'mAddressTv'", TextView.class);
    target.mDepartmentTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_id_card_department_content_tv, "field 'mDepartmentTv'", TextView.class);
    target.mValidityTv = Utils.findRequiredViewAsType(source, R.id.uni_qrcode_id_card_validity_content_tv, "field 'mValidityTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UniQRCodeIdCardView target = this.target;
    // Throws on a second unbind rather than dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdentiryFrontIv = null;
    target.mFrontTakePhotoIv = null;
    target.mFrontTakePhotoAgainTv = null;
    target.mBackIv = null;
    target.mBackTakePhotoIv = null;
    target.mBackTakePhotoAgainTv = null;
    target.mNameTv = null;
    target.mIdCardNumberTv = null;
    target.mSexTv = null;
    target.mNationTv = null;
    target.mBirthdayTv = null;
    target.mAddressTv = null;
    target.mDepartmentTv = null;
    target.mValidityTv = null;

    // Detaching the listeners drops the anonymous classes' references to the target view.
    frontIvView.setOnClickListener(null);
    frontIvView = null;
    frontTakePhotoView.setOnClickListener(null);
    frontTakePhotoView = null;
    frontTakePhotoAgainView.setOnClickListener(null);
    frontTakePhotoAgainView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    backTakePhotoView.setOnClickListener(null);
    backTakePhotoView = null;
    backTakePhotoAgainView.setOnClickListener(null);
    backTakePhotoAgainView = null;
  }
}
