package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.CommonUtils;

/**
 * The {@link ConfirmDialog} built through its own factory methods, with the same arguments.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public static ConfirmDialog2 newInstance(String title) {
        return newInstance(title, "");
    }

    public static ConfirmDialog2 newInstance(String title, String content) {
        return newInstance(title, content, CommonUtils.getStringById(R.string.confirm));
    }

    public static ConfirmDialog2 newInstance(String title, String content, String btnTxt) {
        return newInstance(title, content, btnTxt, true);
    }

    /**
     * Uses the bundle keys that ConfirmDialog reads.
     */
    public static ConfirmDialog2 newInstance(String title, String content, String btnTxt, boolean canCancel) {
        ConfirmDialog2 dialog = new ConfirmDialog2();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("btn", btnTxt);
        bundle.putBoolean("can_close", canCancel);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setConfirmCallback(View.OnClickListener listener) {
        setConfirmListener(listener);
    }
}
