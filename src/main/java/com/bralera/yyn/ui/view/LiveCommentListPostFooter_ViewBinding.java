/*
 * Binds LiveCommentListPostFooter's six view fields and attaches click listeners to four views,
 * all calling the footer's onClickView, which tells them apart by id. The comment total and the
 * comment text are each both a field and a click target, so each is found once and then cast.
 * Every click target is also kept here so unbind can detach its listener. unbind clears the
 * fields, may run only once and throws if called again.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

public class LiveCommentListPostFooter_ViewBinding implements Unbinder {
    private LiveCommentListPostFooter target;

    private View totalTxtView;
    private View commentTxtView;
    private View praiseView;
    private View shareView;

    @UiThread
    public LiveCommentListPostFooter_ViewBinding(final LiveCommentListPostFooter target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing id throws, and castView then checks that the view is a
        // TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.view_live_comment_list_footer_total_txt, "field 'mCommentCountTxt' and method 'onClickView'");
        target.mCommentCountTxt = Utils.castView(view, R.id.view_live_comment_list_footer_total_txt, "field 'mCommentCountTxt'", TextView.class);
        totalTxtView = view;
        // The debouncing listener ignores a second click until the previous click's re-enable has
        // run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The praise animation, icon and count are fields only; the praise container below
        // receives the clicks for them.
        target.mPraiseAnim = Utils.findRequiredViewAsType(source, R.id.view_live_comment_list_footer_praise_lav, "field 'mPraiseAnim'", LottieAnimationView.class);
        target.mPraiseIv = Utils.findRequiredViewAsType(source, R.id.view_live_comment_list_footer_praise_iv, "field 'mPraiseIv'", ImageView.class);
        target.mPraiseTv = Utils.findRequiredViewAsType(source, R.id.view_live_comment_list_footer_praise_tv, "field 'mPraiseTv'", TextView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.view_live_comment_list_footer_divider, "field 'mDivider'");

        view = Utils.findRequiredView(source, R.id.view_live_comment_list_footer_txt, "field 'mCommentTv' and method 'onClickView'");
        target.mCommentTv = Utils.castView(view, R.id.view_live_comment_list_footer_txt, "field 'mCommentTv'", TextView.class);
        commentTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        // Click-only views are found but not stored on the footer; they are kept here only so
        // unbind can detach them.
        view = Utils.findRequiredView(source, R.id.view_live_comment_list_footer_praise_rl, "method 'onClickView'");
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_live_comment_list_footer_share_iv, "method 'onClickView'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveCommentListPostFooter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCommentCountTxt = null;
        target.mPraiseAnim = null;
        target.mPraiseIv = null;
        target.mPraiseTv = null;
        target.mDivider = null;
        target.mCommentTv = null;

        // Each listener holds the footer, so removing it means the views no longer reference the
        // target.
        totalTxtView.setOnClickListener(null);
        totalTxtView = null;
        commentTxtView.setOnClickListener(null);
        commentTxtView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
