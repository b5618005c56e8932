/*
 * Connects AudioGuideActivity's fields and clicks to its layout. The constructor finds the title
 * bar, map view, loading view and location button in the source view and stores them on the
 * target, failing if any is missing or of the wrong type. It also sends clicks on the location
 * button and the change-language text to onViewClicked. unbind undoes this once, clearing the
 * target's fields and both listeners.
 */
package com.bralera.yyn.ui.audioguide;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class AudioGuideActivity_ViewBinding implements Unbinder {
    private AudioGuideActivity target;

    /**
     * Held so that unbind can remove the click listeners.
     */
    private View locationView;
    private View changeLanguageView;

    public AudioGuideActivity_ViewBinding(AudioGuideActivity target, View source) {
        this.target = target;

        target.mTitleBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_guide_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mMapView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_guide_mapview, "field 'mMapView'", MapView.class);
        target.mLoadingView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_guide_loading_view, "field 'mLoadingView'", LoadingView.class);
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.audio_guide_location, "field 'mLocation' and method 'onViewClicked'");
        target.mLocation = butterknife.internal.Utils.castView(view, R.id.audio_guide_location, "field 'mLocation'", RelativeLayout.class);
        locationView = view;
        // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        changeLanguageView = butterknife.internal.Utils.findRequiredView(source, R.id.audio_guide_change_langue_tv, "method 'onViewClicked'");
        changeLanguageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void  unbind() {
        AudioGuideActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMapView = null;
        target.mLoadingView = null;
        target.mLocation = null;

        locationView.setOnClickListener(null);
        locationView = null;
        changeLanguageView.setOnClickListener(null);
        changeLanguageView = null;
    }
}
