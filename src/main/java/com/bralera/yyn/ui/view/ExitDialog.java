/*
 * Builds the prompt in code as a white vertical column of three equally tall rows and docks its
 * window full-width at the bottom once it resumes. Each row closes the prompt on tap and, for the
 * two exit rows, then passes its type to the listener.
 */
package com.bralera.yyn.ui.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.utils.DisplayUtil;

/**
 * Exit prompt of a form at the bottom of the screen: save and exit (type 1), exit without saving
 * (type 2) or cancel. The listener gets the type; cancel only closes the prompt.
 */
public class ExitDialog extends SafeDialogFragment {

    public static final int TYPE_SAVE = 1;
    public static final int TYPE_NO_SAVE = 2;

    public interface ExitListener {
        void onExit(int type);
    }

    public static class Factory {
        public static ExitDialog newInstance() {
            return new ExitDialog();
        }
    }

    /**
     * May be null; a tap then only closes the prompt. It is a plain field, not kept in the
     * arguments, so a prompt re-created by the system has none until it is set again.
     */
    private ExitListener exitListener;

    public void setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(option(R.string.exit_dialog_save, TYPE_SAVE));
        root.addView(option(R.string.exit_dialog_no_save, TYPE_NO_SAVE));
        // Type 0 marks the cancel row, which the click handler never reports.
        root.addView(option(R.string.cancel, 0));
        return root;
    }

    /** A full-width row; a type above 0 goes to the listener before the prompt closes. */
    private TextView option(int textRes, final int type) {
        TextView option = new TextView(getContext());
        option.setGravity(Gravity.CENTER);
        option.setTextSize(16);
        option.setText(textRes);
        // Each row fills the width and is 52 dp tall, converted to pixels for the layout params.
        option.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPixels(getContext(), 52.0F)));
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the listener runs, for every row.
                dismiss();
                if (type > 0 && exitListener != null) {
                    exitListener.onExit(type);
                }
            }
        });
        return option;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size and gravity are applied here rather than in onCreateView, as the dialog's
        // window exists by now; without a dialog or window nothing is changed.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
