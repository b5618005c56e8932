/*
 * Shows the scanned text, passed in under the "qrcode" extra, in a scrollable text view. A long
 * press copies that text to the clipboard and confirms it with a toast. Screens that cannot route
 * a scan to anything more specific open this one through startIntent.
 */
package com.bralera.yyn.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;

public class ScanQRCodeResultActivity extends BaseActivity implements View.OnLongClickListener {

    TextView qrCodeTv;
    TitleBar titleBar;

    private String content = "";

    /**
     * Does nothing if context is null.
     */
    public static void startIntent(Context context, String code) {
        if (context != null) {
            Intent intent = new Intent(context, ScanQRCodeResultActivity.class);
            intent.putExtra("qrcode", code);
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only after a copy. onLongClick returns this value, so an empty text or a
     * failure leaves the long press unconsumed.
     */
    private boolean copyToClipboard() {
        try {
            if (!TextUtils.isEmpty(content)) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("copy", content));
                TipsToast.INSTANCE.show(R.string.complaint_copy_success);
                return true;
            }
        } catch (Exception e) {
            // Any error is printed and ends in the false return below.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode_result);
        ButterKnife.bind(this);
        // Falls back to an empty string when the extra is missing, which also turns off copying.
        content = BundleExtraUtils.getStringExtra(getIntent(), "qrcode", "");
        qrCodeTv.setText(content);
        titleBar.setBackClickListener(this);
        qrCodeTv.setOnLongClickListener(this);
        // Lets text longer than the view scroll inside it.
        qrCodeTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    @Override
    public boolean onLongClick(View v) {
        return copyToClipboard();
    }

}
