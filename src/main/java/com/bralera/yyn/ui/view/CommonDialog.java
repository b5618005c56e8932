package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;

/**
 * Centred card with a title, a content text and two buttons. The buttons only tell the
 * listener; it decides whether the dialog closes.
 */
public class CommonDialog extends SafeDialogFragment {

    private ConfirmDialogListener listener;

    public static CommonDialog newInstance(String title, String content, String left, String right) {
        CommonDialog dialog = new CommonDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("left", left);
        args.putString("right", right);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
        }
        View root = inflater.inflate(R.layout.layout_common_dialog, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView title = root.findViewById(R.id.common_dialog_title);
        String titleText = args.getString("title");
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        title.setText(titleText);
        TextView content = root.findViewById(R.id.common_dialog_content);
        String contentText = args.getString("content");
        content.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        content.setText(contentText);
        TextView left = root.findViewById(R.id.common_dialog_left);
        left.setText(args.getString("left"));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.doLeftClick();
                }
            }
        });
        TextView right = root.findViewById(R.id.common_dialog_right);
        right.setText(args.getString("right"));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.doRightClick();
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setGravity(Gravity.CENTER);
        }
    }

    public interface ConfirmDialogListener {
        void doLeftClick();

        void doRightClick();
    }
}
