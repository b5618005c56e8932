/*
 * Receives the bitmap fetched for the long-pressed image and writes it as a JPEG under a DCIM
 * folder inside the public pictures directory, showing a success toast when the write succeeds.
 */
package com.bralera.yyn.ui.view.webview;

import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.BitmapUtils;
import com.bralera.yyn.utils.FormatUtils;

import java.io.File;

/**
 * Saves the fetched image into the public pictures folder.
 */
class ImageSaveCallback implements BitmapUtils.ImageCallback {

    final PermissionResultListener listener;

    ImageSaveCallback(PermissionResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(CloseableReference<CloseableImage> response) {
        // Only bitmap images are saved and closed here; a null response or any other image kind is
        // ignored.
        if (response != null && response.get() instanceof CloseableBitmap) {
            Bitmap bmp = ((CloseableBitmap) response.get()).getUnderlyingBitmap();
            File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File dir = new File(sdCard, "/DCIM/");
            // The name is the MD5 hex of the image URL plus .jpg, so saving the same URL twice
            // produces the same file name.
            String imageName = FormatUtils.md5Hex(listener.imageUrl) + ".jpg";

            // A failed save is only printed. Because the exception is caught here, the reference
            // is still closed afterwards.
            try {
                if (BitmapUtils.saveBitmap(bmp, new File(dir, imageName).getAbsolutePath())) {
                    TipsToast.INSTANCE.show(R.string.save_success);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            response.close();
        }
    }

    @Override
    public void onError() {

    }
}
