/*
 * Binds the views of one selectable-passenger row to the holder's fields and wires two views, the
 * row root and the delete icon, to the holder's onClick. Each click goes through a
 * DebouncingOnClickListener before reaching the holder. rootView and deleteView are kept so unbind
 * can detach those listeners after clearing the fields.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class AirPassengerSelectView$ViewHodler_ViewBinding implements Unbinder {
  private AirPassengerSelectView.ViewHodler target;

  private View rootView;

  private View deleteView;

  @UiThread
  public AirPassengerSelectView$ViewHodler_ViewBinding(final AirPassengerSelectView.ViewHodler target,
      View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.list_airp_item_name_tv, "field 'userName'", TextView.class);
    target.identify = Utils.findRequiredViewAsType(source, R.id.list_airp_item_identify_tv, "field 'identify'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.list_airp_item_error_tv, "field 'error'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.list_airp_item_num_tv, "field 'tvNum'", TextView.class);
    target.vwLine = Utils.findRequiredView(source, R.id.vw_line, "field 'vwLine'");
    View view;
    view = Utils.findRequiredView(source, R.id.list_airp_item_root_rl, "method 'onClick'");
    rootView = view;
    // Both listeners call the same holder method, which tells root and delete clicks apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_airp_item_delete_aciv, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirPassengerSelectView.ViewHodler target = this.target;
    // target is nulled below, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.identify = null;
    target.error = null;
    target.tvNum = null;
    target.vwLine = null;

    // Detaching the listeners stops clicks from reaching a holder whose view fields are now null.
    rootView.setOnClickListener(null);
    rootView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
