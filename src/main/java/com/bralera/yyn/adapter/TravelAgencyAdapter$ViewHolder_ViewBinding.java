/*
 * Binds the travel agency row's logo, name and score views into its holder, and clears them again
 * on unbind. ButterKnife.bind finds this class from the holder's binary class name plus the
 * _ViewBinding suffix.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class TravelAgencyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TravelAgencyAdapter.ViewHolder target;

    @UiThread
    public TravelAgencyAdapter$ViewHolder_ViewBinding(TravelAgencyAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the quoted field if the row layout lacks the
        // id or holds a view of another class.
        target.imgIv = Utils.findRequiredViewAsType(source, R.id.list_travel_agency_aiv, "field 'imgIv'",
                AsyncImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.list_travel_agency_title_tv, "field 'titleTv'",
                TextView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.list_travel_agency_score_tv, "field 'scoreTv'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelAgencyAdapter.ViewHolder target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgIv = null;
        target.titleTv = null;
        target.scoreTv = null;
    }
}
