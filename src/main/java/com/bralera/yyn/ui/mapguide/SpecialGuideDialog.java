/*
 * Full-screen dialog that shows a head image, a formatted title line and a content line, with a
 * confirm button and a close icon. newInstance puts the three strings into the fragment arguments
 * and onCreateView reads them back by the same keys, so the dialog should be made through
 * newInstance. Confirm calls the optional listener and then dismisses; the close icon only
 * dismisses. Outside touches do not close it, and onResume stretches the window over the screen.
 */
package com.bralera.yyn.ui.mapguide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.ui.view.AsyncImageView;

public class SpecialGuideDialog extends SafeDialogFragment {

    /**
     * Optional; checked for null before each call.
     */
    private View.OnClickListener confirmListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the layout is returned, since window features must be set before the
        // dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape and margins show.
        if (null != getDialog().getWindow())
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        View root = inflater.inflate(R.layout.layout_scenic_special_dialog, container, false);

        // getArguments is null if the dialog was built without newInstance, which would throw
        // here.
        String title = getArguments().getString("title");
        String headUrl = getArguments().getString("headUrl");
        String content = getArguments().getString("content");

        TextView tips = root.findViewById(R.id.scenic_guide_dialog_title);
        TextView tipsContent = root.findViewById(R.id.scenic_guide_dialog_tips);
        AsyncImageView ivHead = root.findViewById(R.id.ivHead);
        Button btn = root.findViewById(R.id.scenic_guide_dialog_btn);

        ivHead.setUrl(headUrl);
        // The string resources are format strings; title and content fill their placeholders.
        tips.setText(getString(R.string.map_guide_specail_dialog_tips_format, title));
        tipsContent.setText(getString(R.string.map_guide_special_dialog_content, content));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(confirmListener != null){
                    confirmListener.onClick(v);
                }
                // Dismisses after the listener runs, whether or not a listener is set.
                dismiss();
            }
        });

        final ImageView cancel = (AppCompatImageView) root.findViewById(R.id.layout_confirm_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only touches outside are blocked; the back key can still cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window win = getDialog().getWindow();
        if (null != win) {
            // Set here, after the window exists and is shown, so the match-parent size takes
            // effect over the dialog's default size.
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            win.setGravity(Gravity.CENTER);
        }
    }

    public static SpecialGuideDialog newInstance(String title, String headUrl, String content) {
        SpecialGuideDialog dialog = new SpecialGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("headUrl", headUrl);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }
}
