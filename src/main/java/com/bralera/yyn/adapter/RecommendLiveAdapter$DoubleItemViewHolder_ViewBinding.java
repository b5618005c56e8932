/*
 * Fills a DoubleItemViewHolder's nine view fields, a module title plus a cover, title, content
 * text and clickable container for each of two articles, by looking each one up by resource id in
 * the inflated row view. unbind later clears every field. The constructor must run first. unbind
 * works once: it nulls target, so a second call throws IllegalStateException.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class RecommendLiveAdapter$DoubleItemViewHolder_ViewBinding implements Unbinder {
    private RecommendLiveAdapter.DoubleItemViewHolder target;

    public RecommendLiveAdapter$DoubleItemViewHolder_ViewBinding(RecommendLiveAdapter.DoubleItemViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an error that quotes this field description when the
        // id is absent from source or the view is not of the requested class, so the layout and
        // these fields must stay in step.
        target.mModuleTitleTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_double_module_title_txt, "field 'mModuleTitleTxt'", TextView.class);
        target.mFirstLlt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_double_first_llt, "field 'mFirstLlt'", LinearLayout.class);
        target.mFirstCoverIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_double_first_cover_iv, "field 'mFirstCoverIv'", AsyncImageView.class);
        target.mFirstTitleTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_double_first_title_txt, "field 'mFirstTitleTxt'", TextView.class);
        target.mFirstContentTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_double_first_content_txt, "field 'mFirstContentTxt'", TextView.class);
        target.mSecondLlt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_double_second_llt, "field 'mSecondLlt'", LinearLayout.class);
        target.mSecondCoverIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_double_second_cover_iv, "field 'mSecondCoverIv'", AsyncImageView.class);
        target.mSecondTitleTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_double_second_title_txt, "field 'mSecondTitleTxt'", TextView.class);
        target.mSecondContentTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_double_second_content_txt, "field 'mSecondContentTxt'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RecommendLiveAdapter.DoubleItemViewHolder doubleItemViewHolder = this.target;
        if (doubleItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are nulled, which is what makes the guard above
        // reject any repeated unbind.
        this.target = null;
        doubleItemViewHolder.mModuleTitleTxt = null;
        doubleItemViewHolder.mFirstLlt = null;
        doubleItemViewHolder.mFirstCoverIv = null;
        doubleItemViewHolder.mFirstTitleTxt = null;
        doubleItemViewHolder.mFirstContentTxt = null;
        doubleItemViewHolder.mSecondLlt = null;
        doubleItemViewHolder.mSecondCoverIv = null;
        doubleItemViewHolder.mSecondTitleTxt = null;
        doubleItemViewHolder.mSecondContentTxt = null;
    }
}
