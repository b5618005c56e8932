/*
 * Connects LiveSharePostcardDialog to its layout: each field is looked up by id, and four buttons
 * are routed to the dialog's onClick. The clickable views are kept in fields so unbind can detach
 * their listeners, and unbind then clears the dialog's view fields. unbind works once, and a
 * second call throws because target is already null.
 */
package com.bralera.yyn.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class LiveSharePostcardDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private LiveSharePostcardDialog target;

    /**
     * The listener views are held only so that unbind can remove their click listeners.
     */
    private View closeView;
    private View shareWxView;
    private View shareWxZoneView;
    private View saveView;

    @UiThread
    public LiveSharePostcardDialog_ViewBinding(final LiveSharePostcardDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is missing or the view has a different
        // type. The quoted text names the field in that error.
        target.mPostCardView = Utils.findRequiredViewAsType(source, R.id.activity_postcard_content_cl, "field 'mPostCardView'", ConstraintLayout.class);
        target.mPostCardIv = Utils.findRequiredViewAsType(source, R.id.activity_postcard_iv, "field 'mPostCardIv'", AsyncImageView.class);
        target.mTvPostCardOneSentence = Utils.findRequiredViewAsType(source, R.id.activity_postcard_one_sentence_tv, "field 'mTvPostCardOneSentence'", TextView.class);
        target.mActivityAccountHeadPotrait = Utils.findRequiredViewAsType(source, R.id.activity_postcard_head_iv, "field 'mActivityAccountHeadPotrait'", AsyncImageView.class);
        target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.activity_qrcode_iv, "field 'mQrCodeIv'", AsyncImageView.class);
        target.scenicNameTv = Utils.findRequiredViewAsType(source, R.id.activity_postcard_live_scenic_name_tv, "field 'scenicNameTv'", TextView.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.activity_postcard_tips_tv, "field 'tipsTv'", TextView.class);
        // The "method 'onClick'" text only labels the error raised if this button is missing.
        view = Utils.findRequiredView(source, R.id.activity_postcard_close_iv, "method 'onClick'");
        closeView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has processed
        // the previous one, so a double tap reaches onClick once.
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
        saveView = view;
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
        LiveSharePostcardDialog target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPostCardView = null;
        target.mPostCardIv = null;
        target.mTvPostCardOneSentence = null;
        target.mActivityAccountHeadPotrait = null;
        target.mQrCodeIv = null;
        target.scenicNameTv = null;
        target.tipsTv = null;


        // Removing the listeners releases the anonymous listeners that capture target, so the
        // views stop holding the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        shareWxView.setOnClickListener(null);
        shareWxView = null;
        shareWxZoneView.setOnClickListener(null);
        shareWxZoneView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
