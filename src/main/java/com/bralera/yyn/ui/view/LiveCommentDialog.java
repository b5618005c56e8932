/*
 * Bottom-anchored dialog for writing a comment on a coral item or a reply to a comment, with
 * unsent text kept as a draft. Callers set arguments with setArgs or setReplyArgs before showing
 * it. onCreateView binds the input, then initData reads those arguments, restores any draft and
 * picks the hint, or dismisses at once when no coral id is given. Submitting checks the length,
 * passes the text to the OnCommentSubmitListener and dismisses. Drafts live in draftMap under
 * draftKey; onPause and onDismiss write them, and initData and onResume read them back.
 */
package com.bralera.yyn.ui.view;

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
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.FormatUtils;

import java.util.HashMap;

public class LiveCommentDialog extends SafeDialogFragment {

    /**
     * Assigned by LiveCommentDialog_ViewBinding during onCreateView; null before that.
     */
    EditText mInputExt;

    private String coralId;
    private String commentId;
    /**
     * True only when a non-empty comment id was given; it is passed unchanged to the submit
     * listener.
     */
    private boolean isReply;
    private String replyName;

    private OnCommentSubmitListener submitListener;
    // Unsent input kept per coral/comment key
    private HashMap<String, String> draftMap = new HashMap<>();

    private void initData() {
        coralId = BundleExtraUtils.getStringOrEmpty(getArguments(), "coral_id");
        commentId = BundleExtraUtils.getStringOrEmpty(getArguments(), "comment_id");
        isReply = BundleExtraUtils.getBoolean(getArguments(), "is_reply", false);
        replyName = BundleExtraUtils.getStringOrEmpty(getArguments(), "reply_name");

        if (!TextUtils.isEmpty(coralId)) {

            mInputExt.setText(draftMap.get(draftKey()));

            // No comment id means a new top-level comment. Otherwise it is a reply, addressed by
            // name when reply_name is not blank; setArgs stores no reply_name, only setReplyArgs
            // does.
            if (TextUtils.isEmpty(commentId)) {
                mInputExt.setHint(getResources().getString(R.string.live_comment_post));
            } else {
                if (FormatUtils.isBlank(replyName)) {
                    mInputExt.setHint(getResources().getString(R.string.live_comment_reply));
                } else {
                    mInputExt.setHint(getResources().getString(R.string.live_reply_user, replyName));
                }
            }

            requestInputFocus();

        } else {
            // Without a coral id there is nothing to post to, so the dialog closes right away.
            dismiss();
        }
    }

    /**
     * The key is the coral id length, a colon, the coral id and the comment id. For example, "c1"
     * and "42" give "2:c142", and "c1" with no comment gives "2:c1". An empty coral id gives "",
     * which onDismiss never stores.
     */
    private String draftKey() {
        if (!TextUtils.isEmpty(coralId)) {
            return coralId.length() + ":" + coralId + FormatUtils.nullToEmpty(commentId);
        } else {
            return "";
        }
    }

    /**
     * Focuses the input, then asks for the keyboard from a global layout listener. The listener
     * stays registered until showSoftInput returns true, and a pass with no activity attached
     * returns and waits for the next layout.
     */
    private void requestInputFocus() {
        mInputExt.setFocusable(true);
        mInputExt.setFocusableInTouchMode(true);
        mInputExt.requestFocus();

        // Retry on each layout pass until the keyboard is actually shown
        mInputExt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    if (imm.showSoftInput(mInputExt, 0)) {
                        mInputExt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    public static LiveCommentDialog newInstance() {
        return new LiveCommentDialog();
    }

    public void setArgs(String coralId, String commentId) {
        Bundle bundle = new Bundle();
        bundle.putString("coral_id", coralId);
        bundle.putString("comment_id", commentId);
        // is_reply is true only for a non-empty comment id: "42" gives true, while null or ""
        // gives false.
        bundle.putBoolean("is_reply", TextUtils.isEmpty(commentId) ? false : true);

        setArguments(bundle);
    }

    /**
     * Drops the draft for the current key. onPause and onDismiss write the input text back under
     * the same key, so removing it while the dialog is still showing does not stop a later entry
     * from being stored.
     */
    public void removeDraft() {
        if (!TextUtils.isEmpty(coralId)) {
            draftMap.remove(draftKey());
        }
    }

    public void onClickView(View view) {
        if (view != null && view.getId() == R.id.view_live_comment_post_submit_txt) {
            // Over 200 characters shows a tip and returns without dismissing, so the text stays
            // for editing: 201 characters are rejected, 200 go through.
            if (mInputExt.getText().toString() != null && mInputExt.getText().toString().length() > 200) {
                TipsToast.INSTANCE.show(R.string.daily_yun_nan_data_length);
                return;
            }

            if(submitListener != null) {
                submitListener.onSubmit(coralId, commentId, mInputExt.getText().toString(), isReply);
            }

            // Dismissing after a submit also runs onDismiss, which stores the submitted text as
            // the draft for this key.
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, which DialogFragment
        // does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input stays above
            // it.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        View root = inflater.inflate(R.layout.dialog_live_coment_post, container, false);
        // Binding must come before initData, which writes to mInputExt.
        ButterKnife.bind(this, root);

        initData();

        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // An empty key means there is no coral id, so nothing is stored.
        String key = draftKey();
        if(!TextUtils.isEmpty(key)) {
            draftMap.put(key, mInputExt.getText().toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String key = draftKey();
        // Same save as onDismiss, guarded against an unbound input, so a draft survives when the
        // host is paused.
        if (mInputExt != null && !TextUtils.isEmpty(key)) {
            draftMap.put(key, mInputExt.getText().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width and content height, pinned to the bottom of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        if (mInputExt != null) {
            // Restores the draft each time the dialog resumes; a key with no entry gives null,
            // which setText shows as empty text.
            mInputExt.setText(draftMap.get(draftKey()));
        }
    }

    /**
     * Same arguments as setArgs plus reply_name, which initData uses for the reply hint.
     */
    public void setReplyArgs(String coralId, String commentId, String replyName) {
        Bundle bundle = new Bundle();
        bundle.putString("coral_id", coralId);
        bundle.putString("comment_id", commentId);
        bundle.putBoolean("is_reply", TextUtils.isEmpty(commentId) ? false : true);
        bundle.putString("reply_name", replyName);

        setArguments(bundle);
    }

    public void setOnCommentSubmitListener(OnCommentSubmitListener listener) {
        this.submitListener = listener;
    }

    /**
     * Receives the coral id, comment id, input text and reply flag once a submit passes the length
     * check.
     */
    public interface OnCommentSubmitListener {
        void onSubmit(String coralId, String commentId, String content, boolean isReplay);
    }
}
