/*
 * Links the permission result to the image fetch. On success it fetches the image URL and hands
 * the result to ImageSaveCallback; a refusal does nothing.
 */
package com.bralera.yyn.ui.view.webview;

import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.utils.BitmapUtils;

/**
 * Fetches the image once the storage permissions are granted.
 */
class PermissionResultListener implements PermissionActivity.ResultCallback {

    /**
     * ImageSaveCallback reads this back to derive the file name.
     */
    final String imageUrl;

    PermissionResultListener(HitTestDialogListener hitTestListener, String url) {
        this.imageUrl = url;
    }

    @Override
    public void success() {
        BitmapUtils.fetchBitmapReference(imageUrl, new ImageSaveCallback(this));
    }

    @Override
    public void failure() {

    }

}
