/*
 * Wires a HomeNewsAdapter.SquareViewHolder to the views of its inflated square row. The
 * constructor resolves fifteen ids against the row view and assigns each typed view to the holder
 * field of the same name. unbind releases them again by nulling every one of those fields. The
 * holder's ButterKnife.bind call creates the binder, so the lookups cost once per holder, and
 * unbind may be called only once per instance.
 */
package com.bralera.yyn.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class HomeNewsAdapter$SquareViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; nulled by unbind so that a repeated unbind can be recognised and
   * rejected.
   */
  private HomeNewsAdapter.SquareViewHolder target;

  @UiThread
  public HomeNewsAdapter$SquareViewHolder_ViewBinding(HomeNewsAdapter.SquareViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has a different class, so renaming an id in the square layout breaks
    // holder creation, not a later bind.
    target.headIV = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_head_iv, "field 'headIV'", AsyncImageView.class);
    target.labelTV = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_label, "field 'labelTV'", TextView.class);
    target.headLL = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_head_ll, "field 'headLL'", LinearLayout.class);
    target.headNameTV = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_head_name, "field 'headNameTV'", TextView.class);
    target.mPriceUnit = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_price_unit, "field 'mPriceUnit'", TextView.class);
    target.mPriceKey = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_price_key, "field 'mPriceKey'", TextView.class);
    target.mPriceValue = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_price_value, "field 'mPriceValue'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_desc, "field 'descTV'", TextView.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_ai, "field 'iconIV'", AsyncImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_name, "field 'nameTV'", TextView.class);
    target.scoreTV = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_score_tv, "field 'scoreTV'", TextView.class);
    target.collectCount = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_collect_count_value, "field 'collectCount'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_view_count_value, "field 'viewCount'", TextView.class);
    target.shareIV = Utils.findRequiredViewAsType(source, R.id.home_news_item_square_head_share, "field 'shareIV'", ImageView.class);
    // The long row uses this same id as a LinearLayout, so the square layout must declare it on a
    // ConstraintLayout or this cast-checked lookup fails.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.home_news_rootview, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsAdapter.SquareViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes any later unbind throw above instead of running the field
    // resets again.
    this.target = null;

    target.headIV = null;
    target.labelTV = null;
    target.headLL = null;
    target.headNameTV = null;
    target.mPriceUnit = null;
    target.mPriceKey = null;
    target.mPriceValue = null;
    target.descTV = null;
    target.iconIV = null;
    target.nameTV = null;
    target.scoreTV = null;
    target.collectCount = null;
    target.viewCount = null;
    target.shareIV = null;
    target.rootView = null;
  }
}
