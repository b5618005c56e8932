/*
 * Connects the activity's view fields and click handling to its layout. The constructor finds each
 * required view by id, casts it to the field's type and, for the self-select icon, its layout and
 * the save button, sets a debouncing listener that forwards to onViewClicked. It keeps those three
 * views so unbind can detach their listeners; unbind then clears every field and may run only
 * once.
 */
package com.bralera.yyn.ui.travelline;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class TravelLinePassengerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the "already cleared" marker.
   */
  private TravelLinePassengerActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View selfSelectView;

  private View saveView;

  private View selfSelectLayoutView;

  @UiThread
  public TravelLinePassengerActivity_ViewBinding(final TravelLinePassengerActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or a listener alone.
    View view;
    // Throws if the id is missing from the layout or has another type; the quoted text names the
    // field in that error.
    target.mActivityPassengerTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_passenger_title_bar, "field 'mActivityPassengerTitleBar'", TitleBar.class);
    target.mActivityPassengerNameInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_name_input, "field 'mActivityPassengerNameInput'", ClearEditText.class);
    target.mActivityPassengerTelInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_tel_input, "field 'mActivityPassengerTelInput'", ClearEditText.class);
    target.mActivityPassengerTicketIdInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_ticket_id_input, "field 'mActivityPassengerTicketIdInput'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_passenger_ticket_self_select, "field 'mActivityPassengerTicketSelfSelect' and method 'onViewClicked'");
    target.mActivityPassengerTicketSelfSelect = Utils.castView(view, R.id.activity_passenger_ticket_self_select, "field 'mActivityPassengerTicketSelfSelect'", AppCompatImageView.class);
    selfSelectView = view;
    // ButterKnife's debouncing listener drops a second click delivered in the same main-thread
    // pass, so one quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_passenger_save, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.activity_passenger_save, "field 'saveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // This layout has no field, only a listener, and shares onViewClicked with the icon, so
    // tapping either one toggles the selection.
    view = Utils.findRequiredView(source, R.id.activity_passenger_ticket_self_select_layout, "method 'onViewClicked'");
    selfSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelLinePassengerActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityPassengerTitleBar = null;
    target.mActivityPassengerNameInput = null;
    target.mActivityPassengerTelInput = null;
    target.mActivityPassengerTicketIdInput = null;
    target.mActivityPassengerTicketSelfSelect = null;
    target.saveBtn = null;
    target.tvUserName = null;

    // Removing the listeners drops the views' references to the activity through target.
    selfSelectView.setOnClickListener(null);
    selfSelectView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    selfSelectLayoutView.setOnClickListener(null);
    selfSelectLayoutView = null;
  }
}
