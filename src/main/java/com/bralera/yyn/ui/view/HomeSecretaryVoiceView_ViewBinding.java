/*
 * Binds the twenty view fields of HomeSecretaryVoiceView to the children found by id under a
 * source view, and sets them all back to null in unbind. findRequiredViewAsType finds each view
 * and casts it to the field's declared type. Fields declared as plain View use findRequiredView
 * with no cast. A missing id or a wrong type makes the lookup throw an exception naming the quoted
 * field, so the inflated layout must contain every listed id. The view's own null checks on the
 * animation and label fields are what keep resume, pause and setUserVisibleHint from failing once
 * unbind has run.
 */
package com.bralera.yyn.ui.view;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

public class HomeSecretaryVoiceView_ViewBinding implements Unbinder {
    /**
     * Holds the view being bound. It is null after unbind, and that is how a repeated unbind is
     * detected.
     */
    private HomeSecretaryVoiceView target;

    public HomeSecretaryVoiceView_ViewBinding(HomeSecretaryVoiceView target, View source) {
        this.target = target;

        target.mSecretaryHeadShare = Utils.findRequiredViewAsType(source, R.id.home_secretary_head_share, "field 'mSecretaryHeadShare'", ImageView.class);
        // The head side views, the split line and the other plain View fields need no cast.
        target.mSecretaryHeadRight = Utils.findRequiredView(source, R.id.home_secretary_head_right, "field 'mSecretaryHeadRight'");
        target.mSecretaryHeadTv = Utils.findRequiredViewAsType(source, R.id.home_secretary_head_tv, "field 'mSecretaryHeadTv'", TextView.class);
        target.mSecretaryIv = Utils.findRequiredViewAsType(source, R.id.home_secretary_iv, "field 'mSecretaryIv'", LottieAnimationView.class);
        target.mSecretaryHeadLeft = Utils.findRequiredView(source, R.id.home_secretary_head_left, "field 'mSecretaryHeadLeft'");
        target.mSecretaryVoiceIv = Utils.findRequiredViewAsType(source, R.id.home_secretary_voice_iv, "field 'mSecretaryVoiceIv'", AsyncImageView.class);
        target.mSecretaryVoiceCardview = Utils.findRequiredViewAsType(source, R.id.home_secretary_voice_cardview, "field 'mSecretaryVoiceCardview'", CardView.class);
        target.mSecretaryVoiceName = Utils.findRequiredViewAsType(source, R.id.home_secretary_voice_name, "field 'mSecretaryVoiceName'", TextView.class);
        target.mSecretaryVoiceDesc = Utils.findRequiredViewAsType(source, R.id.home_secretary_voice_desc, "field 'mSecretaryVoiceDesc'", TextView.class);
        target.mSecretaryVoicePlaySwitchLable = Utils.findRequiredViewAsType(source, R.id.home_secretary_voice_play_switch_lable, "field 'mSecretaryVoicePlaySwitchLable'", TextView.class);
        target.mSecretaryVoicePlaySeason = Utils.findRequiredViewAsType(source, R.id.home_secretary_voice_play_season, "field 'mSecretaryVoicePlaySeason'", TextView.class);
        target.mSecretaryVoicePlaySex = Utils.findRequiredViewAsType(source, R.id.home_secretary_voice_play_sex, "field 'mSecretaryVoicePlaySex'", TextView.class);
        target.mSecretaryVoiceSpliteLine = Utils.findRequiredView(source, R.id.home_secretary_voice_splite_line, "field 'mSecretaryVoiceSpliteLine'");
        target.mSecretaryVoiceMore = Utils.findRequiredViewAsType(source, R.id.home_secretary_voice_more, "field 'mSecretaryVoiceMore'", TextView.class);
        target.mSecretaryVoiceScenicMore = Utils.findRequiredViewAsType(source, R.id.home_secretary_voice_scenic_more, "field 'mSecretaryVoiceScenicMore'", TextView.class);
        // The play button is looked up as an AppCompatImageView because the view swaps its image
        // resource and enabled state.
        target.mGuideItemPlayIv = Utils.findRequiredViewAsType(source, R.id.audio_guide_item_play_iv, "field 'mGuideItemPlayIv'", AppCompatImageView.class);
        target.mGuideItemNameTv = Utils.findRequiredViewAsType(source, R.id.audio_guide_item_name_tv, "field 'mGuideItemNameTv'", TextView.class);
        target.mGuideItemAddressTv = Utils.findRequiredViewAsType(source, R.id.audio_guide_item_address_tv, "field 'mGuideItemAddressTv'", TextView.class);
        target.mGuideItemDurationTv = Utils.findRequiredViewAsType(source, R.id.audio_guide_item_duration_tv, "field 'mGuideItemDurationTv'", TextView.class);
        // The field is typed ConstraintLayout, so the id must resolve to a ConstraintLayout or the
        // cast throws.
        target.mmCardview = Utils.findRequiredViewAsType(source, R.id.scenic_detail_voice_cardview, "field 'mmCardview'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // The target field is cleared before the views are nulled. A second call then throws
        // "Bindings already cleared" instead of repeating the work.
        HomeSecretaryVoiceView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is released here. After this, any view method that uses a field
        // without a null check would reach null.
        target.mSecretaryHeadShare = null;
        target.mSecretaryHeadRight = null;
        target.mSecretaryHeadTv = null;
        target.mSecretaryIv = null;
        target.mSecretaryHeadLeft = null;
        target.mSecretaryVoiceIv = null;
        target.mSecretaryVoiceCardview = null;
        target.mSecretaryVoiceName = null;
        target.mSecretaryVoiceDesc = null;
        target.mSecretaryVoicePlaySwitchLable = null;
        target.mSecretaryVoicePlaySeason = null;
        target.mSecretaryVoicePlaySex = null;
        target.mSecretaryVoiceSpliteLine = null;
        target.mSecretaryVoiceMore = null;
        target.mSecretaryVoiceScenicMore = null;
        target.mGuideItemPlayIv = null;
        target.mGuideItemNameTv = null;
        target.mGuideItemAddressTv = null;
        target.mGuideItemDurationTv = null;
        target.mmCardview = null;
    }
}
