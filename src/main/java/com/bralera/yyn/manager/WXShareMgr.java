/*
 * Shares content to WeChat, either a chat session or the timeline, selected by doWhat: 2 means
 * timeline and any other value means a session. shareWebpage and shareImage both run their work on
 * TaskManager's queue and first call isWeChatAvailable, which posts warning text to a Handler that
 * shows it as a toast. shareWebpage loads the share picture, falling back to a resource icon, then
 * doShare builds either a mini program or a webpage message from ShareManager's current share info
 * and sends it through the IWXAPI created in the constructor.
 */
package com.bralera.yyn.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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

public class WXShareMgr {

    /**
     * Created once per instance and used for every request this object sends.
     */
    private IWXAPI api;
    Context context;
    private Handler handler;

    public WXShareMgr(Context context) {
        // A Handler made without a looper uses the constructing thread's looper, so this object
        // must be built on a thread that has one; toasts posted from worker threads show there.
        this.handler = new Handler(new ToastHandlerCallback());
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Shows msg.obj as a toast only when it is a String and a context was given.
     */
    private class ToastHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (context != null && msg.obj != null && msg.obj instanceof String) {
                    TipsToast.INSTANCE.show((String) msg.obj);
                }
            } catch (Exception e) {
                debug.log.ErrorLogger.error(e);
            }
            return true;
        }
    }

    /**
     * The share proceeds only when WeChat is usable and the share info has a non-empty picture
     * URL.
     */
    public void shareWebpage(final Context context, final int doWhat) {
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return null;
            }

            @Override
            public void execute() {
                if (isWeChatAvailable(doWhat)) {
                    String shareIconUrl = "";
                    int appIcon = 0;
                    if (ShareManager.getInstance().getShareInfo() != null) {
                        shareIconUrl = ShareManager.getInstance().getShareInfo().getShare_pic();
                        // A resource id of 0 here later means the launcher icon is used as the
                        // fallback picture.
                        appIcon = ShareManager.getInstance().getShareInfo().getShareImgResId();
                    }

                    final int iconResId = appIcon;
                    if (!TextUtils.isEmpty(shareIconUrl)) {
                        ImageUtils.loadImage(shareIconUrl, new ImageUtils.ImageCallback() {
                            @Override
                            public void onResponse(com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> bitmap) {
                                Bitmap shareBitmap = null;
                                // Only a decoded bitmap image is used; any other image type or a
                                // null reference falls through to the resource icon.
                                if (bitmap != null && bitmap.get() instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                                    shareBitmap = ((com.facebook.imagepipeline.image.CloseableBitmap) bitmap.get()).getUnderlyingBitmap();
                                }

                                if (shareBitmap == null) {
                                    Resources res = context.getResources();
                                    shareBitmap = ImageUtils.decodeResource(res, iconResId == 0 ? R.mipmap.ic_launcher : iconResId);
                                }

                                // Both callbacks end in doShare, so a share is attempted whether
                                // or not the picture loaded.
                                doShare(shareBitmap, doWhat);
                            }

                            @Override
                            public void onError() {
                                Resources res = context.getResources();
                                Bitmap shareBitmap = ImageUtils.decodeResource(res, iconResId == 0 ? R.mipmap.ic_launcher : iconResId);

                                doShare(shareBitmap, doWhat);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 分享图片到微信
     */
    public void shareImage(final Context context, final Bitmap bitmap, final int doWhat) {
        // The caller's bitmap is recycled once a thumbnail is made, so it must not be used again
        // after this call.
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                try {
                    // A recycled or null bitmap is ignored without a toast.
                    if (isWeChatAvailable(doWhat) && bitmap != null && !bitmap.isRecycled()) {
                        WXImageObject imageObj = new WXImageObject(bitmap);
                        WXMediaMessage wxMsg = new WXMediaMessage();
                        wxMsg.mediaObject = imageObj;

                        // A 150x150 thumbnail is taken before recycling, since the source is
                        // unusable afterwards.
                        Bitmap thumbBitmap = ImageUtils.scaleBitmap(bitmap, 150, 150);
                        bitmap.recycle();

                        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
                            // The thumbnail is compressed toward 32 KB before being attached.
                            wxMsg.thumbData = ImageUtils.compressBitmapBelowSize(thumbBitmap, 32L);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction(doWhat);
                            req.message = wxMsg;
                            req.scene = toScene(doWhat);
                            api.sendReq(req);
                        }
                    }
                } catch (Exception e) {
                    debug.log.ErrorLogger.error(e);
                }
            }

            @Override
            public String name() {
                return "shareImageToWX";
            }
        });
    }

    /**
     * 通过微信进行分享
     */
    private void doShare(Bitmap bitmap, int doWhat) {
        // Returns without sending when ShareManager has no share info.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage msg = new WXMediaMessage();

        if (ShareManager.getInstance().getShareInfo() == null) {
            return;
        }
        // Mini program cards are only sent to a chat session (doWhat 1); timeline shares of mini
        // program content go out as a plain webpage.
        if (ShareManager.getInstance().getShareInfo().isMiniProgram() && doWhat == 1) {
            // 微信小程序分享
            fillMiniProgramMessage(bitmap, msg);
        } else {
            fillWebpageMessage(bitmap, msg);
        }
        // Title and description are set after the media object so they apply to either message
        // kind.
        msg.description = ShareManager.getInstance().getShareInfo().getShare_content();
        msg.title = ShareManager.getInstance().getShareInfo().getShare_title();

        req.message = msg;
        req.scene = toScene(doWhat);
        req.transaction = buildTransaction(doWhat);
        api.sendReq(req);
    }

    /**
     * Fills the mini program fields from share info and attaches a thumbnail sized against a 128
     * KB limit.
     */
    private void fillMiniProgramMessage(Bitmap bitmap, WXMediaMessage msg) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = ShareManager.getInstance().getShareInfo().getShare_url();
        miniProgramObj.userName = ShareManager.getInstance().getShareInfo().getMiniProgramId();
        miniProgramObj.path = ShareManager.getInstance().getShareInfo().getMiniProgramPath();
        msg.mediaObject = miniProgramObj;
        setMiniProgramType(miniProgramObj);

        if (bitmap != null && !bitmap.isRecycled()) {
            double bitmapSize = ImageUtils.getBitmapSizeKb(bitmap);
            debug.log.ErrorLogger.log("WXShareMrg source image size: " + bitmapSize + "kb");
            // Example: a 300 KB source is scaled to 420x336; if that is still 180 KB it is
            // compressed below 128 KB, if 90 KB it is used as is. A 90 KB source is sent without
            // scaling.
            if (bitmapSize >= 128) {
                Bitmap thumbBitmap = ImageUtils.scaleBitmap(bitmap, 420, 336);
                double thumbBmpSize = ImageUtils.getBitmapSizeKb(thumbBitmap);
                debug.log.ErrorLogger.log("WXShareMrg resize image size: " + thumbBmpSize + "kb");
                if (thumbBmpSize >= 128) {
                    // 缩小后仍不小于 128kb 时继续压缩
                    msg.thumbData = ImageUtils.compressBitmapBelowSize(thumbBitmap, 128L);
                    if (msg.thumbData != null) {
                        debug.log.ErrorLogger.log("WXShareMrg final image size: " + (msg.thumbData.length / 1024) + "kb");
                    }
                } else {
                    msg.thumbData = ImageUtils.bitmapToBytes(thumbBitmap, true, 100);
                }
            } else {
                msg.thumbData = ImageUtils.bitmapToBytes(bitmap, false, 100);
            }
        }
    }

    /**
     * Type 0 selects the released mini program.
     */
    private void setMiniProgramType(WXMiniProgramObject miniProgramObj) {
        // 正式版小程序
        miniProgramObj.miniprogramType = 0;
    }

    /**
     * Attaches the share URL and a thumbnail, rescaling to 120x120 unless one side is already 120.
     */
    private void fillWebpageMessage(Bitmap bitmap, WXMediaMessage msg) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ShareManager.getInstance().getShareInfo().getShare_url();
        msg.mediaObject = webpage;

        if (bitmap != null && !bitmap.isRecycled()) {
            // Example: 200x300 is scaled; 120x300 or 300x120 is sent unscaled because only one
            // side needs to equal 120.
            if (!(bitmap.getWidth() == 120 || bitmap.getHeight() == 120)) {
                bitmap = ImageUtils.scaleBitmap(bitmap, 120, 120);
                if (bitmap != null) {
                    msg.thumbData = ImageUtils.bitmapToBytes(bitmap, true, 100);
                    if (!bitmap.isRecycled()) {
                        // Recycles the scaled copy, not the bitmap passed in.
                        bitmap.recycle();
                    }
                }
            } else {
                msg.thumbData = ImageUtils.bitmapToBytes(bitmap, false, 100);
            }
        }
    }

    /**
     * Example: doWhat 2 gives "wx_friend_zone_" plus the current milliseconds; every other value
     * gives "wx_friend_" plus the milliseconds.
     */
    private String buildTransaction(final int doWhat) {
        String type;
        switch (doWhat) {
            case 1:
                type = "wx_friend_";
                break;
            case 2:
                type = "wx_friend_zone_";
                break;
            default:
                type = "wx_friend_";
                break;
        }

        return type + String.valueOf(System.currentTimeMillis());
    }

    /**
     * Maps doWhat 2 to the timeline and every other value to a chat session, matching
     * buildTransaction's prefixes.
     */
    private int toScene(int doWhat) {
        int scene;
        switch (doWhat) {
            case 1:
                scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                scene = SendMessageToWX.Req.WXSceneSession;
                break;
        }

        return scene;
    }

    /**
     * Returns false with a toast when WeChat is missing, or when its API level is below
     * TIMELINE_SUPPORTED_SDK_INT; the low-version message names the timeline for doWhat 2 and
     * friends otherwise.
     */
    final boolean isWeChatAvailable(int doWhat) {
        if (!api.isWXAppInstalled()) {
            handler.obtainMessage(0, "对不起，您尚未安装微信客户端").sendToTarget();

            return false;
        } else {
            if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT) {
                if (2 == doWhat) {
                    handler.obtainMessage(0, "微信版本过低\n不支持分享到朋友圈").sendToTarget();
                } else {
                    handler.obtainMessage(0, "微信版本过低\n不支持分享到微信好友").sendToTarget();
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
