/*
 * Connects a LiveScenicRankView to its layout. The constructor looks up the two buttons, three
 * titles and three choice groups by id in the source hierarchy and assigns them to the target's
 * package-private fields. unbind sets them back to null and may run only once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveScenicRankView_ViewBinding implements Unbinder {
    /**
     * Null once unbound; the check at the start of unbind relies on this.
     */
    private LiveScenicRankView target;

    @UiThread
    public LiveScenicRankView_ViewBinding(LiveScenicRankView target, View source) {
        this.target = target;
        // Each typed lookup throws if the id is absent or the view has another class, so a
        // mismatched layout fails while the panel is being constructed.
        target.mCityTitleTxt = Utils.findRequiredViewAsType(source, R.id.view_live_condition_city_title, "field 'mCityTitleTxt'", TextView.class);
        target.mLiveCityMcv = Utils.findRequiredViewAsType(source, R.id.view_live_condition_city_content, "field 'mLiveCityMcv'", MultipleChoiceView.class);
        target.mScenicRankTilteTxt = Utils.findRequiredViewAsType(source, R.id.view_live_condition_scenic_rank_tile, "field 'mScenicRankTilteTxt'", TextView.class);
        target.mScenicRankMcv = Utils.findRequiredViewAsType(source, R.id.view_live_condition_scenic_rank_content, "field 'mScenicRankMcv'", MultipleChoiceView.class);
        target.mCategoryTilteTxt = Utils.findRequiredViewAsType(source, R.id.view_live_condition_scenic_category_tile, "field 'mCategoryTilteTxt'", TextView.class);
        target.mCategoryMcv = Utils.findRequiredViewAsType(source, R.id.view_live_condition_scenic_category_content, "field 'mCategoryMcv'", MultipleChoiceView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.view_live_condition_confirm, "field 'mConfirmBtn'", Button.class);
        target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.view_live_condition_reset, "field 'mResetBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveScenicRankView target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } this.target = null;

         // After this, the panel's view fields are null, so its methods that use them must not be
         // called.
         target.mCityTitleTxt = null;
         target.mLiveCityMcv = null;
         target.mScenicRankTilteTxt = null;
         target.mScenicRankMcv = null;
         target.mCategoryTilteTxt = null;
         target.mCategoryMcv = null;
         target.mConfirmBtn = null;
         target.mResetBtn = null;
    }
}
