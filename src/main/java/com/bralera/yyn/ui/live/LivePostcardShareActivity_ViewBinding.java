/*
 * Connects LivePostcardShareActivity's view fields and click handling to its layout. The
 * constructor looks up each required view by id, assigns it to the activity, and wraps the
 * activity's onClick in debouncing listeners on four clickable views. It keeps those four views so
 * unbind can detach their listeners. unbind clears every assignment and may run only once per
 * binding.
 */
package com.bralera.yyn.ui.live;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class LivePostcardShareActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already cleared.
     */
    private LivePostcardShareActivity target;

    /**
     * These four views are held only so unbind can remove the click listeners that the constructor
     * installed.
     */
    private View closeView;
    private View shareWxZoneView;
    private View shareWxView;
    private View shareSaveView;

    @UiThread
    public LivePostcardShareActivity_ViewBinding(final LivePostcardShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error quoting the field description when the id is
        // missing from the layout or the view has another type. The layout and the field types
        // must therefore stay in step.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_postcard_scroll_sv, "field 'mScrollView'", ScrollView.class);
        target.mPostCardView = Utils.findRequiredViewAsType(source, R.id.activity_postcard_content_cl, "field 'mPostCardView'", ConstraintLayout.class);
        target.mPostCardIv = Utils.findRequiredViewAsType(source, R.id.activity_postcard_iv, "field 'mPostCardIv'", AsyncImageView.class);
        target.mTvPostCardOneSentence = Utils.findRequiredViewAsType(source, R.id.activity_postcard_one_sentence_tv, "field 'mTvPostCardOneSentence'", TextView.class);
        target.mActivityAccountHeadPotrait = Utils.findRequiredViewAsType(source, R.id.activity_postcard_head_iv, "field 'mActivityAccountHeadPotrait'", AsyncImageView.class);
        target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.activity_qrcode_iv, "field 'mQrCodeIv'", AsyncImageView.class);
        target.scenicNameTv = Utils.findRequiredViewAsType(source, R.id.activity_postcard_live_scenic_name_tv, "field 'scenicNameTv'", TextView.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.activity_postcard_tips_tv, "field 'tipsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_postcard_close_iv, "method 'onClick'");
        closeView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
        // doClick, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_postcard_share_wx_ll, "method 'onClick'");
        shareWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_postcard_share_wx_zone_ll, "method 'onClick'");
        shareWxZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_postcard_share_save_ll, "method 'onClick'");
        shareSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePostcardShareActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the layout's views.
        target.mScrollView = null;
        target.mPostCardView = null;
        target.mPostCardIv = null;
        target.mTvPostCardOneSentence = null;
        target.mActivityAccountHeadPotrait = null;
        target.mQrCodeIv = null;
        target.scenicNameTv = null;
        target.tipsTv = null;

        // Each listener is removed while the view reference is still held, because once the
        // reference is nulled the view can no longer be reached to detach it.
        closeView.setOnClickListener(null);
        closeView = null;
        shareWxView.setOnClickListener(null);
        shareWxView = null;
        shareWxZoneView.setOnClickListener(null);
        shareWxZoneView = null;
        shareSaveView.setOnClickListener(null);
        shareSaveView = null;
    }
}
