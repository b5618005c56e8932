/*
 * Runs a camera QR scan screen and routes whatever text it decodes. The preview starts only when
 * camera permission, decoder setup and the preview surface are all ready: a background camera
 * thread opens the camera and then posts a preview-success message back to the main-thread result
 * handler. Preview frames go to the decoder one at a time, and the decoder reports back through
 * that same result handler. A timer keeps asking the camera thread to autofocus while scanning,
 * and onPause tears all of this down so that onResume can start it again. Decoded text from known
 * QR hosts is resolved by a server call into an app scheme, a web page, a mini program or the
 * plain result screen; any other text goes to QrCodeRouter, a web view or the result screen.
 */
package com.bralera.yyn.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qbar.QBarAIDecoder;
import com.tencent.qbar.QBarNativeManager;
import com.tencent.qbar.QbarNative;
import com.tencent.qbar.ScanCamera;
import com.tencent.qbar.ScanView;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.manager.QrCodeRouter;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.ScanRrCodeResp;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PermissionUtil;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class SCanQRCodeActivity extends BaseActivity implements Camera.PreviewCallback,
        Camera.AutoFocusCallback, SurfaceHolder.Callback {

    /**
     * Codes that ResultMessageHandler reads. Only PREVIEW_SUCCESS and SCAN_RETRY are sent from
     * this class, so SUCCESS, FAIL and ZOOM reach resultHandler through the decoder that is built
     * with it.
     */
    public static final int TYPE_PREVIEW_SUCCESS = 1;
    public static final int TYPE_SCAN_SUCCESS = 2;
    public static final int TYPE_SCAN_FAIL = 3;
    public static final int TYPE_SCAN_ZOOM = 4;
    public static final int TYPE_SCAN_RETRY = 5;
    /**
     * Serves both as the first focus delay in ms and as the focus-request message code on
     * cameraHandler. The open-camera code is 101, so the two codes must stay different.
     */
    public static final int F_DELAY = 100;
    /**
     * Time in ms between focus requests after the first one.
     */
    public static final int F_PERIOD = 1500;
    public static final double SCAN_VIEW_RATIO = 0.6;
    public static final double ASPECT_RATIO = 1.0;
    public static final double DECODE_RATIO = 0.8;
    TitleBar mTitleBar;
    ImageView mScanImage;
    TextView mTipsText;
    SurfaceView mSurfaceView;
    RelativeLayout mContentLayout;
    private SurfaceHolder surfaceHolder;
    private boolean surfaceReady = false;
    private ScanCamera camera = new ScanCamera();
    private QbarNative qbarNative = new QbarNative();
    /**
     * Wraps the same qbarNative instance that the decoder is later given, so initialising and
     * releasing it here affects decoding.
     */
    private QBarNativeManager qbarManager = new QBarNativeManager(qbarNative);
    /**
     * Result of initQBar(0). If it is false, tryStartPreview never opens the camera.
     */
    private boolean qbarInited;
    private List<String> pendingPermissions = new ArrayList<>();
    private Handler resultHandler = new Handler(new ResultMessageHandler());
    private Handler cameraHandler;
    private HandlerThread cameraThread;
    private QBarAIDecoder decoder;
    private boolean scanning = false;
    /**
     * True from the open-camera request until stopScanning, so the request is sent only once.
     */
    private boolean previewRequested = false;
    /**
     * Makes sure only one frame is being decoded at a time. Preview success, scan failure and
     * retry clear it. Scan success leaves it set, so frames that arrive while a result is routed
     * are ignored.
     */
    private boolean decoding = false;
    /**
     * Starts true but is overwritten in onCreate by initPermission before any preview can start.
     */
    private boolean permissionGranted = true;
    private ScanView scanView;
    /**
     * Zoom factor that grows with each zoom request and never shrinks while this screen exists.
     */
    private float zoomLevel = 1.0F;
    private Timer focusTimer;
    private TimerTask focusTask;
    /**
     * The last matching QR URL, kept so the default routing case can show it on the result screen.
     */
    private String scanUrl = "";
    private LoadingDialog loadingDialog = LoadingDialog.newInstance();

    public static void startIntent(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SCanQRCodeActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_scan_qr_code);
        ButterKnife.bind(this);
        // Runs before initActivity, which hands the same qbarNative to the decoder.
        qbarInited = qbarManager.initQBar(0);
        initActivity();
        initPermission();
    }

    private void initPermission() {
        List<String> permissions = PermissionUtil.getDeniedPermissions(this, new String[]{Manifest.permission.CAMERA});
        // Only CAMERA is checked, so at most one permission ends up pending.
        if (ListUtils.size(permissions) > 0) {
            pendingPermissions.clear();
            pendingPermissions.addAll(permissions);
        }
        permissionGranted = pendingPermissions.isEmpty();
        if (!permissionGranted) {
            // Asks only for the first denied permission. The grant callback in
            // onRequestPermissionsResult then starts the preview.
            PermissionUtil.requestPermission(this, pendingPermissions.get(0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionUtil.handlePermissionResult(this, requestCode, permissions, grantResults,
                PermissionUtil.buildPermissionModels(getString(R.string.scan_title_name), permissions),
                new PermissionUtil.PermissionGrantCallback() {
            @Override
            public void granted(String permission) {
                permissionGranted = true;
                pendingPermissions.remove(permission);
                tryStartPreview();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks camera permission again after any returning activity. If it is still denied the
        // screen closes; if it is granted the preview starts.
        List<String> permissions = PermissionUtil.getDeniedPermissions(this, new String[]{Manifest.permission.CAMERA});
        if (permissions.size() > 0) {
            finish();
        } else { //获得权限，设置当前permission granted状态
            permissionGranted = true;
            pendingPermissions.remove(Manifest.permission.CAMERA);
            tryStartPreview();
        }
    }

    public void initActivity() {
        // Camera opening and autofocus run on this thread, not the main thread. Results come back
        // through resultHandler on the main thread.
        cameraThread = new HandlerThread("CameraThread");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper(), new CameraMessageHandler());
        mTitleBar.setBackClickListener(this);
        surfaceHolder = mSurfaceView.getHolder();
        decoder = new QBarAIDecoder(resultHandler, qbarNative);
        mSurfaceView.setBackgroundColor(Color.BLACK);
        int screenWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        // Usable height is the real screen height minus the status bar and smart bar heights.
        int screenheight = PhoneInfoManager.INSTANCE.getScreenRealHeightCompact(this)
                - PhoneInfoManager.INSTANCE.getStatusBarHeight()
                - PhoneInfoManager.INSTANCE.getSmartBarHeight();
        scanView = new ScanView(this, screenWidth, screenheight);
        scanView.setScanLineVisible(false);
        scanView.invalidate();
        // Places the scan box image exactly over ScanView's frame rect, using its width, height,
        // left and top.
        Rect rect = scanView.getFrameRect();
        if (null != rect) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rect.width(), rect.height());
            lp.leftMargin = rect.left;
            lp.topMargin = rect.top;
            mScanImage.setLayoutParams(lp);
        }
        // Index 1 puts scanView after child 0 in drawing order, so it draws above that child and
        // below the later ones.
        mContentLayout.addView(scanView, 1);
        // Stays false until surfaceCreated. Until then, tryStartPreview does nothing.
        surfaceReady = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a later resume the surface can still exist, so no callback will arrive and the
        // preview is started directly.
        if (surfaceReady) {
            tryStartPreview();
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    private void tryStartPreview() {
        // Permission grant, surface creation and resume all call this. The preview therefore
        // starts when whichever of them comes last. The scanning and previewRequested checks keep
        // the camera from being opened twice.
        if (permissionGranted && qbarInited && surfaceReady && !scanning && !previewRequested) {
            previewRequested = true;
            // 101: open the camera and start the preview on the camera thread
            cameraHandler.sendEmptyMessage(101);
        }
    }

    @Override
    protected void onDestroy() {
        if (qbarManager != null) {
            // Releases the native decoder before the camera thread is stopped.
            qbarManager.release();
        }
        if (null != resultHandler) {
            resultHandler.removeCallbacksAndMessages(null);
        }
        if (null != cameraThread) {
            // Stops the camera looper. Any focus or open messages still queued are dropped.
            cameraThread.quit();
        }
        super.onDestroy();
    }

    private void stopScanning() {
        scanning = false;
        previewRequested = false;
        // Removes an open-camera request that is queued but not yet handled, so a pause before it
        // runs does not open the camera.
        cameraHandler.removeMessages(101);
        scanView.setScanLineVisible(false);
        scanView.reset();
        scanView.invalidate();
        if (null != focusTimer) {
            // Cancelling the timer stops the periodic focus messages to the camera thread.
            focusTimer.cancel();
            focusTimer = null;
        }
        if (null != focusTask) {
            focusTask.cancel();
            focusTask = null;
        }
        if (null != camera) {
            // Closes the camera. The next tryStartPreview opens it again with a new 101 message.
            camera.close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScanning();
    }

    @Override
    public void onAutoFocus(boolean success, Camera cam) {
        // Focus is retriggered by the timer, so the outcome is ignored and the cycle is cancelled.
        // Any exception is passed to ErrorLogger.error and otherwise ignored.
        if (null != cam) {
            try {
                cam.cancelAutoFocus();
            } catch (Exception ex) {
                ErrorLogger.error(ex);
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Refuses new frames while one is still decoding. The preview size comes from the
        // ScanCamera field, not from the Camera parameter.
        if (data != null && !decoding && decoder != null) {
            decoding = true;
            decoder.parseFrameData(data, this.camera.getPreviewSize());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceReady) {
            surfaceReady = true;
            tryStartPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only marks the surface as gone. onPause is what stops the camera.
        surfaceReady = false;
    }

    /**
     * Returns true once a matching URL has started a server lookup. decoding stays set, so no new
     * frame is decoded until the lookup routes away or a retry message arrives.
     */
    private boolean handleQrUrl(String url) {
        try {
            if (isQrUrl(url)) {
                scanUrl = url;
                Uri uri = Uri.parse(url);
                // For a URL ending in "/qr/?i=abc", id is "abc". If the query parameter is
                // missing, id is null and is sent as is.
                String id = uri.getQueryParameter("i");
                requestScanInfo(id);
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
        return false;
    }

    private boolean isQrUrl(String url) {
        // Matches each of the four host paths anywhere in the string, not only at the start.
        return !TextUtils.isEmpty(url)
                && (url.contains("scan.travelguide.example/qr/")
                || url.contains("gateway.devhost.example/test/qr/")
                || url.contains("staging.devhost.example/qr/")
                || url.contains("beta.travelguide.example/qr/"));
    }

    private void requestScanInfo(String id) {
        loadingDialog.show(getSupportFragmentManager(), "");
        ApiServices.getApiService().parseQrCode(id).enqueue(new NetCallback<ScanRrCodeResp>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<ScanRrCodeResp> call, @NonNull Response<ScanRrCodeResp> response) {
                loadingDialog.dismiss();
                // The body may be null. handleScanResult then schedules a retry.
                handleScanResult(response.body());
            }

            @Override
            protected void onHandledNoNetWorkCallback
                    (@NonNull Call<ScanRrCodeResp> call, @NonNull Throwable throwable) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.scan_network_error);
                // After a toast, scanning resumes in 2000 ms through TYPE_SCAN_RETRY.
                resultHandler.sendEmptyMessageDelayed(TYPE_SCAN_RETRY, 2000);
            }

            @Override
            protected void onFailureCallback
                    (@NonNull Call<ScanRrCodeResp> call, @Nullable Response<ScanRrCodeResp> response) {
                loadingDialog.dismiss();
                // Shows the server's own message when there is one, and otherwise a generic server
                // error. Either way the screen then closes.
                if (null == response || null == response.body() || TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(R.string.loading_view_server_exception);
                } else {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                }
                finish();
            }
        });
    }

    private void handleScanResult(ScanRrCodeResp resp) {
        // A null response or null data leaves the screen open and retries scanning after 2000 ms.
        if (null != resp && null != resp.getData()) {
            // Every branch of this switch opens another screen or app and then finishes this
            // screen.
            switch (resp.getData().getTo()) {
                case "app":
                    SchemeRouter.routeUrl(this, resp.getData().getScheme());
                    finish();
                    break;
                case "h5":
                    BaseWebViewActivity.startIntent(this, resp.getData().getLink());
                    finish();
                    break;
                case "wxapp":
                    IWXAPI api = WXAPIFactory.createWXAPI(TravelApplication.getInstance(), "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = resp.getData().getWxapp_id();  // 填小程序原始id
                    // The path starts empty when none is given.
                    StringBuffer stringBuffer = new StringBuffer(null == resp.getData().getPath() ? "" : resp.getData().getPath());
                    // 拼接参数
                    HashMap<String, String> params = resp.getData().getParams();
                    // Query parameters are added only when the path is not empty. For example,
                    // path "pages/a" with params {x=1, y=2} gives "pages/a?x=1&y=2", with the pair
                    // order set by HashMap iteration.
                    if (!TextUtils.isEmpty(stringBuffer) && params != null && !params.isEmpty()) {
                        stringBuffer.append("?");
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            stringBuffer.append(entry.getKey())
                                    .append("=")
                                    .append(entry.getValue())
                                    .append("&");
                        }
                        // Removes the trailing "&" left by the loop.
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    }
                    // With an empty path, req.path is not set at all.
                    if (!TextUtils.isEmpty(stringBuffer)) {
                        req.path = stringBuffer.toString();  // 拉起小程序页面的可带参路径
                    }
                    req.miniprogramType = 0;
                    api.sendReq(req);
                    finish();
                    break;
                default:
                    // Shows the scanned URL itself on the result screen when the target type is
                    // not one of the known ones.
                    ScanQRCodeResultActivity.startIntent(this, scanUrl);
                    finish();
                    break;
            }
        } else {
            resultHandler.sendEmptyMessageDelayed(TYPE_SCAN_RETRY, 2000);
        }
    }

    /**
     * Runs on the main thread, because resultHandler is created during construction without a
     * looper argument.
     */
    private class ResultMessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Once the screen is finishing, messages are dropped and false is returned.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                // Clears the black background so the preview shows, requests the first frame, and
                // sets scanning. Setting scanning lets focus requests run and blocks another open
                // request.
                case TYPE_PREVIEW_SUCCESS:
                    decoding = false;
                    mSurfaceView.setBackgroundColor(0);
                    camera.takeOneShot(SCanQRCodeActivity.this);
                    scanView.setScanLineVisible(true);
                    scanView.reset();
                    scanView.invalidate();
                    scanning = true;
                    break;
                case TYPE_SCAN_ZOOM:
                    float zoomFactor = msg.getData().getFloat("zoomFactor");
                    // Factors of 1.0 or less are ignored. The level is multiplied and capped at
                    // 2.0 before the index lookup, so 1.5 twice gives 2.25, which is used as 2.0.
                    // The index passed on is at least 20.
                    if (zoomFactor > 1.0) {
                        zoomLevel *= zoomFactor;
                        int realZoom = camera.getZoomIndex(Math.min(2.0F, zoomLevel));
                        camera.setZoom(Math.max(20, realZoom));
                    }
                    break;
                // decoding stays true here, so no further frames are decoded while this text is
                // routed.
                case TYPE_SCAN_SUCCESS:
                    scanView.reset();
                    scanView.setScanLineVisible(false);
                    scanView.invalidate();
                    String dataInfo = msg.getData().getString("dataInfo");
                    handleDecodedText(dataInfo);
                    break;
                case TYPE_SCAN_FAIL:
                    // Allows the next frame to be decoded and asks the camera for one more shot.
                    decoding = false;
                    camera.takeOneShot(SCanQRCodeActivity.this);
                    break;
                case TYPE_SCAN_RETRY:
                    // Reached after a failed or empty server lookup. It turns the scan line back
                    // on and resumes one-shot decoding.
                    decoding = false;
                    scanView.setScanLineVisible(true);
                    scanView.invalidate();
                    camera.takeOneShot(SCanQRCodeActivity.this);
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Routing order: known QR host URLs first, then QrCodeRouter, then any http or https link
         * in a web view, and finally the plain result screen. Only the server lookup path can
         * leave this screen open.
         */
        private void handleDecodedText(String s) {
            if (handleQrUrl(s)) {
                return;
            }
            if (QrCodeRouter.handleQrCode(s, SCanQRCodeActivity.this)) {
                finish();
                return;
            }
            if (s.startsWith("http://") || s.startsWith("https://")) {
                BaseWebViewActivity.startIntent(SCanQRCodeActivity.this, s);
                finish();
            } else {
                ScanQRCodeResultActivity.startIntent(SCanQRCodeActivity.this, s);
                finish();
            }
        }
    }

    /**
     * Runs on cameraThread, because cameraHandler is built on that thread's looper.
     */
    private class CameraMessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (null != msg) {
                switch (msg.what) {
                    // If startPreview fails, nothing is posted and previewRequested stays true. No
                    // new open request is sent until stopScanning clears it.
                    case 101:
                        camera.openCamera();
                        if (camera.startPreview(surfaceHolder)) {
                            startFocus();
                            resultHandler.sendEmptyMessage(TYPE_PREVIEW_SUCCESS);
                        }
                        break;
                    case F_DELAY:
                        // Timer ticks are ignored until the preview has succeeded, or after the
                        // surface is gone.
                        if (scanning && surfaceReady) {
                            camera.autoFocus(SCanQRCodeActivity.this);
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    }

    /**
     * Called on the camera thread after the preview starts. Each tick posts F_DELAY to
     * cameraHandler, first after 100 ms and then every 1500 ms, until stopScanning cancels the
     * timer.
     */
    public void startFocus() {
        focusTimer = new Timer(false);
        focusTask = new TimerTask() {
            @Override
            public void run() {
                cameraHandler.obtainMessage(F_DELAY).sendToTarget();
            }
        };
        focusTimer.schedule(focusTask, F_DELAY, F_PERIOD);
    }
}
