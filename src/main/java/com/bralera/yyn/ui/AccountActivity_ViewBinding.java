/*
 * Connects AccountActivity's view fields and its four clickable rows to the layout, and undoes
 * that in unbind. Each click goes through a debouncing listener to onViewClicked, which switches
 * on the view id. Views are looked up by id in the source view, and a missing required view fails
 * with the quoted description.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TitleBar;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * The four click views are kept so unbind can remove the listeners it set.
   */
  private View viewHeadPotrait;

  private View viewNameItem;

  private View viewBindItem;

  private View viewPassengerItem;

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityAccountTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_account_title_bar, "field 'mActivityAccountTitleBar'", TitleBar.class);
    // The portrait is both a field and a click target. The view is found once, cast to
    // AsyncImageView for the field, and also given the listener.
    view = Utils.findRequiredView(source, R.id.activity_account_head_potrait, "field 'mActivityAccountHeadPotrait' and method 'onViewClicked'");
    target.mActivityAccountHeadPotrait = Utils.castView(view, R.id.activity_account_head_potrait, "field 'mActivityAccountHeadPotrait'", AsyncImageView.class);
    viewHeadPotrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name text is only a field; taps are handled by the name row bound next.
    target.mActivityAccountNameTxt = Utils.findRequiredViewAsType(source, R.id.activity_account_name_txt, "field 'mActivityAccountNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_account_name_item, "method 'onViewClicked'");
    viewNameItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_bind_item, "method 'onViewClicked'");
    viewBindItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_passenger_item, "method 'onViewClicked'");
    viewPassengerItem = view;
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
    AccountActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityAccountTitleBar = null;
    target.mActivityAccountHeadPotrait = null;
    target.mActivityAccountNameTxt = null;

    // Removing the listeners means the views no longer hold callbacks into the activity after
    // unbinding.
    viewHeadPotrait.setOnClickListener(null);
    viewHeadPotrait = null;
    viewNameItem.setOnClickListener(null);
    viewNameItem = null;
    viewBindItem.setOnClickListener(null);
    viewBindItem = null;
    viewPassengerItem.setOnClickListener(null);
    viewPassengerItem = null;
  }
}
