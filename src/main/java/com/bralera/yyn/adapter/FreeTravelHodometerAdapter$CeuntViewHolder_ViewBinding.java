/*
 * Connects a CeuntViewHolder's view fields to the views of its row layout by resource id, and
 * releases them again on unbind. The constructor fills all seven fields from the inflated row.
 * unbind clears the same seven fields and works only once per binding object; a second call
 * throws.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FreeTravelHodometerAdapter$CeuntViewHolder_ViewBinding implements Unbinder {
  private FreeTravelHodometerAdapter.CeuntViewHolder target;

  /**
   * Runs when the holder calls ButterKnife.bind, so the fields are set before the adapter binds
   * any data into them.
   */
  @UiThread
  public FreeTravelHodometerAdapter$CeuntViewHolder_ViewBinding(FreeTravelHodometerAdapter.CeuntViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, so a layout change fails at bind time; the quoted string names the field in that
    // error.
    target.imageHodometerRemove_Container = Utils.findRequiredViewAsType(source, R.id.image_hodometer_remove_container, "field 'imageHodometerRemove_Container'", FrameLayout.class);
    target.imageHodometerRemove = Utils.findRequiredViewAsType(source, R.id.image_hodometer_remove, "field 'imageHodometerRemove'", AppCompatImageView.class);
    target.textviewHodometerCity = Utils.findRequiredViewAsType(source, R.id.textview_hodometer_city, "field 'textviewHodometerCity'", TextView.class);
    target.textviewHodometerDays = Utils.findRequiredViewAsType(source, R.id.textview_hodometer_days, "field 'textviewHodometerDays'", TextView.class);
    target.textviewHodometerTimeStart = Utils.findRequiredViewAsType(source, R.id.textview_hodometer_time_start, "field 'textviewHodometerTimeStart'", TextView.class);
    target.textviewHodometerTimeEnd = Utils.findRequiredViewAsType(source, R.id.textview_hodometer_time_end, "field 'textviewHodometerTimeEnd'", TextView.class);
    target.framelayoutDrag = Utils.findRequiredViewAsType(source, R.id.framelayout_drag, "field 'framelayoutDrag'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a repeated call
    // meets the null check and throws instead of clearing twice.
    FreeTravelHodometerAdapter.CeuntViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be freed even while the holder object
    // itself is still referenced.
    target.imageHodometerRemove_Container = null;
    target.imageHodometerRemove = null;
    target.textviewHodometerCity = null;
    target.textviewHodometerDays = null;
    target.textviewHodometerTimeStart = null;
    target.textviewHodometerTimeEnd = null;
    target.framelayoutDrag = null;
  }
}
