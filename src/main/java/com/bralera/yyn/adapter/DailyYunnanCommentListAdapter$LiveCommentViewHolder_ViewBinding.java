/*
 * Binds a LiveCommentViewHolder to the views of one comment row. The constructor looks up each
 * view by id under the source view and stores it in the matching holder field, and unbind sets
 * every one of those fields back to null. The constructor must run before any holder field is
 * read. unbind may run only once per binding, because a second call finds no target and throws.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class DailyYunnanCommentListAdapter$LiveCommentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; a null value marks the binding as cleared.
     */
    private DailyYunnanCommentListAdapter.LiveCommentViewHolder target;

    @UiThread
    public DailyYunnanCommentListAdapter$LiveCommentViewHolder_ViewBinding(DailyYunnanCommentListAdapter.LiveCommentViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view is not of the given class, so a layout that lacks any of these ids cannot leave a
        // half-bound holder.
        target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_head_iv, "field 'mHeadIv'", AsyncImageView.class);
        target.mPersonNameTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_person_name_txt, "field 'mPersonNameTxt'", TextView.class);
        target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_time_txt, "field 'mTimeTxt'", TextView.class);
        target.mGoodClt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_good_clt, "field 'mGoodClt'", ConstraintLayout.class);
        target.mGoodIv = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_good_iv, "field 'mGoodIv'", ImageView.class);
        target.mGoodAnimationView = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_good_animation, "field 'mGoodAnimationView'", LottieAnimationView.class);
        target.mGoodCountTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_good_count_txt, "field 'mGoodCountTxt'", TextView.class);
        target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_count_txt, "field 'mCommentCountTxt'", TextView.class);
        target.mCommentContentTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_content_txt, "field 'mCommentContentTxt'", TextView.class);
        // mMoreBtn is a plain View, so it is looked up without a type check; the id it uses is the
        // share icon's.
        target.mMoreBtn = Utils.findRequiredView(source, R.id.item_live_detail_comment_share_iv, "field 'mMoreBtn'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_content_more_rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyYunnanCommentListAdapter.LiveCommentViewHolder target = this.target;
        // Because target is cleared before the fields are reset, a repeated unbind throws here
        // instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the holder's references to the row's views.
        target.mHeadIv = null;
        target.mPersonNameTxt = null;
        target.mTimeTxt = null;
        target.mGoodClt = null;
        target.mGoodIv = null;
        target.mGoodAnimationView = null;
        target.mGoodCountTxt = null;
        target.mCommentCountTxt = null;
        target.mCommentContentTxt = null;
        target.mMoreBtn = null;
        target.mRecyclerView = null;
    }
}
