/*
 * Connects a DialogListAdapter.ViewHolder to its row layout: name is found as a TextView and line
 * as a plain View, both required. unbind clears both fields and throws if the bindings were
 * already cleared.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class DialogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogListAdapter.ViewHolder target;

  @UiThread
  public DialogListAdapter$ViewHolder_ViewBinding(DialogListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.list_dialog_text_tv, "field 'name'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.list_dialog_line_v, "field 'line'");
  }

  @CallSuper
  @Override
  public void unbind() {
    DialogListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.line = null;
  }
}
