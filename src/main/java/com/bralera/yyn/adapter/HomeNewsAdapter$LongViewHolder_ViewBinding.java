/*
 * Wires a HomeNewsAdapter.LongViewHolder to the views of its inflated row. The constructor
 * resolves each of the twelve ids against the row view and stores the typed view in the holder
 * field of the same name. unbind later nulls those same fields. The holder's ButterKnife.bind call
 * creates this binder, so the lookups run once per holder and not on every bind.
 */
package com.bralera.yyn.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class HomeNewsAdapter$LongViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that is how a second unbind is detected.
   */
  private HomeNewsAdapter.LongViewHolder target;

  @UiThread
  public HomeNewsAdapter$LongViewHolder_ViewBinding(HomeNewsAdapter.LongViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description in its message,
    // when the id is missing from the row or the view is not of the requested class, so a layout
    // edit that drops or retypes one of these ids fails as soon as the holder is built.
    target.shareIV2 = Utils.findRequiredViewAsType(source, R.id.home_news_item_head_share2, "field 'shareIV2'", ImageView.class);
    target.labelTV = Utils.findRequiredViewAsType(source, R.id.home_news_item_label, "field 'labelTV'", TextView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.home_news_item_head_iv, "field 'headIV'", AsyncImageView.class);
    target.headLL = Utils.findRequiredViewAsType(source, R.id.home_news_item_head_ll, "field 'headLL'", LinearLayout.class);
    target.headNameTV = Utils.findRequiredViewAsType(source, R.id.home_news_item_head_name, "field 'headNameTV'", TextView.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.home_news_item_play_count_value, "field 'playCount'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.home_news_item_view_count_value, "field 'viewCount'", TextView.class);
    target.collectCount = Utils.findRequiredViewAsType(source, R.id.home_news_item_collect_count_value, "field 'collectCount'", TextView.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.home_news_item_ai, "field 'iconIV'", AsyncImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.home_news_item_name, "field 'nameTV'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.home_news_rootview, "field 'rootView'", LinearLayout.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.home_news_item_bottom_ll, "field 'bottomLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsAdapter.LongViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields so that a repeated call reaches the exception above
    // instead of nulling a second time.
    this.target = null;

    target.shareIV2 = null;
    target.labelTV = null;
    target.headIV = null;
    target.headLL = null;
    target.headNameTV = null;
    target.playCount = null;
    target.viewCount = null;
    target.collectCount = null;
    target.iconIV = null;
    target.nameTV = null;
    target.rootView = null;
    target.bottomLL = null;
  }
}
