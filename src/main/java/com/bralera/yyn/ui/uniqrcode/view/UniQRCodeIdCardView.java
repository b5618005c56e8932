/*
 * Compound view showing both sides of an ID card: each side has a picture slot and retake
 * controls, plus text fields for the details read from it. Tapping any front or back control opens
 * one shared photo-pick dialog tagged "id_card_front" or "id_card_back". The camera or gallery
 * path then receives that tag, so the result can be matched to a side. Results come back through
 * fillCardInfo and fillBackInfo, which show the data and store each side's key. The owner reads
 * the keys through hasBothKeys and the getters, and reads the front-side identity through
 * getIdentityInfo.
 */
package com.bralera.yyn.ui.uniqrcode.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.tencent.authsdkapi.entity.IdentityInfo;
import com.bralera.yyn.R;
import com.bralera.yyn.network.model.UniQrCodeIdCardInfo;
import com.bralera.yyn.ui.PhotoSelectActivity;
import com.bralera.yyn.ui.uniqrcode.UniQrCodeTakePhotoActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.PhotoPickDialog;
import com.bralera.yyn.utils.FormatUtils;

public class UniQRCodeIdCardView extends ConstraintLayout {
    AsyncImageView mIdentiryFrontIv;
    ImageView mFrontTakePhotoIv;
    TextView mFrontTakePhotoAgainTv;
    AsyncImageView mBackIv;
    ImageView mBackTakePhotoIv;
    TextView mBackTakePhotoAgainTv;
    TextView mNameTv;
    TextView mIdCardNumberTv;
    TextView mSexTv;
    TextView mNationTv;
    TextView mBirthdayTv;
    TextView mAddressTv;
    TextView mDepartmentTv;
    TextView mValidityTv;
    PhotoPickDialog photoDialog;

    /**
     * Set only by a non-null front result; hasBothKeys needs both this and backKey to be
     * non-empty.
     */
    private String frontKey;
    private String backKey;
    /**
     * Null until fillCardInfo receives data; getIdentityInfo depends on it.
     */
    private UniQrCodeIdCardInfo cardInfo;


    public UniQRCodeIdCardView(Context context) {
        this(context, null);
    }

    public UniQRCodeIdCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniQRCodeIdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first because it creates photoDialog, which initPhotoDialog then
        // configures.
        initView(context);
        initPhotoDialog();
    }

    private FragmentActivity getFragmentActivity() {
        // Assumes the view was inflated with a FragmentActivity context. Any other context throws
        // ClassCastException here on the first dialog or gallery call.
        return (FragmentActivity) getContext();
    }

    private FragmentManager getSupportFragmentManager() {
        return getFragmentActivity().getSupportFragmentManager();
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.view_uni_qrcode_identity_card_view, this, true);
        // Fills the view fields from the inflated layout; the placeholder and visibility setup
        // below depends on them.
        ButterKnife.bind(this, contentView);

        // Both slots start on placeholder drawables with only the take-photo icons visible. A side
        // switches to the retake text once its result is filled.
        mIdentiryFrontIv.loadUriWithResource((Uri) null,
                R.drawable.ic_identify_card_front);
        mBackIv.loadUriWithResource((Uri) null,
                R.drawable.ic_identify_card_back);
        mFrontTakePhotoIv.setVisibility(VISIBLE);
        mFrontTakePhotoAgainTv.setVisibility(GONE);
        mBackTakePhotoIv.setVisibility(VISIBLE);
        mBackTakePhotoAgainTv.setVisibility(GONE);

        // One dialog instance serves both sides; the tag set when it is shown records which side
        // it was opened for.
        photoDialog = PhotoPickDialog.newInstance();
        Bundle data = new Bundle();
        data.putString(PhotoPickDialog.CAMERA_TEXT_KEY, "拍照-上传身份证");
        data.putString(PhotoPickDialog.PIC_TEXT_KEY, "选择相册-上传身份证");
        photoDialog.setArguments(data);
    }

    public void fillCardInfo(UniQrCodeIdCardInfo data, String filePath) {
        // Null data is ignored, leaving the previous front values and key in place.
        if (data != null) {
            this.cardInfo = data;
            mNameTv.setText(data.getName());
            mIdCardNumberTv.setText(data.getId());
            mSexTv.setText(data.getSex());
            mNationTv.setText(data.getNation());
            mBirthdayTv.setText(data.getbirthday());
            mAddressTv.setText(data.getAddress());
            mIdentiryFrontIv.setFilePath(filePath);
            mFrontTakePhotoIv.setVisibility(GONE);
            mFrontTakePhotoAgainTv.setVisibility(VISIBLE);
            // The key is stored as given; an empty key still leaves hasBothKeys false.
            frontKey = data.getKey();
        }
    }

    public String getBackKey() {
        return FormatUtils.nullToEmpty(backKey);
    }

    public String getFrontKey() {
        return FormatUtils.nullToEmpty(frontKey);
    }

    public IdentityInfo getIdentityInfo() {
        // Requires an earlier fillCardInfo with non-null data; before that, cardInfo is null and
        // this call throws.
        return new IdentityInfo(cardInfo.getId(), cardInfo.getName());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uni_qrcode_id_card_front_iv:
            case R.id.uni_qrcode_id_card_front_take_photo_iv:
            case R.id.uni_qrcode_id_card_front_take_photo_again_tv:
                // The tag passed to show is read back in the pick listener, so these strings reach
                // the photo screen, where "id_card_back" selects the back mask.
                photoDialog.show(getSupportFragmentManager(), "id_card_front");
                break;
            case R.id.uni_qrcode_id_card_back_iv:
            case R.id.uni_qrcode_id_card_back_take_photo_iv:
            case R.id.uni_qrcode_id_card_back_take_photo_again_tv:
                photoDialog.show(getSupportFragmentManager(), "id_card_back");
                break;
        }
    }

    public void fillBackInfo(UniQrCodeIdCardInfo data, String filePath) {
        if (data != null) {
            mDepartmentTv.setText(data.getAuthority());
            mValidityTv.setText(data.getValidDate());
            mBackIv.setFilePath(filePath);
            mBackTakePhotoIv.setVisibility(GONE);
            mBackTakePhotoAgainTv.setVisibility(VISIBLE);
            backKey = data.getKey();
        }
    }

    public boolean hasBothKeys() {
        // Example: after fillCardInfo with key "a" but no back result, backKey is null and this
        // returns false. After fillBackInfo with key "b", it returns true.
        return !TextUtils.isEmpty(frontKey) && !TextUtils.isEmpty(backKey);
    }

    private void initPhotoDialog() {
        photoDialog.setPhotoPickListener(new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void cameraCallback() {
                // getTag is read at tap time, so the side follows whichever show call opened the
                // dialog last.
                UniQrCodeTakePhotoActivity.startIntent(getContext(), photoDialog.getTag());
            }

            @Override
            public void galleryCallback() {
                // The gallery path carries the same side tag as the camera path.
                PhotoSelectActivity.startIntent(getFragmentActivity(), 1,
                        photoDialog.getTag());
            }
        });
    }
}
