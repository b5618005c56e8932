/*
 * Variant of ConfirmDialog that shows a CharSequence body, such as styled text, at the layout's
 * normal size; newInstance turns on the close icon. newInstance writes "spannable_content" in
 * place of "content", so the parent's onCreateView hides the body and this override fills and
 * shows it afterwards.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralera.yyn.R;

public class SpannableConfirmDialog extends ConfirmDialog {
    public static SpannableConfirmDialog newInstance(String title, CharSequence content, String btnTxt) {
        SpannableConfirmDialog dialog = new SpannableConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putCharSequence("spannable_content", content);
        bundle.putString("btn", btnTxt);
        bundle.putBoolean("can_close", true);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        CharSequence content = getArguments().getCharSequence("spannable_content");
        TextView contentView = root.findViewById(R.id.layout_confirm_content);
        // Same empty rule as the parent: null or zero-length content leaves the body hidden.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        return root;
    }
}
