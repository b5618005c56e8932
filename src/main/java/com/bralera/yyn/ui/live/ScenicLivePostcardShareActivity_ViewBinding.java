/*
 * Binds each view field of ScenicLivePostcardShareActivity to its view in the inflated layout and
 * clears those references again on unbind. The constructor looks each id up under source and casts
 * it to the field's type. It throws when a view is missing or has the wrong type, so the thirteen
 * fields are either all set or binding fails. unbind nulls the same fields and may run only once.
 */
package com.bralera.yyn.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TitleBar;

@SuppressWarnings("all")
public class ScenicLivePostcardShareActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; its being null afterwards is how a second unbind
     * is detected.
     */
    private ScenicLivePostcardShareActivity target;

    @UiThread
    public ScenicLivePostcardShareActivity_ViewBinding(ScenicLivePostcardShareActivity target, View source) {
        this.target = target;
        // Each description string names its field, so an error from a missing or mistyped view
        // identifies which one failed.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.sceic_live_poastcard_title, "field 'titleBar'",
                TitleBar.class);
        // mPostCardView is the cl_body view, the same one whose top margin yynConstraints changes
        // in the activity.
        target.mPostCardView = Utils.findRequiredViewAsType(source, R.id.cl_body, "field 'mPostCardView'",
                ConstraintLayout.class);
        target.mPostCardIv = Utils.findRequiredViewAsType(source, R.id.activity_postcard_iv, "field 'mPostCardIv'",
                AsyncImageView.class);
        target.mTvPostCardOneSentence = Utils.findRequiredViewAsType(source, R.id.activity_postcard_one_sentence_tv,
                "field 'mTvPostCardOneSentence'", TextView.class);
        target.mActivityAccountHeadPotrait = Utils.findRequiredViewAsType(source, R.id.activity_postcard_head_iv,
                "field 'mActivityAccountHeadPotrait'", AsyncImageView.class);
        target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.activity_qrcode_iv, "field 'mQrCodeIv'",
                AsyncImageView.class);
        target.scenicNameTv = Utils.findRequiredViewAsType(source, R.id.activity_postcard_live_scenic_name_tv,
                "field 'scenicNameTv'", TextView.class);
        target.activity_postcard_live_tag_iv = Utils.findRequiredViewAsType(source, R.id.activity_postcard_live_tag_iv,
                "field 'activity_postcard_live_tag_iv'", ImageView.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.activity_postcard_tips_tv, "field 'tipsTv'",
                TextView.class);
        target.radioGroupShareWay = Utils.findRequiredViewAsType(source, R.id.radio_group_share_way, "field 'radioGroupShareWay'",
                RadioGroup.class);
        target.group_bottom_view = Utils.findRequiredViewAsType(source, R.id.group_bottom_view, "field 'group_bottom_view'",
                Group.class);
        target.tv_title_bar_right_op = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right_op, "field 'tv_title_bar_right_op'", TextView.class);
        // root_view is bound to activity_postcard_scroll_sv, the ConstraintLayout that both
        // ConstraintSets are cloned from and applied to.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.activity_postcard_scroll_sv, "field 'root_view'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling this.target first makes unbind one-shot: a repeat call
        // finds null and throws.
        ScenicLivePostcardShareActivity target = this.target;
        if (target != null) {
            this.target = null;
            // Clearing every field drops the activity's references to the view tree; the activity
            // must not use these fields afterwards.
            target.titleBar = null;
            target.mPostCardView = null;
            target.mPostCardIv = null;
            target.mTvPostCardOneSentence = null;
            target.mActivityAccountHeadPotrait = null;
            target.mQrCodeIv = null;
            target.scenicNameTv = null;
            target.activity_postcard_live_tag_iv = null;
            target.tipsTv = null;
            target.radioGroupShareWay = null;
            target.group_bottom_view = null;
            target.tv_title_bar_right_op = null;
            target.root_view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
