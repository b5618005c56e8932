/*
 * Supplies a Context and the postcard view to render, and receives the poster and QR bitmaps on
 * the main thread.
 */
package com.bralera.yyn.ui.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.MainThread;

public interface PostcardCallback {
    Context getAndroidContent();

    @MainThread
    void onPostcardGenSuc(Bitmap posterBitmap, Bitmap qrBitmap);

    View getPostcardView();
}
