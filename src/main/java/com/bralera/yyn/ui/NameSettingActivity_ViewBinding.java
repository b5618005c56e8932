/*
 * Looks up the title bar and the clearable text input by id in the given source view and assigns
 * them to the matching fields of NameSettingActivity. unbind later clears those fields.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.TitleBar;

public class NameSettingActivity_ViewBinding implements Unbinder {
  private NameSettingActivity target;

  @UiThread
  public NameSettingActivity_ViewBinding(NameSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.mActivityNameSettingTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_name_setting_title_bar, "field 'mActivityNameSettingTitleBar'", TitleBar.class);
    target.mActivityNameSettingInput = Utils.findRequiredViewAsType(source, R.id.activity_name_setting_input, "field 'mActivityNameSettingInput'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameSettingActivity target = this.target;
    // A binding can be cleared only once. target is nulled first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityNameSettingTitleBar = null;
    target.mActivityNameSettingInput = null;
  }
}
