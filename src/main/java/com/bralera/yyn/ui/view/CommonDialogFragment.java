package com.bralera.yyn.ui.view;

import android.view.View;

/**
 * The two-button {@link CommonDialog} with its listener as OnDialogButtonListener or a click
 * listener on the right (confirm) button; either button closes the dialog after reporting.
 */
public class CommonDialogFragment extends CommonDialog {

    public static CommonDialogFragment newInstance(String title, String content, String left, String right) {
        return newInstance(title, content, left, right, true);
    }

    public static CommonDialogFragment newInstance(String title, String content, String left, String right,
                                                   boolean cancelable) {
        CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.setArguments(CommonDialog.newInstance(title, content, left, right).getArguments());
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public void setListener(final OnDialogButtonListener listener) {
        setListener(new ConfirmDialogListener() {
            @Override
            public void doLeftClick() {
                if (listener != null) {
                    listener.onLeftClick();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void doRightClick() {
                if (listener != null) {
                    listener.onRightClick();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public void setConfirmClickListener(final View.OnClickListener listener) {
        setListener(new OnDialogButtonListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                if (listener != null) {
                    listener.onClick(getView());
                }
            }
        });
    }

    public interface OnDialogButtonListener {
        void onLeftClick();

        void onRightClick();
    }
}
