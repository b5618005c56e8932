/*
 * Holds the text in a field until onCreateView inflates the panel and fills it; onResume then
 * stretches the window across the width and docks it at the bottom.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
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
 * Shows the introduction of a live stream in a panel at the bottom, closed by its close button or
 * a tap outside.
 */
public class IntroDialog extends SafeDialogFragment {

    /**
     * Not kept in the arguments, so a dialog the system re-creates shows empty text until it is
     * set again.
     */
    private String introText;

    /** Set before showing; it is read when the dialog's view is created. */
    public void setIntroText(String introText) {
        this.introText = introText;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A tap outside cancels the dialog; the title bar is removed before the view is made.
            getDialog().setCanceledOnTouchOutside(true);
        }
        // Inflated without attaching, as the dialog fragment adds the returned view itself.
        View root = inflater.inflate(R.layout.layout_intro_dialog, container, false);
        ((TextView) root.findViewById(R.id.layout_intro_dialog_text)).setText(introText);
        root.findViewById(R.id.layout_intro_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the dialog and its window may be missing; then the default size stays.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
