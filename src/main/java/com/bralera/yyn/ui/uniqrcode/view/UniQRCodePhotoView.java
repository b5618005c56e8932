/*
 * A custom layout that shows a photo slot for a QR-code flow and lets the user take or retake a
 * photo. Construction inflates the layout, binds its child views through ButterKnife, shows the
 * empty-photo state and prepares a photo-pick dialog with custom option labels. Clicks on the
 * photo or on the retake label go to onViewClicked. That method either opens the dialog or
 * launches a face-tracking capture screen, depending on the value passed to setFrom. The host
 * reports the result back through setData, which switches the view to its has-photo state.
 */
package com.bralera.yyn.ui.uniqrcode.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

import com.tencent.FaceTrackFaceu.FaceTrackActivity;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.PhotoPickDialog;

/**
 * The view must be created with a FragmentActivity context, because getFragmentActivity casts
 * getContext() to one and the dialog needs its fragment manager.
 */
public class UniQRCodePhotoView extends ConstraintLayout {

    AsyncImageView mPhotoIv;
    ImageView mNoPhotoIv;
    TextView mPhotoTakeAgainTv;
    /**
     * Chooses the capture route in onViewClicked; it stays 0 until setFrom is called.
     */
    int from;
    PhotoPickDialog photoPickDialog;

    private FragmentActivity getFragmentActivity() {
        return (FragmentActivity) getContext();
    }

    private FragmentManager getSupportFragmentManager() {
        return getFragmentActivity().getSupportFragmentManager();
    }

    public UniQRCodePhotoView(Context context) {
        this(context, null);
    }

    public UniQRCodePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniQRCodePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_uni_qrcode_photo_view, this, true);
        ButterKnife.bind(this, view);
        // The initial state hides the retake label and shows the empty-photo image; setData
        // reverses both once a path is supplied.
        mPhotoTakeAgainTv.setVisibility(GONE);
        mNoPhotoIv.setVisibility(VISIBLE);
        // A white placeholder is shown in the image view until a file path is loaded.
        mPhotoIv.setPlaceholderImage(new ColorDrawable(getResources().getColor(R.color.white)));
        // The dialog is created once here and reused for every click, so a listener set through
        // setOnPhotoPickDialogCallback applies to all later shows.
        photoPickDialog = PhotoPickDialog.newInstance();
        Bundle args = new Bundle();
        // The bundle keys override the texts of the dialog's camera and picture options.
        args.putString(PhotoPickDialog.CAMERA_TEXT_KEY, "拍照-上传正面照");
        args.putString(PhotoPickDialog.PIC_TEXT_KEY, "选择相册-上传正面照");
        photoPickDialog.setArguments(args);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uni_qrcode_photo_iv:
            case R.id.uni_qrcode_photo_take_again_tv:
                // Only the value 2 opens the pick dialog; every other value, including the default
                // 0, starts FaceTrackActivity with the "real_photo" tag.
                if (from == 2) {
                    photoPickDialog.show(getSupportFragmentManager(), "");
                } else {
                    FaceTrackActivity.startIntent(getContext(), "real_photo");
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty path is ignored and leaves the current state as it is, so this cannot switch
     * the view back to its empty-photo state.
     */
    public void setData(String path) {
        if (!TextUtils.isEmpty(path)) {
            mPhotoIv.setFilePath(path);
            mPhotoTakeAgainTv.setVisibility(VISIBLE);
            mNoPhotoIv.setVisibility(GONE);
        }
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setOnPhotoPickDialogCallback(PhotoPickDialog.PhotoPickListener photoPickListener) {
        photoPickDialog.setPhotoPickListener(photoPickListener);
    }
}
