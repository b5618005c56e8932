/*
 * Fills a FocusItemViewHolder's video player, title text and title container from the row view by
 * resource id, and nulls them again on unbind. unbind may be called only once after construction;
 * a second call finds target null and throws IllegalStateException.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bralera.yyn.R;
import com.bralera.yyn.video.TravelMediaPlayer;

public class RecommendLiveAdapter$FocusItemViewHolder_ViewBinding implements Unbinder {
    private RecommendLiveAdapter.FocusItemViewHolder target;

    public RecommendLiveAdapter$FocusItemViewHolder_ViewBinding(RecommendLiveAdapter.FocusItemViewHolder target, View source) {
        this.target = target;
        // The requested class is TravelMediaPlayer, so the view with this id in the focus row
        // layout must be that player type or the lookup fails.
        target.mTravelMediaPlayer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_foucs_media_player, "field 'mTravelMediaPlayer'", TravelMediaPlayer.class);
        target.mTitleTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_foucs_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mFoucusTitleRootLlt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recommend_live_foucs_root_llt, "field 'mFoucusTitleRootLlt'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RecommendLiveAdapter.FocusItemViewHolder focusItemViewHolder = this.target;
        if (focusItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        focusItemViewHolder.mTravelMediaPlayer = null;
        focusItemViewHolder.mTitleTxt = null;
        focusItemViewHolder.mFoucusTitleRootLlt = null;
    }
}
