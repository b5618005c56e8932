/*
 * Binds the complaint entrance screen's views to the fields of ComplaintEntranceActivity and
 * routes five tappable views to its onViewClicked method. The constructor finds each view by id in
 * the given root and casts it to the field's type. For the background, the three option icons and
 * the close icon, it also attaches a debouncing click listener and keeps the view in a private
 * field here. unbind, allowed once, nulls the activity's fields and removes each listener through
 * those private fields.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class ComplaintEntranceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value means the binding was already
     * released.
     */
    private ComplaintEntranceActivity target;

    @UiThread
    public ComplaintEntranceActivity_ViewBinding(ComplaintEntranceActivity target, View source) {
        this.target = target;

        // Tapping the full-screen background closes the screen, because onViewClicked treats its
        // id the same as the close icon's.
        View view = Utils.findRequiredView(source, R.id.complaint_entrance_bg_iv, "field 'mBackgroundIv' and method 'onViewClicked'");
        target.mBackgroundIv = Utils.castView(view, R.id.complaint_entrance_bg_iv, "field 'mBackgroundIv'", AsyncImageView.class);
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The listener passes the tapped view along so onViewClicked can switch on its id; the
            // debouncing base ignores a second tap that arrives before clicks are re-enabled on
            // the main thread.
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        view = Utils.findRequiredView(source, R.id.complaint_entrance_picture_iv, "field 'mPictureIv' and method 'onViewClicked'");
        target.mPictureIv = Utils.castView(view, R.id.complaint_entrance_picture_iv, "field 'mPictureIv'", AppCompatImageView.class);
        pictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        view = Utils.findRequiredView(source, R.id.complaint_entrance_phone_iv, "field 'mPhoneIv' and method 'onViewClicked'");
        target.mPhoneIv = Utils.castView(view, R.id.complaint_entrance_phone_iv, "field 'mPhoneIv'", AppCompatImageView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        view = Utils.findRequiredView(source, R.id.complaint_entrance_voice_iv, "field 'mVoiceIv' and method 'onViewClicked'");
        target.mVoiceIv = Utils.castView(view, R.id.complaint_entrance_voice_iv, "field 'mVoiceIv'", AppCompatImageView.class);
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        view = Utils.findRequiredView(source, R.id.complaint_entrance_close_iv, "field 'mClose' and method 'onViewClicked'");
        target.mClose = Utils.castView(view, R.id.complaint_entrance_close_iv, "field 'mClose'", AppCompatImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedId) {
                target.onViewClicked(clickedId);
            }
        });
        // The three labels are bound as fields only; the activity hides and shows them, but taps
        // on them reach no handler here.
        target.mPictureTv = Utils.findRequiredViewAsType(source, R.id.complaint_entrance_picture_tv, "field 'mPictureTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.complaint_entrance_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mVoiceTv = Utils.findRequiredViewAsType(source, R.id.complaint_entrance_voice_tv, "field 'mVoiceTv'", TextView.class);
    }

    /**
     * closeView and the four view fields below are the listener holders cleared in unbind; their
     * placement after the constructor has no effect on initialisation.
     */
    private View closeView;

    @CallSuper
    @Override
    public void unbind() {
        // Target is nulled first, so a repeated unbind throws instead of running the clearing a
        // second time.
        ComplaintEntranceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackgroundIv = null;
        target.mPictureIv = null;
        target.mPhoneIv = null;
        target.mVoiceIv = null;
        target.mClose = null;
        target.mPictureTv = null;
        target.mPhoneTv = null;
        target.mVoiceTv = null;
        // Removing the listeners matters because each anonymous listener captures target and would
        // keep the activity reachable from the views.
        this.backgroundView.setOnClickListener(null);
        this.backgroundView = null;
        this.pictureView.setOnClickListener(null);
        this.pictureView = null;
        this.phoneView.setOnClickListener(null);
        this.phoneView = null;
        this.voiceView.setOnClickListener(null);
        this.voiceView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;

    }

    private View backgroundView;
    private View pictureView;
    private View phoneView;
    private View voiceView;
}
