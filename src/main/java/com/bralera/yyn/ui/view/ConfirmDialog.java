/*
 * Builds a centered confirmation card whose title, body, button labels and closability all come
 * from fragment arguments written by the newInstance overloads. onCreateView reads those arguments
 * and hides the title or body when empty. It wires the main button to both listener fields and the
 * optional left button to the ConfirmDialogListener, and either shows a close icon or swallows the
 * back key. The listeners are plain fields, not arguments, and must be set on the instance before
 * a button is tapped. onResume stretches the transparent window over the screen so the layout
 * positions the card.
 */
package com.bralera.yyn.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.BaseDialogFragment;
import com.bralera.yyn.utils.CommonUtils;

/**
 * Centered card with an optional title, optional content, one button (two with the
 * left/right newInstance) and an optional close icon.
 * The button runs confirmListener, then dismisses.
 */
public class ConfirmDialog extends BaseDialogFragment {
    private View.OnClickListener confirmListener;
    private ConfirmDialogListener confirmDialogListener;

    public static ConfirmDialog newInstance(String title) {
        // An empty content string makes onCreateView hide the body text.
        return newInstance(title, "");
    }

    public static ConfirmDialog newInstance(String title, String content) {
        // The button label defaults to the app's confirm string resource.
        return newInstance(title, content, CommonUtils.getStringById(R.string.confirm));
    }

    public static ConfirmDialog newInstance(String title, String content, String btnTxt) {
        return newInstance(title, content, btnTxt, true);
    }

    public static ConfirmDialog newInstance(String title, String content, String btnTxt, boolean canCancel) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("btn", btnTxt);
        // canCancel is stored as "can_close": true shows the close icon, false hides it and blocks
        // the back key.
        bundle.putBoolean("can_close", canCancel);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Two buttons: the left one runs doLeftClick and the right one doRightClick of the
     * ConfirmDialogListener, then the dialog closes.
     */
    public static ConfirmDialog newInstance(String title, String content, String leftTxt, String rightTxt) {
        // The right-hand label goes into the ordinary "btn" slot, so the main button becomes the
        // right button; adding the "left" key is what makes onCreateView reveal the second button.
        ConfirmDialog dialog = newInstance(title, content, rightTxt, true);
        dialog.getArguments().putString("left", leftTxt);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // A transparent window background lets only the card drawn by the layout show over the
            // screen.
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        View root = inflater.inflate(R.layout.layout_confirm_dialog, container, false);
        Bundle args = getArguments();
        String title = args.getString("title");
        String content = args.getString("content");
        String btnText = args.getString("btn");
        boolean canClose = args.getBoolean("can_close");
        TextView titleView = root.findViewById(R.id.layout_confirm_title);
        TextView contentView = root.findViewById(R.id.layout_confirm_content);
        Button btn = root.findViewById(R.id.layout_confirm_btn);
        // TextUtils.isEmpty treats both null and "" as empty, so the one-argument newInstance
        // yields a dialog without a body.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        btn.setText(btnText);
        // Both listeners may be set; confirmListener runs first, then doRightClick, then the
        // dialog closes, so a single-button dialog also reports doRightClick.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                if (confirmDialogListener != null) {
                    confirmDialogListener.doRightClick();
                }
                dismiss();
            }
        });
        String leftText = args.getString("left");
        // Only the four-string newInstance writes "left"; any non-null value, even an empty
        // string, shows the left button.
        if (leftText != null) {
            Button leftBtn = root.findViewById(R.id.layout_confirm_left_btn);
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftText);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmDialogListener != null) {
                        confirmDialogListener.doLeftClick();
                    }
                    dismiss();
                }
            });
        }
        AppCompatImageView cancel = root.findViewById(R.id.layout_confirm_cancel);
        if (canClose) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
            // Returning true for KEYCODE_BACK consumes both its down and up events, so the back
            // key cannot cancel a dialog created with canCancel false; other keys pass through.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        // Tapping outside never closes this dialog, whatever canCancel is.
        getDialog().setCanceledOnTouchOutside(false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full-screen window with center gravity; the card's size and placement come from the
            // layout inside it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setConfirmDialogListener(ConfirmDialogListener listener) {
        confirmDialogListener = listener;
    }

    /** The buttons of a two-button dialog. */
    public interface ConfirmDialogListener {
        /**
         * Left click does nothing unless overridden, so single-button users need only implement
         * doRightClick.
         */
        default void doLeftClick() {
        }

        void doRightClick();
    }
}
