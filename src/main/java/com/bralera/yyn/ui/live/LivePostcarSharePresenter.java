/*
 * Builds and shares a postcard image, using the LiveListCallback methods as its actions. onShare
 * decodes the postcard image and obtains a QR bitmap, either fetched from qrcodeUrl or decoded
 * from the default drawable, inside a queued task, then hands both to the view. onRetry and
 * onRefresh draw the view's current postcard view into a bitmap and share it with two different
 * share types. onLoadMore saves that drawing as a JPG. onError releases the bitmaps onShare
 * produced.
 */
package com.bralera.yyn.ui.live;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.BitmapUtils;

import debug.log.ErrorLogger;

import java.io.File;
import java.util.UUID;

public class LivePostcarSharePresenter implements LiveListCallback {

    private PostcardCallback view;

    /**
     * Set only when the QR image was fetched as a CloseableBitmap. In that case qrCodeBitmap
     * belongs to this reference and is released by closing it, not by recycling.
     */
    private CloseableReference<CloseableImage> postcardImageRef;

    private Bitmap postcardBitmap;
    private Bitmap qrCodeBitmap;

    public LivePostcarSharePresenter(PostcardCallback view) {
        this.view = view;
    }

    @Override
    public void onRetry() {
        // A null postcard view yields a null capture, and nothing is shared.
        View captureView = view.getPostcardView();
        Bitmap bitmap = captureView(captureView);
        if (bitmap != null) {
            ShareManager.getInstance(). shareImage(TravelApplication.getInstance(), bitmap, ShareManager.SHARE_IMAGE_TYPE.SHARE_IMAGE_TYPE_WEIXIN_FRIEND_ZONE);
        }
    }

    @Override
    public void onLoadMore() {
        View captureView = view.getPostcardView();
        Bitmap bitmap = captureView(captureView);
        if (bitmap != null) {
            // Saves under a DCIM folder inside the public Pictures directory. The file name is a
            // random UUID with its dashes removed, which gives 32 hex characters plus ".jpg".
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/DCIM/");
            String fileName = UUID.randomUUID().toString().replaceAll("-", "") + ".jpg";

            try {
                boolean succ = BitmapUtils.saveBitmap(bitmap, new File(dir, fileName).getAbsolutePath());
                // Only a successful save shows a toast. A false result is silent, and an exception
                // is just printed.
                if (succ) {
                    TipsToast.INSTANCE.show(R.string.save_success);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError() {
        try {
            // The postcard bitmap was decoded here, so it is recycled directly unless already
            // recycled.
            if (postcardBitmap != null && !postcardBitmap.isRecycled()) {
                postcardBitmap.recycle();
            }

            // A fetched QR bitmap is released through its reference. Only the default-drawable
            // bitmap is recycled by hand, since recycling a bitmap still held by a reference would
            // break that reference's owner.
            if (postcardImageRef != null) {
                postcardImageRef.close();
            } else {
                if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
                    qrCodeBitmap.recycle();
                }
            }
        } catch (Throwable e) {
            ErrorLogger.error(e);
        }
    }

    private Bitmap captureView(View view) {

        Bitmap bitmap = null;
        if (view != null) {
            // The bitmap is the view's current width and height in RGB_565, which has no alpha and
            // uses 2 bytes per pixel. Bitmap.createBitmap throws if either size is 0, for example
            // before layout.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the negative scroll offsets draws the visible part of a scrolled view at
            // the bitmap's origin.
            canvas.translate(-view.getScrollX(), -view.getScrollY());
            view.draw(canvas);
        }

        return bitmap;
    }

    @Override
    public void onRefresh() {
        View captureView = view.getPostcardView();
        Bitmap bitmap = captureView(captureView);
        if (bitmap != null) {
            ShareManager.getInstance().shareImage(TravelApplication.getInstance(), bitmap, ShareManager.SHARE_IMAGE_TYPE.SHARE_IMAGE_TYPE_WEIXIN_FRIEND);
        }
    }

    @Override
    public void onShare(final String imagePath, final String qrcodeUrl) {
        // Decoding and fetching run as a named task queued through TaskManager instead of inside
        // onShare itself.
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return "PostcardInitBitmap";
            }

            @Override
            public void execute() {
                postcardBitmap = BitmapUtils.decodeFile(imagePath);
                // An empty URL and a fetch error both fall back to the default QR drawable. A
                // reference whose image is not a CloseableBitmap leaves qrCodeBitmap as it was.
                if (TextUtils.isEmpty(qrcodeUrl)) {
                    qrCodeBitmap = BitmapUtils.decodeResource(view.getAndroidContent().getResources(), R.drawable.ic_qrcode_default);
                    view.onPostcardGenSuc(postcardBitmap, qrCodeBitmap);
                } else {
                    BitmapUtils.fetchBitmapReference(qrcodeUrl, new BitmapUtils.ImageCallback() {
                        @Override
                        public void onResponse(CloseableReference<CloseableImage> ref) {
                            if (ref != null && ref.get() instanceof CloseableBitmap) {
                                // The reference is kept open so the bitmap handed to the view
                                // stays valid until onError closes it.
                                postcardImageRef = ref;
                                qrCodeBitmap = ((CloseableBitmap) ref.get()).getUnderlyingBitmap();
                            }
                            // The view is called whether or not the reference held a bitmap. A bad
                            // reference passes the earlier qrCodeBitmap, which may be null.
                            view.onPostcardGenSuc(postcardBitmap, qrCodeBitmap);
                        }

                        @Override
                        public void onError() {
                            // A failed fetch uses the same default drawable as an empty URL, so
                            // the view always receives a QR image from this path.
                            qrCodeBitmap = BitmapUtils.decodeResource(view.getAndroidContent().getResources(), R.drawable.ic_qrcode_default);
                            view.onPostcardGenSuc(postcardBitmap, qrCodeBitmap);
                        }
                    });
                }

            }
        });
    }


}
