/*
 * Fills a SingleItemViewHolder's module title, article title, content text and cover image from
 * the row view by resource id. unbind drops the target and nulls those four fields. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class RecommendLiveAdapter$SingleItemViewHolder_ViewBinding implements Unbinder {
    private RecommendLiveAdapter.SingleItemViewHolder target;

    public RecommendLiveAdapter$SingleItemViewHolder_ViewBinding(RecommendLiveAdapter.SingleItemViewHolder target, View source) {
        this.target = target;
        target.mMoudleTitleTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_single_module_title_txt, "field 'mMoudleTitleTxt'", TextView.class);
        target.mTitleTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_single_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mContentTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_single_content_txt, "field 'mContentTxt'", TextView.class);
        // The cover is looked up as AsyncImageView, which bindSingleItem feeds with setUrl, so a
        // plain ImageView under this id would fail the lookup.
        target.mCoverIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_single_cover_iv, "field 'mCoverIv'", AsyncImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RecommendLiveAdapter.SingleItemViewHolder singleItemViewHolder = this.target;
        if (singleItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        singleItemViewHolder.mMoudleTitleTxt = null;
        singleItemViewHolder.mTitleTxt = null;
        singleItemViewHolder.mContentTxt = null;
        singleItemViewHolder.mCoverIv = null;
    }
}
