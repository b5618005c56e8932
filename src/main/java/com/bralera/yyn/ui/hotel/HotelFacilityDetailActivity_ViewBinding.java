/*
 * Binds nine views of the facility detail layout into the matching fields of a
 * HotelFacilityDetailActivity when ButterKnife.bind is called on it, and nulls them all in unbind.
 * The constructor stores the target so that unbind can reach it. unbind clears that reference
 * first, so a second call throws IllegalStateException instead of touching the activity again.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.ui.view.TitleBar;

public class HotelFacilityDetailActivity_ViewBinding implements Unbinder {
  private HotelFacilityDetailActivity target;

  @UiThread
  public HotelFacilityDetailActivity_ViewBinding(HotelFacilityDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if the id is absent from the layout or the view is
    // not of the given class, with the quoted field name in the message. The activity can then use
    // these fields without null checks.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_facility_detail_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mFacilityFakeRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_facility_detail_all_facility, "field 'mFacilityFakeRecyclerView'", FakeRecyclerView.class);
    target.mFirstDeivider = Utils.findRequiredViewAsType(source, R.id.activity_facility_detail_first_divider, "field 'mFirstDeivider'", ImageView.class);
    target.mOpenDateTxt = Utils.findRequiredViewAsType(source, R.id.activity_facility_detail_open_date, "field 'mOpenDateTxt'", TextView.class);
    target.mOpenTimeTxt = Utils.findRequiredViewAsType(source, R.id.activity_facility_detail_open_time, "field 'mOpenTimeTxt'", TextView.class);
    target.mDecrationLabelTxt = Utils.findRequiredViewAsType(source, R.id.activity_facility_detail_decration_label, "field 'mDecrationLabelTxt'", TextView.class);
    target.mDecrationTimeTxt = Utils.findRequiredViewAsType(source, R.id.activity_facility_detail_decration_time, "field 'mDecrationTimeTxt'", TextView.class);
    target.mRoomCountTxt = Utils.findRequiredViewAsType(source, R.id.activity_facility_detail_room_count, "field 'mRoomCountTxt'", TextView.class);
    target.mDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.activity_facility_detail_decription_content, "field 'mDescriptionTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelFacilityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields marks this binder as spent, which is the
    // condition the null check above tests.
    this.target = null;

    target.mTitleBar = null;
    target.mFacilityFakeRecyclerView = null;
    target.mFirstDeivider = null;
    target.mOpenDateTxt = null;
    target.mOpenTimeTxt = null;
    target.mDecrationLabelTxt = null;
    target.mDecrationTimeTxt = null;
    target.mRoomCountTxt = null;
    target.mDescriptionTxt = null;
  }
}
