/*
 * Binds one passenger row's views to its ViewHodler. The constructor looks up the name, ID and
 * arrow views by id and sends debounced taps on the delete icon to the holder's onClick. unbind
 * may run only once; it nulls those fields and detaches the click listener.
 */
package com.bralera.yyn.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelPassengerSelectView$ViewHodler_ViewBinding implements Unbinder {
  private TravelPassengerSelectView.ViewHodler target;

  @UiThread
  public TravelPassengerSelectView$ViewHodler_ViewBinding(TravelPassengerSelectView.ViewHodler target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the inflated row lacks that id or
    // the view there is of another type.
    target.userName = Utils.findRequiredViewAsType(source, R.id.list_airp_item_name_tv, "field 'userName'", TextView.class);
    target.identify = Utils.findRequiredViewAsType(source, R.id.list_airp_item_identify_tv, "field 'identify'", TextView.class);
    target.arrow = Utils.findRequiredView(source, R.id.list_airp_item_arrow_aciv, "field 'arrow'");
    // The delete icon is kept in a field so unbind can later detach its listener.
    this.deleteButton = Utils.findRequiredView(source, R.id.list_airp_item_delete_aciv, "method 'onClick'");
    deleteButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelPassengerSelectView.ViewHodler target = this.target;
    // A second unbind fails here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.identify = null;
    target.arrow = null;

    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }

  private View deleteButton;
}
