/*
 * Variant of ConfirmDialog whose body is a CharSequence, shown in a fixed-height scrollable text
 * view. newInstance writes "spannable_content" instead of "content", so the parent's onCreateView
 * builds everything else and hides the body. This onCreateView then fills the body and shows it.
 * onDismiss forwards the dismissal to the parent fragment, or to the activity when there is no
 * parent fragment.
 */
package com.bralera.yyn.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.DensityUtils;

public class ScrollableConfirmDialog extends ConfirmDialog {

    /**
     * The body is stored with putCharSequence rather than putString, so styled text is not turned
     * into a String here; the close icon is turned on.
     */
    public static ScrollableConfirmDialog newInstance(String title, CharSequence content, String btnTxt) {
        ScrollableConfirmDialog dialog = new ScrollableConfirmDialog();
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
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            // The cast requires the content view to sit in a ConstraintLayout; the fixed 161 dp
            // height plus ScrollingMovementMethod lets longer text scroll inside the card.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.height = (int) DensityUtils.dpToPx(161.0F);
            contentView.setLayoutParams(layoutParams);
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            contentView.setVisibility(View.VISIBLE);
            contentView.setGravity(Gravity.START);
            contentView.setText(content);
        }
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Fragment parentFragment = getParentFragment();
        // A parent fragment that does not implement the listener gets nothing, and the activity is
        // not tried in that case.
        if (parentFragment != null && parentFragment instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) parentFragment).onDismiss(dialog);
        } else if (parentFragment == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
            }
        }
    }
}
