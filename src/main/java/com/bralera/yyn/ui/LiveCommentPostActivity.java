/*
 * Shows a comment-entry overlay that is started for a result and fades in over the calling
 * activity. Submitting while online returns "croal_id", "comment_id" and "comment_content" with
 * RESULT_OK. Tapping the mask, tapping collapse, pressing back, or arriving without a croal id all
 * return RESULT_CANCELED. Both outcomes close through finishWithResult with a fade-out.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.NetworkStateManager;
import com.bralera.yyn.ui.view.LiveCommentPostView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.video.manager.TravelMediaPlayerManager;

public class LiveCommentPostActivity extends BaseActivity {

    @BindView(R.id.activity_live_comment_post_mask_v)
    View mMaskView;

    @BindView(R.id.activity_live_comment_post_view)

    LiveCommentPostView mLiveCommentPostView;

    /**
     * Must be non-empty; readIntentExtras cancels the screen when it is missing.
     */
    private String croalId;

    private String commentId;// 回复评论id

    /**
     * The context is cast to BaseActivity, so any other kind of context throws ClassCastException.
     * The fade-in runs right after launch.
     */
    public static void start(final Context context, String id, String comment, int requestCode) {
        Intent intent = new Intent(context, LiveCommentPostActivity.class);
        intent.putExtra("croal_id", id);
        intent.putExtra("comment_id", comment);
        BaseActivity activity = (BaseActivity) context;
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.enter_fade_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_coment_post);
        ButterKnife.bind(this);

        readIntentExtras();
        initView();
        initListeners();
        noOp();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        croalId = intent.getStringExtra("croal_id");
        commentId = intent.getStringExtra("comment_id");

        // finish() does not stop onCreate, which still runs initView and initListeners on the
        // finishing activity.
        if (TextUtils.isEmpty(croalId)) {
            finishWithResult(null);
            return;
        }
    }

    private void initView() {
        mLiveCommentPostView.setReplyInfo(croalId, commentId);
    }

    private void initListeners() {
        mLiveCommentPostView.setOnLiveCommentPostViewListener(new LiveCommentPostView.OnCommentSubmitListener() {
            @Override
            public void onSubmit(final String croalId, final String commentId, final String comment) {
                // When offline, only a toast is shown and the overlay stays open with the text
                // kept.
                if (!NetworkStateManager.INSTANCE.isConnected()) {
                    TipsToast.INSTANCE.show("暂无网络，请稍后再试～");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("croal_id", croalId);
                intent.putExtra("comment_id", commentId);
                intent.putExtra("comment_content", comment);
                finishWithResult(intent);
            }
        });

        mMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finishWithResult(null);
            }
        });

        // The empty listener makes the view clickable, so taps on it are consumed there instead of
        // reaching views beneath it.
        mLiveCommentPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });

        mLiveCommentPostView.setOnCollapseClickedListerner(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finishWithResult(null);
            }
        });
    }


    /**
     * A null argument means cancel; otherwise the extras are returned with RESULT_OK. The
     * transition is set right after finish() so the fade-out replaces the default exit.
     */
    public void finishWithResult(final Intent extrasData) {
        if (extrasData != null) {
            setResult(RESULT_OK, extrasData);
        } else {
            setResult(RESULT_CANCELED);
        }

        finish();
        overridePendingTransition(0, R.anim.enter_fade_out);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Back is intercepted before views receive it, so it always closes with a canceled result
        // and the fade-out.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finishWithResult(null);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    private void noOp() {

    }

    /**
     * Suspends the shared media player whenever this overlay loses focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TravelMediaPlayerManager.INSTANCE.suspendMediaPlayer();
    }
}
