/*
 * Finds each of the live card's twelve bound views in source and stores it on
 * HomeSecretaryLiveView, cast to the field's type; unbind clears the same twelve fields and throws
 * if called a second time.
 */
package com.bralera.yyn.ui.view;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

public class HomeSecretaryLiveView_ViewBinding implements Unbinder {
    private HomeSecretaryLiveView target;

    public HomeSecretaryLiveView_ViewBinding(HomeSecretaryLiveView target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException with the quoted field name when the id
        // is missing or the view has another class, so the inflated layout must contain all twelve
        // ids.
        target.mSecretaryLiveIv = Utils.findRequiredViewAsType(source, R.id.home_secretary_live_iv, "field 'mSecretaryLiveIv'", AsyncImageView.class);
        target.mSecretaryLiveName = Utils.findRequiredViewAsType(source, R.id.home_secretary_live_name, "field 'mSecretaryLiveName'", TextView.class);
        target.mSecretaryLiveDesc = Utils.findRequiredViewAsType(source, R.id.home_secretary_live_desc, "field 'mSecretaryLiveDesc'", TextView.class);
        target.mSecretaryLiveNum = Utils.findRequiredViewAsType(source, R.id.home_secretary_live_num, "field 'mSecretaryLiveNum'", TextView.class);
        target.mSecretaryLiveFlag = Utils.findRequiredViewAsType(source, R.id.home_secretary_live_flag, "field 'mSecretaryLiveFlag'", TextView.class);
        target.mSecretaryHeadShare = Utils.findRequiredViewAsType(source, R.id.home_secretary_head_share, "field 'mSecretaryHeadShare'", ImageView.class);
        // Plain View fields such as the header sides and the split line use the untyped lookup,
        // which needs no cast.
        target.mSecretaryHeadRight = Utils.findRequiredView(source, R.id.home_secretary_head_right, "field 'mSecretaryHeadRight'");
        target.mSecretaryHeadTv = Utils.findRequiredViewAsType(source, R.id.home_secretary_head_tv, "field 'mSecretaryHeadTv'", TextView.class);
        target.mSecretaryHeadLeft = Utils.findRequiredView(source, R.id.home_secretary_head_left, "field 'mSecretaryHeadLeft'");
        target.mSecretaryLiveSpliteLine = Utils.findRequiredView(source, R.id.home_secretary_live_splite_line, "field 'mSecretaryLiveSpliteLine'");
        // This id is also used by the city card layout, but the lookup searches only within this
        // card's own source.
        target.meSecretaryIv = Utils.findRequiredViewAsType(source, R.id.home_secretary_iv, "field 'meSecretaryIv'", LottieAnimationView.class);
        target.mSecretaryLiveContent = Utils.findRequiredViewAsType(source, R.id.home_secretary_live_content, "field 'mSecretaryLiveContent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        HomeSecretaryLiveView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns a second unbind into an exception rather than a silent
        // repeat.
        this.target = null;

        target.mSecretaryLiveIv = null;
        target.mSecretaryLiveName = null;
        target.mSecretaryLiveDesc = null;
        target.mSecretaryLiveNum = null;
        target.mSecretaryLiveFlag = null;
        target.mSecretaryHeadShare = null;
        target.mSecretaryHeadRight = null;
        target.mSecretaryHeadTv = null;
        target.mSecretaryHeadLeft = null;
        target.mSecretaryLiveSpliteLine = null;
        // After this, the card's animation methods see null and do nothing.
        target.meSecretaryIv = null;
        target.mSecretaryLiveContent = null;
    }
}
