/*
 * Connects FaceTrackActivity's annotated view fields to the views in a layout and sends
 * photo-button clicks to takePhoto; unbind undoes all of it. Each lookup throws an exception
 * naming the field if the id is missing or the view has a different type. unbind can run only
 * once.
 */
package com.tencent.FaceTrackFaceu;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class FaceTrackActivity_ViewBinding
        implements Unbinder {
    private FaceTrackActivity target;
    private View takePhotoView;

    @UiThread
    public FaceTrackActivity_ViewBinding(final FaceTrackActivity target, View source) {
        this.target = target;

        target.mCameraPreview = Utils.findRequiredViewAsType(source, R.id.face_track_cameraview, "field 'mCameraPreview'", CameraView.class);
        target.mDrawView = Utils.findRequiredViewAsType(source, R.id.face_track_draw_view, "field 'mDrawView'", DrawView.class);
        target.mTextTipsTv = Utils.findRequiredViewAsType(source, R.id.face_track_text_tips, "field 'mTextTipsTv'", TextView.class);
        target.mImgTipsIv = Utils.findRequiredViewAsType(source, R.id.face_track_image_tips, "field 'mImgTipsIv'", AppCompatImageView.class);

        // The button is looked up once and used both as the field and as the click target, and it
        // is kept in takePhotoView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.face_track_take_photo_btn, "field 'mTakePhotoBtn' and method 'takePhoto'");
        target.mTakePhotoBtn = Utils.castView(view, R.id.face_track_take_photo_btn, "field 'mTakePhotoBtn'", Button.class);
        this.takePhotoView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap triggers a
        // single takePhoto.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.takePhoto();
            }
        });

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.face_track_titlebar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceTrackActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mCameraPreview = null;
        target.mDrawView = null;
        target.mTextTipsTv = null;
        target.mImgTipsIv = null;
        target.mTakePhotoBtn = null;
        target.mTitleBar = null;
        // Removing the listener drops the click handler's reference to the activity.
        this.takePhotoView.setOnClickListener(null);
        this.takePhotoView = null;
    }
}
