/*
 * Full-screen camera screen that captures one photo of an ID card side and hands it to a
 * background save task. The side comes from the "extra_transparent_info" extra, which chooses the
 * mask overlay and is passed on to the save task. Camera permission is checked in onCreate, and
 * the preview starts only once the denied list is empty. Permission results and returns from
 * settings shrink or re-request that list. A capture locks the shutter, and the screen closes when
 * the save task reports back through finishHandler.
 */
package com.bralera.yyn.ui.uniqrcode;

import app.media.FileNames;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.google.android.cameraview.CameraView;
import com.bralera.yyn.R;
import com.bralera.yyn.task.ImageSaveTask;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PermissionUtil;

import debug.log.ErrorLogger;

import java.util.List;

public class UniQrCodeTakePhotoActivity extends BaseActivity {
    CameraView mCameraview;
    ImageView mBgIv;
    /**
     * Set when the camera is started; stopPreview reads it to decide whether there is a camera to
     * stop.
     */
    private boolean previewing;
    /**
     * Makes the shutter single-shot: it is cleared once takePicture is requested and set back only
     * in initData.
     */
    private boolean canTakePicture = true;
    /**
     * Camera permissions still denied; an empty list means the preview may start.
     */
    private List<String> permissions;
    /**
     * Which card side is being shot; it chooses the mask and is passed through to the image save
     * task.
     */
    String transparentInfo;

    /**
     * Created during activity construction on the main thread, so the save task's completion
     * message is handled there.
     */
    Handler finishHandler = new Handler(new FinishHandlerCallback());
    CameraView.Callback cameraCallback = new CameraView.Callback() {
        @Override
        public void onCameraClosed(CameraView cameraView) {
            super.onCameraClosed(cameraView);
        }

        @Override
        public void onCameraOpened(CameraView cameraView) {
            super.onCameraOpened(cameraView);
        }

        @Override
        public void onPictureTaken(CameraView cameraView, byte[] bytes) {
            super.onPictureTaken(cameraView, bytes);
            String fileName = FileNames.createUniqueName(System.currentTimeMillis());
            // The save is enqueued on TaskManager rather than done inside this callback, and the
            // handler gives the task a way to report completion.
            ImageSaveTask task = new ImageSaveTask(bytes, fileName, finishHandler, transparentInfo, 270);
            TaskManager.INSTANCE.enqueueRunnable(task);
        }

        @Override
        public void onPreviewFrame(final byte[] bytes, final Camera camera) {
        }
    };

    /**
     * Requests any still-denied permissions and returns true only if none were outstanding. The
     * outcome arrives later in onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        if (!permissions.isEmpty()) {
            String[] array = new String[permissions.size()];
            PermissionUtil.requestPermissions(this, permissions.toArray(array));
        }
        return permissions.isEmpty();
    }

    private boolean hasPermission() {
        return ListUtils.size(permissions) == 0;
    }

    private void initData() {
        if (getIntent() != null && getIntent().hasExtra("extra_transparent_info")) {
            transparentInfo = getIntent().getStringExtra("extra_transparent_info");
        }

        // Only the exact value "id_card_back" selects the back mask; null, a missing extra or any
        // other value falls back to the front mask.
        if ("id_card_back".equals(transparentInfo)) {
            mBgIv.setImageResource(R.drawable.ic_uni_qrcode_id_card_back_mask);
        } else {
            mBgIv.setImageResource(R.drawable.ic_uni_qrcode_id_card_front_mask);
        }

        canTakePicture = true;
    }

    private void initListener() {
        mCameraview.addCallback(cameraCallback);
    }

    public static void startIntent(Context context, String transparentInfo) {
        Intent intent = new Intent(context, UniQrCodeTakePhotoActivity.class);
        intent.putExtra("extra_transparent_info", transparentInfo);
        context.startActivity(intent);
    }

    /**
     * Does nothing while permission is missing. A failure to start the camera is logged and closes
     * the screen.
     */
    private void startPreview() {
        try {
            if (hasPermission()) {
                previewing = true;
                mCameraview.start();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
            finish();
        }
    }

    private void stopPreview() {
        try {
            // Only stops a camera this activity started; errors on stop are logged and swallowed
            // so onPause carries on.
            if (previewing) {
                mCameraview.stop();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handing checkPermission to PermissionUtil as the follow-up for a settings result
        // re-requests whatever is still denied.
        PermissionUtil.handleSettingsResult(requestCode, resultCode, intent, new Runnable() {
            @Override
            public void run() {
                checkPermission();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uni_qrcode_take_photo);
        // Binding must come before initData and initListener, which use mBgIv and mCameraview.
        ButterKnife.bind(this);

        // Computed once per creation; later grants remove entries from this list instead of
        // recomputing it.
        permissions = PermissionUtil.getDeniedPermissions(this,
                new String[]{Manifest.permission.CAMERA});

        setTransparentImmersionBar(findViewById(R.id.uni_qrcode_take_phote_close));
        initData();
        initListener();
        checkPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraview != null) {
            // Removing the callback stops the camera view from calling into this destroyed
            // activity.
            mCameraview.removeCallback(cameraCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtil.handlePermissionResult(this, requestCode, permissions, grantResults,
                PermissionUtil.buildPermissionModels("拍照-身份证上传", permissions),
                permission -> {
                    // The lambda's parameter list shadows the field named permissions, so the
                    // field is reached through UniQrCodeTakePhotoActivity.this. When the last
                    // denied entry is removed, the preview starts without waiting for onResume.
                    if (UniQrCodeTakePhotoActivity.this.permissions != null
                            && UniQrCodeTakePhotoActivity.this.permissions.contains(permission)) {
                        UniQrCodeTakePhotoActivity.this.permissions.remove(permission);
                        if (hasPermission()) {
                            startPreview();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, because onPause stops the camera.
        startPreview();
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uni_qrcode_take_phote_close:
                finish();
                break;
            case R.id.uni_qrcode_take_phote_btn:
                try {
                    // A second tap after a capture request is ignored. If takePicture throws, the
                    // error is logged and canTakePicture stays true, so the user can tap again.
                    if (mCameraview != null && canTakePicture) {
                        mCameraview.takePicture();
                        canTakePicture = false;
                    }
                } catch (Throwable throwable) {
                    ErrorLogger.logError(throwable);
                }
                break;
        }
    }

    // Finishes the activity when message 11 arrives from the image save task.
    class FinishHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(final Message msg) {
            if (msg.what == 11) {
                finish();
            }
            // Every message, including ones other than 11, is reported as handled.
            return true;
        }
    }
}
