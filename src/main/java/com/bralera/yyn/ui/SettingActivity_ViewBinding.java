/*
 * Connects `SettingActivity`'s three view fields and six clickable items to its layout. Each item
 * gets a DebouncingOnClickListener that sends the click to onViewClicked, and onViewClicked then
 * tells the items apart by view id. The clickable views are also kept in fields so unbind can
 * remove their listeners.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.SlideSwitch;
import com.bralera.yyn.ui.view.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View exitView;

  private View pushItemView;

  private View cacheClearItemView;

  private View aboutItemView;

  private View debugItemView;

  private View logoutItemView;

  /**
   * Fails if any required view is missing, so every id used here must exist in the layout given.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mActivitySettingPushSetting = Utils.findRequiredViewAsType(source, R.id.activity_setting_push_setting, "field 'mActivitySettingPushSetting'", SlideSwitch.class);
    target.mActivitySettingTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_setting_title_bar, "field 'mActivitySettingTitleBar'", TitleBar.class);
    // The exit button is both a bound field and a click target, so it is first found as a plain
    // View and then cast to Button.
    view = Utils.findRequiredView(source, R.id.activity_setting_exit, "field 'mActivitySettingExit' and method 'onViewClicked'");
    target.mActivitySettingExit = Utils.castView(view, R.id.activity_setting_exit, "field 'mActivitySettingExit'", Button.class);
    exitView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so a double
    // tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_push_item, "method 'onViewClicked'");
    pushItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_cache_clear_item, "method 'onViewClicked'");
    cacheClearItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_about_item, "method 'onViewClicked'");
    aboutItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_debug_item, "method 'onViewClicked'");
    debugItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_logout_item, "method 'onViewClicked'");
    logoutItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can be called only once: a second call throws because `target` is already null. It clears the
   * fields and removes each click listener so the views no longer hold a reference back to the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivitySettingPushSetting = null;
    target.mActivitySettingTitleBar = null;
    target.mActivitySettingExit = null;

    exitView.setOnClickListener(null);
    exitView = null;
    pushItemView.setOnClickListener(null);
    pushItemView = null;
    cacheClearItemView.setOnClickListener(null);
    cacheClearItemView = null;
    aboutItemView.setOnClickListener(null);
    aboutItemView = null;
    debugItemView.setOnClickListener(null);
    debugItemView = null;
    logoutItemView.setOnClickListener(null);
    logoutItemView = null;
  }
}
