/*
 * Wires a PassengerActivity to the views of its inflated layout: the constructor looks up each
 * required view by id, stores most of them into the activity's fields, and attaches click
 * listeners to five of them. All five listeners forward to the activity's single onViewClicked
 * method. unbind reverses this work and may run only once per binding. The activity's fields are
 * usable only between the constructor and unbind.
 */
package com.bralera.yyn.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class PassengerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind sets it to null, and that null is what
   * marks the binding as already cleared.
   */
  private PassengerActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners later, without
   * going through fields on the activity.
   */
  private View sexContainerView;

  private View certificateAddView;

  private View selfSelectView;

  /**
   * The save and birthday-container views exist only in these holders, because the activity has no
   * field for them.
   */
  private View saveView;

  private View birthdayContainerView;

  @UiThread
  public PassengerActivity_ViewBinding(final PassengerActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityPassengerTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_passenger_title_bar, "field 'mActivityPassengerTitleBar'", TitleBar.class);
    target.mActivityPassengerNameInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_name_input, "field 'mActivityPassengerNameInput'", ClearEditText.class);
    target.mActivityPassengerLastNameInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_last_name_input, "field 'mActivityPassengerLastNameInput'", ClearEditText.class);
    target.mActivityPassengerFirstNameInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_first_name_input, "field 'mActivityPassengerFirstNameInput'", ClearEditText.class);
    target.mActivityPassengerActivityPassengerBirthdayTxt = Utils.findRequiredViewAsType(source, R.id.activity_passenger_activity_passenger_birthday_txt, "field 'mActivityPassengerActivityPassengerBirthdayTxt'", TextView.class);
    // Lookup and cast are split here because this one view both fills a field and receives a
    // listener. The description string therefore names both the field and the method.
    view = Utils.findRequiredView(source, R.id.activity_passenger_sex_container, "field 'mActivityPassengerSexContainer' and method 'onViewClicked'");
    target.mActivityPassengerSexContainer = Utils.castView(view, R.id.activity_passenger_sex_container, "field 'mActivityPassengerSexContainer'", RelativeLayout.class);
    sexContainerView = view;
    // Every listener calls the same onViewClicked, so that method has to tell the clicks apart
    // from the view it receives. The debouncing listener drops a click that arrives before the
    // previous click's reset, so a quick double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mActivityPassengerSexTxt = Utils.findRequiredViewAsType(source, R.id.activity_passenger_sex_txt, "field 'mActivityPassengerSexTxt'", TextView.class);
    target.mActivityPassengerTelInput = Utils.findRequiredViewAsType(source, R.id.activity_passenger_tel_input, "field 'mActivityPassengerTelInput'", ClearEditText.class);
    target.mActivityPassengerDividerTypeTop = Utils.findRequiredViewAsType(source, R.id.activity_passenger_divider_type_top, "field 'mActivityPassengerDividerTypeTop'", ImageView.class);
    target.mActivityPassengerRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_passenger_recycler_view, "field 'mActivityPassengerRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_passenger_certificate_add, "field 'mActivityPassengerCertificateAdd' and method 'onViewClicked'");
    target.mActivityPassengerCertificateAdd = Utils.castView(view, R.id.activity_passenger_certificate_add, "field 'mActivityPassengerCertificateAdd'", ConstraintLayout.class);
    certificateAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mActivityPassengerDividerTypeBottom = Utils.findRequiredViewAsType(source, R.id.activity_passenger_divider_type_bottom, "field 'mActivityPassengerDividerTypeBottom'", ImageView.class);
    target.mActivityPassengerSelfSelectContainer = Utils.findRequiredViewAsType(source, R.id.activity_passenger_self_select_container, "field 'mActivityPassengerSelfSelectContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_passenger_self_select, "field 'mActivityPassengerSelfSelect' and method 'onViewClicked'");
    target.mActivityPassengerSelfSelect = Utils.castView(view, R.id.activity_passenger_self_select, "field 'mActivityPassengerSelfSelect'", AppCompatImageView.class);
    selfSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Save gets a listener but no field, so the description names only the method and no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.activity_passenger_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // As with save, the birthday container is clickable but never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.activity_passenger_birthday_container, "method 'onViewClicked'");
    birthdayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before any clearing. A second unbind call then sees null and
    // throws instead of clearing the views twice.
    PassengerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views. Code that reads these
    // fields after unbind will see null.
    target.mActivityPassengerTitleBar = null;
    target.mActivityPassengerNameInput = null;
    target.mActivityPassengerLastNameInput = null;
    target.mActivityPassengerFirstNameInput = null;
    target.mActivityPassengerActivityPassengerBirthdayTxt = null;
    target.mActivityPassengerSexContainer = null;
    target.mActivityPassengerSexTxt = null;
    target.mActivityPassengerTelInput = null;
    target.mActivityPassengerDividerTypeTop = null;
    target.mActivityPassengerRecyclerView = null;
    target.mActivityPassengerCertificateAdd = null;
    target.mActivityPassengerDividerTypeBottom = null;
    target.mActivityPassengerSelfSelectContainer = null;
    target.mActivityPassengerSelfSelect = null;

    // Each anonymous listener captures the target. Removing the listeners stops the views from
    // keeping the activity reachable through them, and nulling the holders then releases the views
    // themselves.
    sexContainerView.setOnClickListener(null);
    sexContainerView = null;
    certificateAddView.setOnClickListener(null);
    certificateAddView = null;
    selfSelectView.setOnClickListener(null);
    selfSelectView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    birthdayContainerView.setOnClickListener(null);
    birthdayContainerView = null;
  }
}
