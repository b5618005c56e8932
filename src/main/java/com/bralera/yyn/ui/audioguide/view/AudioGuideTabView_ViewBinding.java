/*
 * Connects AudioGuideTabView's four view fields to children of a source view and sends clicks on
 * its title, description and arrow views to onViewClicked. The three clickable views are kept in
 * fields so that unbind can detach their listeners. unbind also nulls the target's fields and may
 * be called only once.
 */
package com.bralera.yyn.ui.audioguide.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class AudioGuideTabView_ViewBinding implements Unbinder {
    private AudioGuideTabView target;

    private View titleView;

    private View desTitleView;

    private View controlView;

    public AudioGuideTabView_ViewBinding(final AudioGuideTabView target, View source) {
        this.target = target;

        View view;
        // The findRequiredView calls throw an exception naming the field if the id is absent from
        // the source, so the layout must contain all four ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.audio_guide_tab_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.audio_guide_tab_title_tv, "field 'mTitleTv' and method 'onViewClicked'");
        target.mTitleTv = Utils.castView(view, R.id.audio_guide_tab_title_tv, "field 'mTitleTv'", TextView.class);
        titleView = view;
        // Each listener drops further clicks that arrive before the first has been handled. All
        // three pass on the clicked view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_guide_tab_des_title_tv, "field 'mDesTv' and method 'onViewClicked'");
        target.mDesTv = Utils.castView(view, R.id.audio_guide_tab_des_title_tv, "field 'mDesTv'", TextView.class);
        desTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_guide_tab_control_tv, "field 'mControlTv' and method 'onViewClicked'");
        target.mControlTv = Utils.castView(view, R.id.audio_guide_tab_control_tv, "field 'mControlTv'", ImageView.class);
        controlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is needed because the field is cleared before the rest of the cleanup.
        AudioGuideTabView target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleTv = null;
        target.mDesTv = null;
        target.mControlTv = null;

        titleView.setOnClickListener(null);
        titleView = null;
        desTitleView.setOnClickListener(null);
        desTitleView = null;
        controlView.setOnClickListener(null);
        controlView = null;
    }
}
