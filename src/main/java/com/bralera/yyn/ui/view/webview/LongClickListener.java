/*
 * Handles long presses on the web view. When the press hits an image and the view sits in a
 * FragmentActivity, it shows a one-item list dialog whose choice goes to HitTestDialogListener
 * along with the same hit test result.
 */
package com.bralera.yyn.ui.view.webview;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.WebView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.CommonListDialog;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;

/**
 * Offers to save an image when it is long-pressed.
 */
class LongClickListener implements View.OnLongClickListener {

    final BaseWebView webView;

    LongClickListener(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true only when the dialog was shown, which consumes the long press. In every
        // other case false lets the default long-press handling run.
        WebView.HitTestResult result = webView.getHitTestResult();
        if (null == result) {
            return false;
        }

        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            if (webView.getContext() instanceof FragmentActivity) {
                ArrayList<String> titles = new ArrayList<>();
                String title = CodeUtil.getStringResource(R.string.pic_save);
                titles.add(title);
                CommonListDialog dialog = CommonListDialog.createWithData(titles);
                dialog.setItemListener(new HitTestDialogListener(this, result));
                dialog.show(((FragmentActivity) webView.getContext()).getSupportFragmentManager(), "");
                return true;
            }
        }
        return false;
    }
}
