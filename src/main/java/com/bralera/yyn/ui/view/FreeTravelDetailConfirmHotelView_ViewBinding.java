/*
 * Attaches and detaches the four text views of a FreeTravelDetailConfirmHotelView. The constructor
 * fills each field from the source view by id, and unbind nulls the target reference first and
 * then the four fields.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FreeTravelDetailConfirmHotelView_ViewBinding implements Unbinder {
  private FreeTravelDetailConfirmHotelView target;

  @UiThread
  public FreeTravelDetailConfirmHotelView_ViewBinding(FreeTravelDetailConfirmHotelView target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, and the failure reports the
    // quoted field name.
    target.title_line_1 = Utils.findRequiredViewAsType(source, R.id.title_line_1, "field 'title_line_1'", TextView.class);
    target.title_line_2 = Utils.findRequiredViewAsType(source, R.id.title_line_2, "field 'title_line_2'", TextView.class);
    target.content_line_1 = Utils.findRequiredViewAsType(source, R.id.content_line_1, "field 'content_line_1'", TextView.class);
    target.content_line_2 = Utils.findRequiredViewAsType(source, R.id.content_line_2, "field 'content_line_2'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTravelDetailConfirmHotelView target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title_line_1 = null;
    target.title_line_2 = null;
    target.content_line_1 = null;
    target.content_line_2 = null;
  }
}
