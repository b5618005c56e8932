/*
 * Supplies the name and price text views of a FreeTravelDetailConfirmTitleView and clears them
 * again in unbind, which can succeed once per instance.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FreeTravelDetailConfirmTitleView_ViewBinding implements Unbinder {
  private FreeTravelDetailConfirmTitleView target;

  @UiThread
  public FreeTravelDetailConfirmTitleView_ViewBinding(FreeTravelDetailConfirmTitleView target,
      View source) {
    this.target = target;

    // The field names differ from the ids: nameView maps to R.id.name and priceView maps to
    // R.id.price. Renaming either side means changing this lookup.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTravelDetailConfirmTitleView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nameView = null;
    target.priceView = null;
  }
}
