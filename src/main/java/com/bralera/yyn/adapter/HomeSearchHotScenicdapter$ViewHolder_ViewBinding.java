/*
 * Fills the image and title fields of HomeSearchHotScenicdapter.ViewHolder with views looked up by
 * id, and nulls them in unbind, which works once per binding.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class HomeSearchHotScenicdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSearchHotScenicdapter.ViewHolder target;

  @UiThread
  public HomeSearchHotScenicdapter$ViewHolder_ViewBinding(HomeSearchHotScenicdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view has another type, so a mismatch
    // shows up as soon as a holder is created.
    target.mHotScenicIv = Utils.findRequiredViewAsType(source, R.id.item_home_search_hot_scenic_iv, "field 'mHotScenicIv'", AsyncImageView.class);
    target.mHotScenicTitle = Utils.findRequiredViewAsType(source, R.id.item_home_search_hot_scenic_title, "field 'mHotScenicTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchHotScenicdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotScenicIv = null;
    target.mHotScenicTitle = null;
  }
}
