/*
 * Binds TravelRankHeaderView's title, subtitle, page label and recycler fields to views found by
 * id in the inflated layout, and clears them again on unbind. ButterKnife.bind in the view's
 * initView creates this binding, so the fields are set before the rest of initView uses them.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelRankHeaderView_ViewBinding implements Unbinder {
    private TravelRankHeaderView target;

    @UiThread
    public TravelRankHeaderView_ViewBinding(TravelRankHeaderView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in the message.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.travel_rank_title_tv, "field \'mTitleTv\'", TextView.class);
        target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.travel_rank_sub_title_tv, "field \'mSubTitleTv\'", TextView.class);
        target.mPageNumTv = Utils.findRequiredViewAsType(source, R.id.travel_rank_title_page_num_tv, "field \'mPageNumTv\'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_rank_recycler_view, "field \'mRecyclerView\'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelRankHeaderView target = this.target;
        // A second unbind fails fast. The target link is dropped before the fields are nulled, and
        // after that the view's setData would find null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mSubTitleTv = null;
        target.mPageNumTv = null;
        target.mRecyclerView = null;
    }
}
