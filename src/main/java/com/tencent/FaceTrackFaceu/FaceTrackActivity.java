/*
 * Runs a camera screen that allows a photo only when one well-lit, fully visible face is in view.
 * onCreate binds the views and checks camera, phone-state and storage permissions. Once all are
 * granted it loads the tracker licence, copies the model assets into internal storage and
 * initialises the tracker. Each preview frame that arrives while no detection is pending goes to
 * detectRunnable through the handler, which runs the tracker, updates the DrawView overlay and
 * sets faceReady. Changes post message 256 so MessageCallback can switch the tips and photo
 * button, and a taken picture is queued as an ImageSaveTask carrying extraInfo and the handler.
 */
package com.tencent.FaceTrackFaceu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.cameraview.CameraView;
import com.tencent.youtufacetrack.YoutuFaceTrack;
import com.tencent.ytcommon.util.YTCommonInterface;
import com.bralera.yyn.R;
import app.media.FileNames;
import com.bralera.yyn.task.ImageSaveTask;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PermissionHelper;
import debug.log.ErrorLogger;

import java.util.List;

public class FaceTrackActivity
        extends BaseActivity
        implements Camera.PreviewCallback {

    /**
     * Static, so it is shared by every instance: from the first startIntent until onDestroy,
     * further launches are ignored.
     */
    private static boolean sIntentLaunched = false;

    private YoutuFaceTrack faceTracker = YoutuFaceTrack.getInstance();
    private byte[] frameData = null;
    private int previewHeight;
    private int previewWidth;
    private YoutuFaceTrack.FaceStatus[] faceStatuses = null;
    /**
     * True from the frame that posts detectRunnable until it finishes. Frames that arrive
     * meanwhile are dropped, not queued.
     */
    private boolean detecting = false;
    private boolean faceReady = false;
    private boolean cameraRunning;
    private String extraInfo;

    private final int frameRate = 30;

    private List<String> missingPermissions;

    /**
     * Built while the activity is constructed on the main thread, so this Handler uses the main
     * looper, and detectRunnable and MessageCallback run on the UI thread.
     */
    Handler handler = new Handler(new MessageCallback());

    @BindView(R.id.face_track_cameraview)
    CameraView mCameraPreview;
    @BindView(R.id.face_track_draw_view)
    DrawView mDrawView;
    @BindView(R.id.face_track_text_tips)
    TextView mTextTipsTv;
    @BindView(R.id.face_track_image_tips)
    AppCompatImageView mImgTipsIv;
    @BindView(R.id.face_track_take_photo_btn)
    Button mTakePhotoBtn;

    @BindView(R.id.face_track_titlebar)
    TitleBar mTitleBar;

    /**
     * A second call made before onDestroy resets the flag does nothing, which keeps at most one of
     * these screens open.
     */
    public static void startIntent(Context context, String extra) {
        if (!sIntentLaunched) {
            sIntentLaunched = true;
            Intent intent = new Intent(context, FaceTrackActivity.class);
            intent.putExtra("extra_info", extra);
            context.startActivity(intent);
        }
    }

    private void showCanTakePhotoState() {
        mTextTipsTv.setText(R.string.brush_face_can_take_photo);
        mImgTipsIv.setImageResource(R.drawable.ic_face_ok);
        mTakePhotoBtn.setEnabled(true);
        mTakePhotoBtn.setTextColor(getResources().getColor(R.color.white));
        mTakePhotoBtn.setBackgroundResource(R.drawable.face_track_green_btn_bg);
    }

    private void showCannotTakePhotoState() {
        mTextTipsTv.setText(R.string.brush_face_can_not_take_photo);
        mImgTipsIv.setImageResource(R.drawable.ic_face);
        mTakePhotoBtn.setEnabled(false);
        mTakePhotoBtn.setTextColor(getResources().getColor(R.color.color_e2e2e2));
        mTakePhotoBtn.setBackgroundResource(R.drawable.face_track_gray_btn_bg);
    }

    private Runnable detectRunnable = new Runnable() {
        @Override
        public void run() {
            detecting = true;
            int previewWidth = mCameraPreview.getPreviewWidth();
            int previewHeight = mCameraPreview.getPreviewHeight();
            if (frameData == null) {
                detecting = false;
                return;
            }

            // The tracker result is null when no face is found, otherwise holds one status per
            // face; element 0 is the one checked below.
            faceStatuses = faceTracker.DoDetectionProcessYUV(frameData, previewWidth, previewHeight);
            if (faceStatuses != null) {
                FaceTrackActivity.this.previewHeight = previewHeight;
            }
            // These fields keep the sizes last used, and startCamera and stopCamera pass them back
            // when clearing the overlay.
            FaceTrackActivity.this.previewWidth = previewWidth;
            // Height goes first because DrawView divides its own width by the first size and its
            // height by the second.
            mDrawView.setFaceStatuses(faceStatuses, FaceTrackActivity.this.previewHeight, FaceTrackActivity.this.previewWidth);

            // Message 256 refreshes the photo button state
            if (faceStatuses == null || faceStatuses.length == 0) {
                faceReady = false;
                handler.obtainMessage(256).sendToTarget();
            } else {
                double illumination_score = faceStatuses[0].illumination_score;
                // Ready needs exactly one face, an illumination score above 30 and all 90
                // landmarks visible; two faces, or one face scoring 25, makes it not ready.
                if ((faceStatuses.length == 1) && (illumination_score > 30.0) && isFaceFullyVisible(faceStatuses[0].pointsVis)) {
                    // In this branch a message is sent only when faceReady actually changes, so
                    // the button is not restyled on every frame.
                    if (!faceReady) {
                        faceReady = true;
                        handler.obtainMessage(256).sendToTarget();
                    }
                } else if (faceReady) {
                    faceReady = false;
                    handler.obtainMessage(256).sendToTarget();
                }

            }
            // Clearing the flag lets the next preview frame start another detection.
            detecting = false;
        }
    };

    CameraView.Callback cameraCallback = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
            super.onCameraOpened(cameraView);
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            super.onCameraClosed(cameraView);
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            super.onPictureTaken(cameraView, data);
            // The file name comes from the current time, so each capture gets its own name.
            String brushFaceInfo = FileNames.createUniqueName(System.currentTimeMillis());
            // The handler goes to the save task so it can post back to MessageCallback, where
            // message 11 finishes the activity.
            ImageSaveTask imageSaveTask = new ImageSaveTask(data, brushFaceInfo, handler, extraInfo, 0);
            TaskManager.INSTANCE.enqueueRunnable(imageSaveTask);
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The flag is set before posting, so frames that arrive before detectRunnable starts
            // are dropped too.
            if (!detecting) {
                detecting = true;
                frameData = data;
                handler.post(detectRunnable);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A window feature must be requested before content is set, so this comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_face_track);
        ButterKnife.bind(this);
        // Holds only the permissions still ungranted; onGranted removes entries as they are
        // granted, and an empty list is the signal to start.
        missingPermissions = PermissionHelper.findUngrantedPermissions(this,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});

        initTitleBar();

        initListeners();

        initFaceTracker();

    }

    private void initTitleBar() {
        mTitleBar.setBackgroundResource(R.drawable.transparent_pic);
        mTitleBar.setBackBtnResource(R.drawable.ic_back_white);
        showCannotTakePhotoState();
    }

    private void initListeners() {
        mTitleBar.setBackClickListener(this);
        mCameraPreview.addCallback(cameraCallback);
        mTitleBar.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCameraPreview != null) {
                    int facing = mCameraPreview.getFacing();
                    // Each tap toggles between the front and back cameras.
                    mCameraPreview.setFacing(facing == CameraView.FACING_FRONT ? CameraView.FACING_BACK : CameraView.FACING_FRONT);
                }
            }
        });
    }

    private void initFaceTracker() {
        if (getIntent() != null && getIntent().hasExtra("extra_info")) {
            extraInfo = getIntent().getStringExtra("extra_info");
        }
        // Licence and model setup run only when nothing is missing; otherwise onGranted calls this
        // method again after the last grant.
        if (requestMissingPermissions()) {
            YTCommonInterface.initAuth(this, "yyn.licence", 0, true);
            initModels();
        }
    }

    /**
     * Asks for whatever is missing and returns true only if the list was already empty; while a
     * request is pending it returns false and the answers arrive in onRequestPermissionsResult.
     */
    private boolean requestMissingPermissions() {
        if (!missingPermissions.isEmpty()) {
            String[] permissionsArray = new String[missingPermissions.size()];
            PermissionHelper.requestPermissions(this, missingPermissions.toArray(permissionsArray));
        }
        return missingPermissions.isEmpty();
    }

    private boolean arePermissionsGranted() {
        return ListUtils.size(missingPermissions) == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is started in onResume and stopped in onPause, so it stays open only while
        // the screen is in the foreground.
        startCamera();
    }

    private void startCamera() {
        try {
            // Without every permission the camera stays off; a start failure is logged, the user
            // sees a toast, and the activity closes.
            if (arePermissionsGranted()) {
                cameraRunning = true;
                mCameraPreview.start();
                // Passing null statuses erases any landmarks left over from an earlier session.
                mDrawView.setFaceStatuses(null, previewHeight, previewWidth);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            TipsToast.INSTANCE.show(R.string.brush_face_access_camera_fail);
            finish();
        }
    }

    private void stopCamera() {
        try {
            // The camera is stopped only if startCamera reached the point of starting it.
            if (cameraRunning) {
                mCameraPreview.stop();
                mDrawView.setFaceStatuses(null, previewHeight, previewWidth);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onPause() {
        stopCamera();
        super.onPause();
    }

    /**
     * Copies each model file from the detector/, ufa/ and poseModel/ asset folders into the flat
     * internal files directory, then points the tracker at that single directory for all three
     * model paths.
     */
    private void initModels() {
        String detector_models[] = new String[]{
                "net1_bin.rapidnetproto",
                "net1.rapidnetmodel",
                "net2_bin.rapidnetproto",
                "net2.rapidnetmodel",
                "net3_bin.rapidnetproto",
                "net3.rapidnetmodel"
        };

        for (int i = 0; i < detector_models.length; i++) {
            String detector_model = detector_models[i];
            // Example: net1.rapidnetmodel goes to the files directory path plus
            // "/net1.rapidnetmodel".
            String detector_model_file = getFilesDir().getAbsolutePath() + '/' + detector_model;

            AssetCopier.copyAsset(this.getAssets(), "detector/" + detector_model, detector_model_file);
        }

        String ufa_models[] = new String[]{
                "ccnf_patches_1_my82.txt",
                "net_align.protocol.bin",
                "net_align.rapidnetmodel",
                "pdm_82_aligned_my82.txt"
        };

        for (int i = 0; i < ufa_models.length; i++) {
            String ufa_model = ufa_models[i];
            String ufa_model_file = getFilesDir().getAbsolutePath() + '/' + ufa_model;

            AssetCopier.copyAsset(this.getAssets(), "ufa/" + ufa_model, ufa_model_file);
        }

        String indoor_models[] = new String[]{
                "meshBasis.bin",
                "pdm.txt",
                "pdm_82.txt",
                "rotBasis.bin"
        };

        for (int i = 0; i < indoor_models.length; i++) {
            String indoor_model = indoor_models[i];
            String indoor_model_file = getFilesDir().getAbsolutePath() + '/' + indoor_model;

            AssetCopier.copyAsset(this.getAssets(), "poseModel/" + indoor_model, indoor_model_file);
        }

        String modelPath = getFilesDir().getAbsolutePath();
        System.out.println(modelPath);
        // The trailing slash is added because the tracker receives directory prefixes, not file
        // paths.
        this.faceTracker.Init(modelPath + "/", modelPath + "/", modelPath + "/");
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!this.detecting) {
            this.detecting = true;
            this.frameData = data;
            handler.post(this.detectRunnable);
        }
    }

    // True when exactly 90 landmark points are visible
    private boolean isFaceFullyVisible(float[] pointsVisibility) {
        // Counts landmarks with visibility above 0.5, the same threshold DrawView uses to paint a
        // point green.
        int cnt = 0;

        for (int i = 0; i < pointsVisibility.length; i++) {
            if (pointsVisibility[i] > 0.5D) {
                cnt++;
            }
        }

        return cnt == 90;
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @OnClick(R.id.face_track_take_photo_btn)
    protected void takePhoto() {
        // Catches Throwable so that a capture failure is logged instead of ending the app.
        try {
            if (mCameraPreview != null) {
                mCameraPreview.takePicture();
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(
                this,
                requestCode,
                permissions,
                grantResults,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(String grantedPermission) {
                        // Each grant removes one entry, and duplicate or unrelated grants are
                        // ignored; only the grant that empties the list initialises the tracker
                        // and starts the camera.
                        if (missingPermissions != null && missingPermissions.contains(grantedPermission)) {
                            missingPermissions.remove(grantedPermission);
                            if (arePermissionsGranted()) {
                                initFaceTracker();
                                startCamera();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the flag lets startIntent open the screen again, and removing the callback
        // stops the camera view from calling into this finished activity.
        sIntentLaunched = false;
        if (mCameraPreview != null) {
            mCameraPreview.removeCallback(cameraCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the user returns from settings, any permissions still missing are asked for again.
        PermissionHelper.onSettingsResult(requestCode, resultCode, data, new Runnable() {
            @Override
            public void run() {
                requestMissingPermissions();
            }
        });
    }

    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                // Message 11 closes the screen; message 256 applies the current faceReady state to
                // the tips and button.
                case 11:
                    finish();
                    break;
                case 256:
                    if (faceReady) {
                        showCanTakePhotoState();
                    } else {
                        showCannotTakePhotoState();
                    }
                    break;
            }

            // Returns true for every message, marking each as handled, including unknown codes.
            return true;
        }
    }
}
