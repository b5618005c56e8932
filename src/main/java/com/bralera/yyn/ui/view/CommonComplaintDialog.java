/*
 * Shows a title-less, undimmed, full-screen choice dialog configured entirely from the argument
 * Bundle that create fills. onCreateView reads those arguments once: it hides an empty title or
 * content, picks the content colour and alignment, and collapses to a single button when no right
 * label is given. A left or right click notifies the listener set through setDialogListener and
 * then dismisses. The back key and outside touches cannot close it, so only the buttons or the
 * optional back button can. The listener is a plain field, so a fragment recreated by the system
 * starts without one.
 */
package com.bralera.yyn.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.utils.DisplayUtil;

import debug.log.ErrorLogger;

/**
 * 通用选择提示对话框
 */
public class CommonComplaintDialog extends SafeDialogFragment {

    /**
     * View references are assigned in onCreateView and stay null until it has run.
     */
    AppCompatImageView backButton;
    TextView titleView;
    TextView contentView;
    Button leftButton;
    Button rightButton;

    /**
     * Optional; when it is null, the buttons still dismiss the dialog.
     */
    private ComplaintClickListener clickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // This is requested before the content view is inflated and returned, because window
        // features must be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
            // A dim amount of 0 leaves the screen behind undarkened, so with the transparent
            // background only the layout itself is visible.
            getDialog().getWindow().setDimAmount(0);
        }
        View rootView = inflater.inflate(R.layout.layout_common_complaint_dialog, container, false);

        backButton = rootView.findViewById(R.id.complaint_dialog_cancelable_btn);
        titleView = rootView.findViewById(R.id.common_dialog_title);
        contentView = rootView.findViewById(R.id.common_dialog_content);

        leftButton = rootView.findViewById(R.id.common_dialog_left_button);
        rightButton = rootView.findViewById(R.id.common_dialog_right_button);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    clickListener.doLeftClick();
                }
                dismiss();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    clickListener.doRightClick();
                }
                dismiss();
            }
        });

        // getArguments() is used without a null check, so the dialog has to be built through
        // create; a bare constructor call would throw here.
        String title = getArguments().getString("title");
        CharSequence content = getArguments().getCharSequence("content");
        // Absent keys read as false, which gives grey content (color_666666) that is left-aligned.
        boolean contentColor = getArguments().getBoolean("contentColor", false);
        boolean center = getArguments().getBoolean("center", false);
        String left = getArguments().getString("left");
        String right = getArguments().getString("right");
        boolean backable = getArguments().getBoolean("back", false);

        if(backable) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" the same way, so a missing content argument hides
        // the view.
        if(TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        }

        if(center) {
            contentView.setGravity(Gravity.CENTER);
        } else {
            contentView.setGravity(Gravity.START);
        }

        if(contentColor) {
            contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_36b374));
        } else {
            contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        }

        leftButton.setText(left);
        // This is single-button mode. When right is null or "", the right button is removed, and
        // the left button takes the right button's background, white text and a 24 dp end margin
        // so it stands on its own.
        if(TextUtils.isEmpty(right)) {
            rightButton.setVisibility(View.GONE);
            leftButton.setBackgroundResource(R.drawable.bg_common_complain_dialog_right_button);
            leftButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            // The cast holds only while the left button's parent in the layout is a
            // ConstraintLayout. Because nothing has been laid out yet, editing the params object
            // in place is picked up at the first layout pass.
            ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams)leftButton.getLayoutParams();
            llp.setMarginEnd((int) DisplayUtil.dpToPixelsFloat(24));
        } else {
            rightButton.setText(right);
            rightButton.setVisibility(View.VISIBLE);
        }

        // Returning true for KEYCODE_BACK consumes both its down and up events, so the back key
        // never cancels the dialog; other keys fall through to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        getDialog().setCanceledOnTouchOutside(false);

        return rootView;
    }

    /**
     * The window is resized to MATCH_PARENT in both directions once the dialog is showing. A null
     * dialog, or any exception from super.onResume, is logged rather than rethrown.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    /**
     * 构建通用的弹框
     * @param title 标题
     * @param content 内容
     * @param contentColor 内容字体是否使用绿色
     * @param center 内容是否居中
     * @param left 左侧按钮文案
     * @param right 右侧按钮文案
     * @param backable 是否需要显示返回按钮
     * @return CommonComplaintDialog
     */
    public static CommonComplaintDialog create(String title,
                                               CharSequence content, boolean contentColor, boolean center,
                                               String left, String right, boolean backable) {
        // Every parameter is stored under the same key that onCreateView reads back; renaming a
        // key on one side only silently drops that setting.
        CommonComplaintDialog dialog = new CommonComplaintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putCharSequence("content", content);
        bundle.putBoolean("contentColor", contentColor);
        bundle.putBoolean("center", center);
        bundle.putString("left", left);
        bundle.putString("right", right);
        bundle.putBoolean("back", backable);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Not saved in the arguments; set it after each creation or recreation, and before the user
     * can click.
     */
    public void setDialogListener(ComplaintClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Each callback runs before the dialog dismisses itself.
     */
    public interface ComplaintClickListener {
        void doLeftClick();
        void doRightClick();
    }
}
