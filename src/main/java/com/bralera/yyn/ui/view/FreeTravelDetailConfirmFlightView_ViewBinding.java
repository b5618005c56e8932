/*
 * Connects the fields of a FreeTravelDetailConfirmFlightView to the child views of an inflated
 * layout, and later disconnects them. The constructor looks up each of the ten views by resource
 * id and stores it in the target. unbind releases the target and nulls the same ten fields, and it
 * can succeed only once per binding object.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FreeTravelDetailConfirmFlightView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private FreeTravelDetailConfirmFlightView target;

  @UiThread
  public FreeTravelDetailConfirmFlightView_ViewBinding(FreeTravelDetailConfirmFlightView target,
      View source) {
    this.target = target;

    // Each lookup must find a view with this id and of the given class; the quoted string names
    // the field in the failure message when it does not. airline_icon is the only view looked up
    // as AsyncImageView rather than TextView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.airline_icon = Utils.findRequiredViewAsType(source, R.id.airline_icon, "field 'airline_icon'", AsyncImageView.class);
    target.flight_no = Utils.findRequiredViewAsType(source, R.id.flight_no, "field 'flight_no'", TextView.class);
    target.class_date = Utils.findRequiredViewAsType(source, R.id.class_date, "field 'class_date'", TextView.class);
    target.dept_date_time = Utils.findRequiredViewAsType(source, R.id.dept_date_time, "field 'dept_date_time'", TextView.class);
    target.dept_airport_name= Utils.findRequiredViewAsType(source, R.id.dept_airport_name, "field 'dept_airport_name'", TextView.class);
    target.arrv_date_time = Utils.findRequiredViewAsType(source, R.id.arrv_date_time, "field 'arrv_date_time'", TextView.class);
    target.arrv_airport_name= Utils.findRequiredViewAsType(source, R.id.arrv_airport_name, "field 'arrv_airport_name'", TextView.class);
    target.flight_time = Utils.findRequiredViewAsType(source, R.id.flight_time, "field 'flight_time'", TextView.class);
    target.dept_airport_stop = Utils.findRequiredViewAsType(source, R.id.dept_airport_stop, "field 'dept_airport_stop'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the target's views are released.
    FreeTravelDetailConfirmFlightView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping these references lets the views be collected once the layout is discarded, even if
    // the target object is still reachable.
    target.titleView = null;
    target.airline_icon = null;
    target.flight_no = null;
    target.class_date = null;
    target.dept_date_time = null;
    target.dept_airport_name = null;
    target.arrv_date_time = null;
    target.arrv_airport_name = null;
    target.flight_time = null;
    target.dept_airport_stop = null;
  }
}
