/*
 * Reacts to the choice made in the long-press dialog. For the first item it takes the image URL
 * from the hit test result and starts PermissionActivity to request the two storage permissions,
 * passing a PermissionResultListener that fetches the image once they are granted.
 */
package com.bralera.yyn.ui.view.webview;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.PermissionActivity;
import com.bralera.yyn.ui.view.CommonListDialog;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.PermissionUtil;

/**
 * Handles the "save picture" choice of the long-press dialog.
 */
class HitTestDialogListener implements CommonListDialog.ItemClickListener {

    final LongClickListener longClickListener;

    final WebView.HitTestResult hitTestResult;

    HitTestDialogListener(LongClickListener longClickListener, WebView.HitTestResult hitTestResult) {
        this.longClickListener = longClickListener;
        this.hitTestResult = hitTestResult;
    }

    @Override
    public void onItemSelected(int position, String content) {
        // Position 0 is the single save entry that LongClickListener puts in the list; any other
        // position is ignored. For an image hit, getExtra holds the image URL.
        if (position == 0) {
            String url = hitTestResult.getExtra();
            // Only a BaseActivity host can start the permission flow; with any other context the
            // choice does nothing.
            if (longClickListener.webView.context instanceof BaseActivity) {
                PermissionActivity.startIntent((BaseActivity) longClickListener.webView.context,
                        new PermissionResultListener(this, url), PermissionUtil.buildPermissionModels(
                                CodeUtil.getStringResource(R.string.image_download),
                                WRITE_EXTERNAL_STORAGE,
                                READ_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
            }
        }
    }
}
