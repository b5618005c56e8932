/*
 * Binds a reply row's holder to its four views. The constructor looks up the avatar, name, content
 * and footer views by id under the source view and stores them in the holder, and unbind resets
 * all four to null. A second unbind throws because the target is already cleared.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class DailyYunnanCommentMoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DailyYunnanCommentMoreListAdapter.ViewHolder target;

    @UiThread
    public DailyYunnanCommentMoreListAdapter$ViewHolder_ViewBinding(DailyYunnanCommentMoreListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type. The avatar, name and content ids are the same ones the top-level comment
        // row uses.
        target.itemLiveDetailCommentHeadIv = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_head_iv, "field 'itemLiveDetailCommentHeadIv'", AsyncImageView.class);
        target.itemLiveDetailCommentPersonNameTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_person_name_txt, "field 'itemLiveDetailCommentPersonNameTxt'", TextView.class);
        target.itemLiveDetailCommentContentTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_content_txt, "field 'itemLiveDetailCommentContentTxt'", TextView.class);
        target.itemLiveDetailCommentFootTxt = Utils.findRequiredViewAsType(source, R.id.item_live_detail_comment_foot_txt, "field 'itemLiveDetailCommentFootTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyYunnanCommentMoreListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind throw.
        this.target = null;

        target.itemLiveDetailCommentHeadIv = null;
        target.itemLiveDetailCommentPersonNameTxt = null;
        target.itemLiveDetailCommentContentTxt = null;
        target.itemLiveDetailCommentFootTxt = null;
    }
}
