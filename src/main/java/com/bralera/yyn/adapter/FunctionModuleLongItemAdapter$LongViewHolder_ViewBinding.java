/*
 * Binds the divider view of a FunctionModuleLongItemAdapter.LongViewHolder on top of the bindings
 * its parent class sets up. Unbinding runs in the reverse order: this class clears its own field
 * first, then super.unbind() clears the parent's fields.
 */
package com.bralera.yyn.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FunctionModuleLongItemAdapter$LongViewHolder_ViewBinding extends HomeNewsAdapter$LongViewHolder_ViewBinding {
  private FunctionModuleLongItemAdapter.LongViewHolder target;

  @UiThread
  public FunctionModuleLongItemAdapter$LongViewHolder_ViewBinding(
      FunctionModuleLongItemAdapter.LongViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.dividerView = Utils.findRequiredView(source, R.id.view3, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    FunctionModuleLongItemAdapter.LongViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerView = null;

    super.unbind();
  }
}
