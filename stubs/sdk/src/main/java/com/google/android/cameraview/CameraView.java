// Stand-in for Google's CameraView sample library (com.google.android.cameraview), which no registry
// serves. Written from the app's calls: a plain view with no camera behind it. start() opens nothing, so
// no callback is ever called and no picture or preview frame is ever delivered.
package com.google.android.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    private final List<Callback> callbacks = new ArrayList<>();
    private int facing = FACING_BACK;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void start() {
    }

    public void stop() {
    }

    public void takePicture() {
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    /**
     * No preview runs, so its size is 0 x 0.
     */
    public int getPreviewWidth() {
        return 0;
    }

    public int getPreviewHeight() {
        return 0;
    }

    public boolean isZoomSupport() {
        return false;
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }

        public void onPreviewFrame(byte[] data, Camera camera) {
        }
    }
}
