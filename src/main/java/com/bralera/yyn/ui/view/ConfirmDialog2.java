/*
 * Dialog factory methods pass defaults down a chain to the four-argument builder, which writes the
 * arguments bundle. The dialog adds a cancel callback that two separate paths call. The close view
 * calls it after onViewCreated, and onCancel calls it when the dialog is cancelled.
 */
package com.bralera.yyn.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.CommonUtils;

/**
 * The {@link ConfirmDialog} built through its own factory methods, with the same arguments.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public static ConfirmDialog2 newInstance(String title) {
        // Chains to content "", the confirm string as the button text, and canCancel true.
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
        // The listener is stored by the parent dialog; this class keeps no copy of it.
        setConfirmListener(listener);
    }

    /**
     * Stays null until set; every caller checks for null before invoking it.
     */
    private View.OnClickListener cancelCallback;

    /**
     * Runs when the dialog is closed without confirming: the close icon or the back key.
     */
    public void setCancelCallback(View.OnClickListener listener) {
        cancelCallback = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View cancel = view.findViewById(R.id.layout_confirm_cancel);
        // super.onViewCreated must run first so the close view's visibility reflects what the
        // parent decided. When that view is hidden or absent, no listener is attached. This
        // listener replaces any the parent set on the view.
        if (cancel != null && cancel.getVisibility() == View.VISIBLE) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelCallback != null) {
                        cancelCallback.onClick(v);
                    }
                    // dismiss does not go through onCancel, so a tap on the close view runs the
                    // callback once, not twice.
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelCallback != null) {
            // No view was clicked here, so the callback receives null and must accept it.
            cancelCallback.onClick(null);
        }
    }
}
