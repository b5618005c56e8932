/*
 * Shows a bottom-anchored comment input with the user's avatar and sends the typed text to a
 * registered listener. newInstance stores the id in arguments. onCreateView styles the window,
 * binds views and calls initData, which loads the avatar and, for a non-empty id, sets the hint
 * and opens the keyboard. On confirm, the text is limited to 200 characters, passed to
 * submitListener, cleared and the dialog closed. onResume makes the window full width and content
 * height at the bottom.
 */
package com.bralera.yyn.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.FormatUtils;

/**
 * Des：直播评论dialog
 */
public class ScenicLiveCommentDialog  extends SafeDialogFragment {
    EditText mInputExt;
    AsyncImageView userAvatar;

    /**
     * Read in initData from arguments, and empty when newInstance was not used.
     */
    private String coralId;
    /**
     * Optional: when it is unset, a confirmed comment is discarded while the dialog still closes.
     */
    private CommentSubmitListener submitListener;

    public static ScenicLiveCommentDialog newInstance(String coralId) {
        Bundle args = new Bundle();
        args.putString("coral_id", coralId);
        ScenicLiveCommentDialog fragment = new ScenicLiveCommentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData(){
        // The avatar is loaded only when logged in with a non-empty head URL. Otherwise the
        // layout's own image stays.
        if (LoginManager.getInstance().isLogin() && !FormatUtils.isEmpty(LoginManager.getInstance().getUser().getHead_img_url())) {
            userAvatar.loadImageResource(LoginManager.getInstance().getUser().getHead_img_url(), R.drawable.ic_mine_xiaoyun_head);
        }
        coralId = BundleExtraUtils.getStringOrEmpty(getArguments(), "coral_id");
        // With an empty id, the input keeps its layout hint and the keyboard is not opened.
        if(!TextUtils.isEmpty(coralId)){
            mInputExt.setHint(getResources().getString(R.string.scenic_live_comment_edit_hint));
            showInputMethod();
        }
    }

    private void showInputMethod(){
        // Focus has to be taken before showSoftInput, which needs a focused view to target.
        mInputExt.setFocusable(true);
        mInputExt.setFocusableInTouchMode(true);
        mInputExt.requestFocus();
        // 布局完成后弹出软键盘，弹出成功后移除监听
        mInputExt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Activity activity = getActivity();
                if (activity != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        if (inputMethodManager.showSoftInput(mInputExt, 0)) {
                            mInputExt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            }
        });
    }

    public void setSubmitListener(CommentSubmitListener listener){
        submitListener = listener;
    }

    /**
     * Implementers receive the id, the raw text and a success flag. This dialog always passes
     * false.
     */
    public interface CommentSubmitListener{
        void onDialogSubmitComment(String coralId, String comment, boolean success);
    }

    public void onClickView(View view) {
        if (null == view) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_scenic_live_comment_confirm:
                // The limit is inclusive: 200 characters is accepted and 201 is rejected with a
                // toast. The text is kept so the user can shorten it.
                if(mInputExt.getText().toString() != null && mInputExt.getText().toString().length() > 200 ){
                    TipsToast.INSTANCE.show(R.string.daily_yun_nan_data_length);
                    return;
                }
                if(submitListener != null){
                    // The comment is handed over before the field is cleared, and the dialog does
                    // not wait for any result.
                    submitListener.onDialogSubmitComment(coralId, mInputExt.getText().toString(), false);
                }
                mInputExt.setText("");
                dismiss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
            // Adjust-resize shrinks the window above the keyboard so the input stays visible.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View view = inflater.inflate(R.layout.dialog_scenic_live_coment_post, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding because it uses mInputExt and userAvatar.
        initData();
        return view;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width with content height, so only the input bar sits at the bottom of the
            // screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
