/*
 * Looks up each view the district detail activity uses in a given root and stores it in the
 * matching activity field, then clears those fields again on unbind.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.DistrictDetailHeaderView;
import com.bralera.yyn.ui.view.FunctionModuleLongItemView;
import com.bralera.yyn.ui.view.FunctionModuleVideoImageView;
import com.bralera.yyn.ui.view.FunctionModuleView;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.PictureTitleBar;
import com.bralera.yyn.ui.view.TitleBar;

public class DistrictCardDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, which is how a second unbind
     * is detected.
     */
    private DistrictCardDetailActivity target;

    /**
     * Each lookup requires the id to exist in the source layout, and the typed lookups also
     * require the view class. A missing or mismatched view throws with the quoted field name in
     * its message, so a renamed layout id must be changed here too. Both dividers are fetched as
     * plain Views.
     */
    @UiThread
    public DistrictCardDetailActivity_ViewBinding(DistrictCardDetailActivity target, View source) {
        this.target = target;

        target.mActivityDistrictDetailHeader = Utils.findRequiredViewAsType(source, R.id.activity_district_detail_header, "field 'mActivityDistrictDetailHeader'", DistrictDetailHeaderView.class);
        target.mActivityDistrictCardDetailVideoImg = Utils.findRequiredViewAsType(source, R.id.activity_district_card_detail_video_img, "field 'mActivityDistrictCardDetailVideoImg'", FunctionModuleVideoImageView.class);
        target.mActivityDistrictCardDetailScenic = Utils.findRequiredViewAsType(source, R.id.activity_district_card_detail_scenic, "field 'mActivityDistrictCardDetailScenic'", FunctionModuleView.class);
        target.mActivityDistrictCardDetailTravelNotesDivider = Utils.findRequiredView(source, R.id.activity_district_card_detail_travel_notes_divider, "field 'mActivityDistrictCardDetailTravelNotesDivider'");
        target.mActivityDistrictCardDetailTravelNotes = Utils.findRequiredViewAsType(source, R.id.activity_district_card_detail_travel_notes, "field 'mActivityDistrictCardDetailTravelNotes'", FunctionModuleLongItemView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_district_detail_scroll_view, "field 'mNestedScrollView'", HeadZoomNestedScrollView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_district_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mPictureTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_district_card_detail_title_bar, "field 'mPictureTitleBar'", PictureTitleBar.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_district_card_detail_title_bar_holder, "field 'mTitleBar'", TitleBar.class);
        target.mActivityDistrictCardDetailVideoImgDivider = Utils.findRequiredView(source, R.id.activity_district_card_detail_video_img_divider, "field 'mActivityDistrictCardDetailVideoImgDivider'");
    }

    /**
     * May run once: the target reference is cleared first, and a repeat call throws
     * IllegalStateException. Afterwards each bound field on the activity is null, so code that
     * runs later must not dereference them.
     */
    @Override
    @CallSuper
    public void unbind() {
        DistrictCardDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityDistrictDetailHeader = null;
        target.mActivityDistrictCardDetailVideoImg = null;
        target.mActivityDistrictCardDetailScenic = null;
        target.mActivityDistrictCardDetailTravelNotesDivider = null;
        target.mActivityDistrictCardDetailTravelNotes = null;
        target.mNestedScrollView = null;
        target.mLoadingView = null;
        target.mPictureTitleBar = null;
        target.mTitleBar = null;
        target.mActivityDistrictCardDetailVideoImgDivider = null;
    }
}
