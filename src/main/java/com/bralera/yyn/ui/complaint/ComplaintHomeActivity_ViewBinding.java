/*
 * Binds the complaint screen's title bar and its picture, phone and voice rows onto a
 * ComplaintHomeActivity's fields, and clears them again on unbind; ButterKnife.bind finds this
 * class by the target's class name.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class ComplaintHomeActivity_ViewBinding implements Unbinder {
    private ComplaintHomeActivity target;

    public ComplaintHomeActivity_ViewBinding(ComplaintHomeActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // from source or the view has another type, so a layout change fails here at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_home_complaint_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mPicRl = Utils.findRequiredViewAsType(source, R.id.complaint_ic_pic_rl, "field 'mPicRl'", RelativeLayout.class);
        target.mPhoneRl = Utils.findRequiredViewAsType(source, R.id.complaint_ic_phone_rl, "field 'mPhoneRl'", RelativeLayout.class);
        target.mVoiceRl = Utils.findRequiredViewAsType(source, R.id.complaint_ic_voice_rl, "field 'mVoiceRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ComplaintHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the check above and throw.
        this.target = null;

        target.mTitleBar = null;
        target.mPicRl = null;
        target.mPhoneRl = null;
        target.mVoiceRl = null;
    }
}
