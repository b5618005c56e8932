/*
 * Shares content to WeChat through the open SDK. shareWebpage sends the page described by
 * ShareManager's current share info, either as a web page or, for friend shares flagged as a mini
 * program, as a mini program card. shareImage sends a bitmap supplied by the caller. Both enqueue
 * their work on TaskManager, check isWxReady first, build a thumbnail within size bounds and
 * finish in wxApi.sendReq. shareType 2 means the friends timeline and any other value means a chat
 * session; this choice drives both the scene and the transaction prefix, and readiness failures
 * surface as toasts through toastHandler.
 */
package com.bralera.yyn.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import debug.log.ErrorLogger;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bralera.yyn.R;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.ImageUtils;

public class WxShareHelper {

    /**
     * The stored context serves only as a non-null check in ToastCallback. shareWebpage uses the
     * context passed to it instead.
     */
    Context context;
    /**
     * Created once per helper and reused by every readiness check and share request.
     */
    private IWXAPI wxApi;

    public WxShareHelper(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WX_APP_ID");
    }

    /**
     * Nothing is sent when isWxReady fails, and the cover image is resolved before sendShare
     * builds the message.
     */
    public void shareWebpage(final Context context, final int shareType) {
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return null;
            }

            @Override
            public void execute() {
                if (isWxReady(shareType)) {
                    // The cover comes from share_pic. shareImgResId is a fallback drawable, and
                    // the launcher icon is the last resort when that id is 0.
                    String shareImage = "";
                    int shareImgResId = 0;
                    if (ShareManager.getInstance().getShareInfo() != null) {
                        shareImage = ShareManager.getInstance().getShareInfo().getShare_pic();
                        shareImgResId = ShareManager.getInstance().getShareInfo().getShareImgResId();
                    }
                    if (!TextUtils.isEmpty(shareImage)) {
                        final int finalShareImgResId = shareImgResId;
                        // The remote image loads through a callback, so sendShare runs from that
                        // callback rather than directly in this task. A null result, a non-bitmap
                        // image or onError all fall back to the resource image.
                        ImageUtils.loadImage(shareImage, new ImageUtils.ImageCallback() {
                            @Override
                            public void onResponse(com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> closeableImage) {
                                Bitmap bitmap = null;
                                if (closeableImage != null && closeableImage.get() instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                                    bitmap = ((com.facebook.imagepipeline.image.CloseableBitmap) closeableImage.get()).getUnderlyingBitmap();
                                }

                                if (bitmap == null) {
                                    int logoId = finalShareImgResId != 0 ? finalShareImgResId : R.mipmap.ic_launcher;
                                    bitmap = ImageUtils.decodeResource(context.getResources(), logoId);
                                }

                                sendShare(bitmap, shareType);
                            }

                            @Override
                            public void onError() {
                                int logoId = finalShareImgResId != 0 ? finalShareImgResId : R.mipmap.ic_launcher;
                                Bitmap bitmap = ImageUtils.decodeResource(context.getResources(), logoId);
                                sendShare(bitmap, shareType);
                            }
                        });
                    } else {
                        int logoId = shareImgResId != 0 ? shareImgResId : R.mipmap.ic_launcher;
                        Bitmap bitmap = ImageUtils.decodeResource(context.getResources(), logoId);
                        sendShare(bitmap, shareType);
                    }
                }
            }
        });
    }

    public void shareImage(final Context context, final Bitmap bitmap, final int shareType) {
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return "shareImageToWX";
            }

            @Override
            public void execute() {
                try {
                    // A null or already recycled bitmap is skipped silently, with no toast.
                    if (isWxReady(shareType) && bitmap != null && !bitmap.isRecycled()) {
                        WXImageObject imageObject = new WXImageObject(bitmap);

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;

                        // The 150x150 thumbnail is made before the source bitmap is recycled, so
                        // the caller must not use its bitmap after this call. The thumbnail is
                        // then compressed against a limit of 32.
                        Bitmap thumbBmp = ImageUtils.scaleBitmap(bitmap, 150, 150);
                        bitmap.recycle();

                        if (thumbBmp != null && !thumbBmp.isRecycled()) {
                            msg.thumbData = ImageUtils.compressBitmapBelowSize(thumbBmp, 32L);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction(shareType);
                            req.message = msg;
                            req.scene = getWxScene(shareType);
                            wxApi.sendReq(req);
                        }

                    }
                } catch (Exception e) {
                    ErrorLogger.error(e);
                }
            }
        });
    }

    private boolean isWxReady(int shareType) {
        boolean isReady = false;
        // Checks installation first, then the SDK API level against a fixed minimum. The
        // low-version toast names the timeline for shareType 2 and friends otherwise; each failure
        // posts one toast message and returns false.
        if (!wxApi.isWXAppInstalled()) {
            toastHandler.obtainMessage(0, "对不起，您尚未安装微信客户端").sendToTarget();
        } else if (wxApi.getWXAppSupportAPI() < 0x21020001) {
            if (2 == shareType) {
                toastHandler.obtainMessage(0, "微信版本过低\n不支持分享到朋友圈").sendToTarget();
            } else {
                toastHandler.obtainMessage(0, "微信版本过低\n不支持分享到微信好友").sendToTarget();
            }
        } else {
            isReady = true;
        }

        return isReady;
    }

    private void sendShare(Bitmap bitmap, int shareType) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        WXMediaMessage msg = new WXMediaMessage();
        // Without share info nothing is sent, even though a thumbnail was already prepared. A mini
        // program card is used only for shareType 1, so a timeline share of mini program info
        // falls back to a web page.
        if (ShareManager.getInstance().getShareInfo() != null) {
            if (ShareManager.getInstance().getShareInfo().isMiniProgram() &&
                    shareType == 1) { // 精准分享，只支持微信好友
                fillMiniProgramThumb(bitmap, msg);
            } else {
                fillWebpageThumb(bitmap, msg);
            }

            msg.description = ShareManager.getInstance().getShareInfo().getShare_content();
            msg.title = ShareManager.getInstance().getShareInfo().getShare_title();

            req.message = msg;
            req.scene = getWxScene(shareType);
            req.transaction = buildTransaction(shareType);
            wxApi.sendReq(req);
        }
    }

    private void fillWebpageThumb(Bitmap bitmap, WXMediaMessage msg) {
        WXWebpageObject wballpaper = new WXWebpageObject();
        wballpaper.webpageUrl = ShareManager.getInstance().getShareInfo().getShare_url();
        msg.mediaObject = wballpaper;

        if (bitmap != null && !bitmap.isRecycled()) {
            // 缩略图缩放为120*120
            if (bitmap.getWidth() != 120 && bitmap.getHeight() != 120) {
                Bitmap thumb120 = ImageUtils.scaleBitmap(bitmap, 120, 120);
                if (thumb120 != null) {
                    msg.thumbData = ImageUtils.bitmapToBytes(thumb120, true, 100);
                    // The scaled copy is recycled after encoding if still live; the source bitmap
                    // is not recycled here.
                    if (!thumb120.isRecycled()) {
                        thumb120.recycle();
                    }
                }
            } else {
                msg.thumbData = ImageUtils.bitmapToBytes(bitmap, false, 100);
            }
        }
    }

    private void fillMiniProgramThumb(Bitmap bitmap, final WXMediaMessage msg) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = ShareManager.getInstance().getShareInfo().getShare_url();
        miniProgramObj.userName = ShareManager.getInstance().getShareInfo().getMiniProgramId(); // 为小程序原始ID
        miniProgramObj.path = ShareManager.getInstance().getShareInfo().getMiniProgramPath();
        msg.mediaObject = miniProgramObj;
        // 设置打开的小程序版本
        setMiniProgramType(miniProgramObj);

        if (bitmap != null && !bitmap.isRecycled()) {
            // 缩略图达到128K时缩放到420*336，仍过大则压缩
            double bitmapSizeKB = ImageUtils.getBitmapSizeKb(bitmap);
            ErrorLogger.debug("WXShareMrg source image size: " + bitmapSizeKB + "kb");
            // Example: a 300 KB source is scaled to 420x336. If the result measures 90 KB it is
            // encoded directly; if it measures 200 KB it is compressed below 128.
            if (bitmapSizeKB >= 128) {
                Bitmap thumb = ImageUtils.scaleBitmap(bitmap, 420, 336);
                bitmapSizeKB = ImageUtils.getBitmapSizeKb(thumb);
                ErrorLogger.debug("WXShareMrg resize image size: " + bitmapSizeKB + "kb");
                if (bitmapSizeKB >= 128) {
                    msg.thumbData = ImageUtils.compressBitmapBelowSize(thumb, 128L);
                    if (msg.thumbData != null) {
                        ErrorLogger.debug("WXShareMrg final image size: " + msg.thumbData.length / 1024 + "kb");
                    }
                } else {
                    msg.thumbData = ImageUtils.bitmapToBytes(thumb, true, 100);
                }
            } else {
                msg.thumbData = ImageUtils.bitmapToBytes(bitmap, false, 100);
            }
        }
    }

    private void setMiniProgramType(WXMiniProgramObject miniProgramObj) {
        miniProgramObj.miniprogramType = 0; // 正式版
    }

    private int getWxScene(int shareType) {
        // Only shareType 2 selects the timeline; 1 and any other value stay on the chat session.
        int scene = SendMessageToWX.Req.WXSceneSession;
        switch (shareType) {
            case 2:
                scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        return scene;
    }

    private String buildTransaction(int shareType) {
        String transaction;
        // Each transaction id is a prefix plus the current milliseconds, e.g. type 2 at 1000 ms
        // gives "wx_friend_zone_1000". The default case uses the same prefix as type 1.
        switch (shareType) {
            case 1:
                transaction = "wx_friend_" + String.valueOf(System.currentTimeMillis());
                break;
            case 2:
                transaction = "wx_friend_zone_" + String.valueOf(System.currentTimeMillis());
                break;
            default:
                transaction = "wx_friend_" + String.valueOf(System.currentTimeMillis());
                break;
        }
        return transaction;
    }

    /**
     * Messages run on the looper of the thread that created the helper, because the Handler below
     * is built without an explicit Looper. Returning true marks every message as handled,
     * including ones skipped for a null context or a non-String payload.
     */
    private class ToastCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            try {
                if (context != null && message.obj != null && message.obj instanceof String) {
                    TipsToast.INSTANCE.show(String.valueOf(message.obj));
                }
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
            return true;
        }
    }

    /**
     * Being a field initializer, it exists before the constructor body runs. new Handler(Callback)
     * needs the constructing thread to have a Looper, otherwise constructing the helper throws.
     */
    private Handler toastHandler = new Handler(new ToastCallback());

}
