/*
 * Binding for EventLiveHeader: the constructor looks up each child id inside source and writes the
 * found view into the matching package-private field of the target, and unbind clears those fields
 * again. The quoted field names serve as the description in the exception thrown when a required
 * view cannot be found or cast.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class EventLiveHeader_ViewBinding implements Unbinder {
    private EventLiveHeader target;

    @UiThread
    public EventLiveHeader_ViewBinding(EventLiveHeader target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the given type, so the inflated layout must contain every one of these ids.
        target.mBroadcastTimeTxt = Utils.findRequiredViewAsType(source, R.id.view_event_live_header_broadcast_time_txt, "" +
                "field 'mBroadcastTimeTxt'", TextView.class);
        target.mLiveInfoTxt = Utils.findRequiredViewAsType(source, R.id.view_event_live_header_info_txt, "field " +
                "'mLiveInfoTxt'", TextView.class);
        target.mNoticeContainerLlt = Utils.findRequiredView(source, R.id.view_event_live_header_notice_container_llt,
                "field 'mNoticeContainerLlt'");
        target.mScanCountTxt = Utils.findRequiredViewAsType(source, R.id.view_event_live_header_scan_count_txt,
                "field 'mScanCountTxt'", TextView.class);
        target.mLiveTagTxt = Utils.findRequiredViewAsType(source, R.id.view_event_live_header_tag_txt, "field " +
                "'mLiveTagTxt'", TextView.class);
        target.mLiveTitleTxt = Utils.findRequiredViewAsType(source, R.id.view_event_live_header_title_txt, "field " +
                "'mLiveTitleTxt'", TextView.class);
        target.mOpenReminderBtn = Utils.findRequiredViewAsType(source, R.id.view_event_live_header_open_reminder_btn,
                "field 'mOpenReminderBtn'", Button.class);
        target.mDivider = Utils.findRequiredView(source, R.id.view_event_live_header_divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EventLiveHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so a second unbind fails at the
        // check above instead of clearing twice.
        this.target = null;

        target.mBroadcastTimeTxt = null;
        target.mLiveInfoTxt = null;
        target.mNoticeContainerLlt = null;
        target.mScanCountTxt = null;
        target.mLiveTagTxt = null;
        target.mLiveTitleTxt = null;
        target.mOpenReminderBtn = null;
        target.mDivider = null;
    }
}
