/*
 * Finds each bound view of the city card in source, cast to its field type, and assigns it to
 * HomeSecretaryCityCardView; unbind nulls the same nine fields and refuses to run twice.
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

public class HomeSecretaryCityCardView_ViewBinding implements Unbinder {
    private HomeSecretaryCityCardView target;

    public HomeSecretaryCityCardView_ViewBinding(HomeSecretaryCityCardView target, View source) {
        this.target = target;

        // Every lookup here is required: a missing id or a wrong view class throws
        // IllegalStateException with the quoted field name, so the layout must hold all nine ids.
        target.mHeadShare = Utils.findRequiredViewAsType(source, R.id.home_secretary_head_share, "field 'mHeadShare'", ImageView.class);
        target.mSecretaryIv = Utils.findRequiredViewAsType(source, R.id.home_secretary_iv, "field 'mSecretaryIv'", LottieAnimationView.class);
        target.mCityCardIv = Utils.findRequiredViewAsType(source, R.id.home_secretary_city_card_iv, "field 'mCityCardIv'", AsyncImageView.class);
        target.mCityCardName = Utils.findRequiredViewAsType(source, R.id.home_secretary_city_card_name, "field 'mCityCardName'", TextView.class);
        target.mCityCardDesc = Utils.findRequiredViewAsType(source, R.id.home_secretary_city_card_desc, "field 'mCityCardDesc'", TextView.class);
        target.mCityCardScenicMore = Utils.findRequiredViewAsType(source, R.id.home_secretary_city_card_scenic_more, "field 'mCityCardScenicMore'", TextView.class);
        target.mCityCardContent = Utils.findRequiredViewAsType(source, R.id.home_secretary_city_card_content, "field 'mCityCardContent'", ConstraintLayout.class);
        target.mSecretaryHeadTv = Utils.findRequiredViewAsType(source, R.id.home_secretary_head_tv, "field 'mSecretaryHeadTv'", TextView.class);
        // A plain View field needs no cast, so the untyped lookup is used.
        target.homeSecretaryCityCardSpliteLine = Utils.findRequiredView(source, R.id.home_secretary_city_card_splite_line, "field 'homeSecretaryCityCardSpliteLine'");
    }

    @Override
    public void unbind() {
        HomeSecretaryCityCardView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind hits the check above and throws.
        this.target = null;

        target.mHeadShare = null;
        // Once this is null, the card's null checks turn later play or pause calls into no-ops.
        target.mSecretaryIv = null;
        target.mCityCardIv = null;
        target.mCityCardName = null;
        target.mCityCardDesc = null;
        target.mCityCardScenicMore = null;
        target.mCityCardContent = null;
        target.mSecretaryHeadTv = null;
        target.homeSecretaryCityCardSpliteLine = null;
    }
}
