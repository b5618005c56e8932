/*
 * Drives the device's back-facing camera for a barcode scanner through the legacy
 * android.hardware.Camera API. openCamera opens the camera and caches it with its Parameters.
 * startPreview then binds a SurfaceHolder, writes scanning settings and a preview size into those
 * cached Parameters, loads sorted zoom ratios and starts streaming. takeOneShot, autoFocus,
 * setZoom and getZoomIndex all reuse the same cached camera, Parameters and zoom list. close
 * releases the camera on a queued task, and the isClosingCamera and isPreviewing flags gate the
 * other calls meanwhile.
 */
package com.tencent.qbar;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScanCamera {
    private Camera camera;
    /**
     * Filled by openCamera while it searches; the search stops on the chosen camera, so this holds
     * that camera's info, and initCameraParameter later reads its orientation.
     */
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private Camera.Parameters mCameraParameters;
    /**
     * Starts as the screen size from Size's no-arg constructor and is overwritten only when
     * initPreviewSize finds a fitting preview size.
     */
    private Size mBestSize = new Size();
    private boolean isPreviewing;
    //记录是否正在关闭摄像头
    private boolean isClosingCamera;

    /**
     * Zoom ratios in hundredths of magnification (100 means 1x), sorted ascending by
     * initZoomRatios; empty until startPreview has run.
     */
    private List<Integer> zoomRatios = new ArrayList<>();

    public void autoFocus(Camera.AutoFocusCallback mAutoFocusCallback) {

        // Skipped while the queued close task is releasing the camera.
        if (null != camera && null != mAutoFocusCallback && !isClosingCamera) {

            try {

                camera.autoFocus(mAutoFocusCallback);

            } catch (Exception e) {

                ErrorLogger.error(e);
            }
        }
    }

    public void close() {

        if (null != camera) {

            // Release runs on a queued task, so close returns at once, and camera can still be
            // non-null (isCameraOpend still true) until the task runs.
            TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {

                @Override
                public void execute() {

                    try {

                        // Holding the instance lock keeps the synchronized openCamera and
                        // takeOneShot out during teardown. Preview is stopped and both callbacks
                        // are cleared before release, then camera is nulled so isCameraOpend
                        // reports false and openCamera can open it again.
                        synchronized (ScanCamera.this) {

                            isClosingCamera = true;

                            isPreviewing = false;

                            camera.stopPreview();
                            camera.setPreviewCallback(null);
                            camera.setPreviewCallbackWithBuffer(null);
                            camera.release();
                            camera = null;

                            isClosingCamera = false;
                        }

                    } catch (Throwable throwable) {

                        ErrorLogger.error(throwable);

                    }
                }

                @Override
                public String name() {
                    return "close camera";
                }
            });
        }
    }

    public Size getPreviewSize() {
        return mBestSize;
    }

    /**
     * Maps a pinch scale factor to a zoom index: the factor is scaled to hundredths and matched
     * against the sorted zoomRatios, returning the index just below the first ratio that exceeds
     * it. For ratios 100, 120, 150, 200 and scaleFactor 1.3, factor is 130; index 1 holds 120, not
     * above 130, index 2 holds 150, so 1 is returned.
     */
    public int getZoomIndex(float scaleFactor) {

        float factor = scaleFactor * 100.0F;

        if (factor > 100.0F) {

            if (null != zoomRatios && zoomRatios.size() > 0) {

                // Starts at index 1 because a match at i returns i - 1, which must stay a valid
                // index.
                for (int i = 1, n = zoomRatios.size(); i < n; i++) {

                    if (zoomRatios.get(i) != null) {

                        int zoom = zoomRatios.get(i);

                        if (zoom > factor) {

                            return i - 1;
                        }
                    }
                }
            }
        }

        // Reached when the factor is 100 or less, the list is empty, or no ratio exceeds the
        // factor; each of these cases returns 20.
        return 20;
    }

    public boolean isCameraOpend() {
        return camera != null;
    }

    /**
     * Does nothing if a camera is already open, so repeated calls keep the first instance. A
     * failure while opening is logged, and camera stays null if Camera.open itself failed.
     */
    public synchronized void openCamera() {

        try {

            if (camera == null) {

                //打开后置摄像头
                int cameraID = -1;

                final int numberOfCameras = Camera.getNumberOfCameras();

                // 寻找后置摄像头
                for (int i = 0; i < numberOfCameras; i++) {

                    Camera.getCameraInfo(i, cameraInfo);

                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {

                        cameraID = i;

                        break;

                    }
                }

                // No back-facing camera was found, so cameraID is still -1 and nothing is opened.
                if (cameraID < 0 || cameraID >= numberOfCameras) {

                    return;
                }

                camera = Camera.open(cameraID);

                // All later settings go into this one cached copy and are applied with
                // setParameters, so a zoom change also resends the scene, focus and preview-size
                // settings.
                mCameraParameters = camera.getParameters();
            }
        } catch (Exception ex) {

            ErrorLogger.error(ex);
        }
    }

    /**
     * level is a zoom index in 0..getMaxZoom, such as one from getZoomIndex; values outside that
     * range, or a camera without zoom support, are ignored.
     */
    public void setZoom(int level) {

        if (camera != null && !isClosingCamera) {

            if (mCameraParameters != null

                    && mCameraParameters.isZoomSupported()

                    && level >= 0

                    && level <= mCameraParameters.getMaxZoom()) {

                mCameraParameters.setZoom(level);

                camera.setParameters(mCameraParameters);
            }
        }
    }

    /**
     * Returns true only when this call started the preview; a second call while previewing, a
     * missing camera or holder, an ongoing close or any exception gives false. Parameters,
     * including the preview size, are applied before camera.startPreview, while the preview is
     * still stopped.
     */
    public boolean startPreview(SurfaceHolder holder) {

        try {

            if (camera != null && holder != null && !isPreviewing && !isClosingCamera) {

                camera.setPreviewDisplay(holder);

                initCameraParameter();

                initZoomRatios();

                camera.startPreview();

                isPreviewing = true;

                return true;
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Asks the camera to deliver the next preview frame to the callback once; the caller calls
     * again for each further frame.
     */
    public synchronized void takeOneShot(Camera.PreviewCallback previewCallback) {

        if (null != camera && !isClosingCamera) {

            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    //关于摄像头的一些默认参数设置
    private void initCameraParameter() {

        // Each option is set only when the device lists it as supported, so unsupported ones keep
        // the camera default; everything is applied together by the setParameters call at the end.
        if (null != mCameraParameters) {

            //适合扫描条码
            List<String> modes = mCameraParameters.getSupportedSceneModes();

            if (null != modes) {

                if (modes.contains(Camera.Parameters.SCENE_MODE_BARCODE)) {

                    mCameraParameters.setSceneMode(Camera.Parameters.SCENE_MODE_BARCODE);
                }
            }

            //预览方向与摄像头方向一致
            camera.setDisplayOrientation(cameraInfo.orientation);

            //支持时使用50Hz抗频闪
            List<String> antibandings = mCameraParameters.getSupportedAntibanding();

            if (null != antibandings) {

                if (antibandings.contains(Camera.Parameters.ANTIBANDING_50HZ)) {

                    mCameraParameters.setAntibanding(Camera.Parameters.ANTIBANDING_50HZ);
                }
            }

            //关闭自动曝光锁，预览时自动调节曝光
            mCameraParameters.setAutoExposureLock(false);

            //设置自动闪光灯模式
            List<String> flashModes = mCameraParameters.getSupportedFlashModes();

            if (null != flashModes && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {

                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }

            //预览格式
            mCameraParameters.setPreviewFormat(ImageFormat.NV21);

            //初始化预览大小
            initPreviewSize();

            //设置聚焦模式
            String bestFocusMode = null;

            // Preference is continuous picture, then continuous video, then auto; if none is
            // listed, bestFocusMode stays null and the focus mode is left as it was.
            List<String> focusModes = mCameraParameters.getSupportedFocusModes();

            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {

                bestFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;

            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {

                bestFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;

            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {

                bestFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            }

            ErrorLogger.debug("set focus mode %s", bestFocusMode);

            if (null != bestFocusMode) {

                mCameraParameters.setFocusMode(bestFocusMode);
            }

            camera.setParameters(mCameraParameters);
        }
    }

    //初始化一个比较适宜的预览图片尺寸
    private void initPreviewSize() {

        // Picks the supported preview size whose aspect ratio is closest to the portrait screen's,
        // among sizes whose area is at least 480 x 800 pixels.
        if (null != mCameraParameters) {

            List<Camera.Size> previewSizes = mCameraParameters.getSupportedPreviewSizes();

            if (null == previewSizes || previewSizes.size() <= 0) {

                return;
            }

            // Sorts by area, largest first; Collections.sort is stable, so equal areas keep their
            // order.
            Collections.sort(previewSizes, new Comparator<Camera.Size>() {

                @Override
                public int compare(Camera.Size s1, Camera.Size s2) {

                    int width1 = s1.width;

                    int height1 = s1.height;

                    int width2 = s2.width;

                    int height2 = s2.height;

                    if (width1 * height1 == width2 * height2) {

                        return 0;
                    }

                    if (width1 * height1 < width2 * height2) {

                        return 1;
                    }

                    return -1;
                }
            });

            int screenWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx();

            int screenHeight = PhoneInfoManager.INSTANCE.getScreenHeightPx();

            double minDiff = Integer.MAX_VALUE;

            double bestWidth = 0;

            double bestHeight = 0;

            for (Camera.Size previewSize : previewSizes) {

                if (null != previewSize) {

                    //camSize.width和camSize.height得出的是横向时的宽高，由于竖向拍摄图片所以width和height互换
                    if (previewSize.width * previewSize.height >= 480 * 800) {

                        // Preview sizes are landscape, so width/height is compared with
                        // screenHeight/screenWidth. On a 1080 x 1920 screen the target is 1.778,
                        // and 1920 x 1080 gives diff 0.
                        double thisDiff = Math.abs(previewSize.width / (double) previewSize.height - screenHeight / (double) screenWidth);

                        // Strict comparison keeps the first, largest candidate on ties, so 1280 x
                        // 720, also diff 0, does not replace 1920 x 1080.
                        if (minDiff > thisDiff) {

                            minDiff = thisDiff;

                            bestWidth = previewSize.width;

                            bestHeight = previewSize.height;
                        }
                    }
                }
            }

            // If no size reaches the area limit, mBestSize and the preview size stay unchanged; a
            // chosen size takes effect through the setParameters call at the end of
            // initCameraParameter.
            if (bestWidth > 0 && bestHeight > 0) {

                mBestSize.setSize((int) bestWidth, (int) bestHeight);

                ErrorLogger.debug("Found best size" + " " + mBestSize.width + " * " + mBestSize.height);

                mCameraParameters.setPreviewSize(mBestSize.width, mBestSize.height);
            }
        }
    }

    //初始化可支持的缩放比
    private void initZoomRatios() {

        if (null != mCameraParameters) {

            // Replaces the list with the parameters' zoom ratios and sorts them ascending, which
            // getZoomIndex relies on when it scans for the first larger ratio.
            zoomRatios = mCameraParameters.getZoomRatios();

            if (ListUtils.size(zoomRatios) > 0) {

                Collections.sort(zoomRatios, new Comparator<Integer>() {

                    @Override
                    public int compare(Integer int1, Integer int2) {

                        return Integer.compare(int1, int2);
                    }
                });
            }
        }
    }
}
