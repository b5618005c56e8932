/*
 * Binds the eleven view fields of HomeSecretaryTripView to the children found by id under a source
 * view, and clears them again in unbind. Each lookup goes through ButterKnife's Utils.
 * findRequiredViewAsType also casts the view to the field's type. A missing id or a wrong type
 * makes the lookup throw with the quoted field description, so the inflated layout must contain
 * every id.
 */
package com.bralera.yyn.ui.view;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;

public class HomeSecretaryTripView_ViewBinding implements Unbinder {
    /**
     * Holds the view whose fields were filled. It becomes null once unbind has run.
     */
    private HomeSecretaryTripView target;

    public HomeSecretaryTripView_ViewBinding(HomeSecretaryTripView target, View source) {
        this.target = target;

        target.mHeadShare = Utils.findRequiredViewAsType(source, R.id.home_secretary_head_share, "field 'mHeadShare'", ImageView.class);
        target.mTripCity = Utils.findRequiredViewAsType(source, R.id.home_secretary_trip_city, "field 'mTripCity'", TextView.class);
        target.mTripWeatherIv = Utils.findRequiredViewAsType(source, R.id.home_secretary_trip_weather_iv, "field 'mTripWeatherIv'", AsyncImageView.class);
        target.mTripWeather = Utils.findRequiredViewAsType(source, R.id.home_secretray_trip_weather, "field 'mTripWeather'", TextView.class);
        target.mTripRecycleView = Utils.findRequiredViewAsType(source, R.id.home_secretary_trip_rv, "field 'mTripRecycleView'", RecyclerView.class);
        target.mSecretaryTripAll = Utils.findRequiredViewAsType(source, R.id.home_secretary_trip_all, "field 'mSecretaryTripAll'", TextView.class);
        target.mSecretaryIv = Utils.findRequiredViewAsType(source, R.id.home_secretary_iv, "field 'mSecretaryIv'", LottieAnimationView.class);
        // The field is a plain View, so the lookup needs no cast.
        target.homeSecretarySpliteLine = Utils.findRequiredView(source, R.id.home_secretary_splite_line, "field 'homeSecretarySpliteLine'");
        target.mSecretaryHeadTv = Utils.findRequiredViewAsType(source, R.id.home_secretary_head_tv, "field 'mSecretaryHeadTv'", TextView.class);
        target.mSecretaryTripDate = Utils.findRequiredViewAsType(source, R.id.home_secretary_trip_date, "field 'mSecretaryTripDate'", TextView.class);
        target.homeSecretaryLiveContent = Utils.findRequiredViewAsType(source, R.id.home_secretary_trip_content, "field 'homeSecretaryLiveContent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else. A second
        // unbind then throws "Bindings already cleared" instead of running again.
        HomeSecretaryTripView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, view methods that null-check mSecretaryIv still run without
        // error. Code that uses the other fields would reach null.
        target.mHeadShare = null;
        target.mTripCity = null;
        target.mTripWeatherIv = null;
        target.mTripWeather = null;
        target.mTripRecycleView = null;
        target.mSecretaryTripAll = null;
        target.mSecretaryIv = null;
        target.homeSecretarySpliteLine = null;
        target.mSecretaryHeadTv = null;
        target.mSecretaryTripDate = null;
        target.homeSecretaryLiveContent = null;
    }
}
