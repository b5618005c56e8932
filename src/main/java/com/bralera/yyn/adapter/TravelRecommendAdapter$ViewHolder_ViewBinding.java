/*
 * Fills a recommendation page's holder with three slots, top, left and right, each made of a
 * clickable container view, a cover image and name, count and price text views. The containers are
 * found as plain views because they only need a tag and a click listener, while the rest are cast
 * to their widget types. Any missing or mistyped view throws right away. unbind nulls all fifteen
 * fields and drops the holder, and a second call throws.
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

public class TravelRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TravelRecommendAdapter.ViewHolder target;

  @UiThread
  public TravelRecommendAdapter$ViewHolder_ViewBinding(TravelRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView returns a View without a cast, unlike findRequiredViewAsType below, which
    // also checks the view's class.
    target.mTopView = Utils.findRequiredView(source, R.id.list_recmd_top_cl, "field 'mTopView'");
    target.mTopImageView = Utils.findRequiredViewAsType(source, R.id.list_recmd_top_iv, "field 'mTopImageView'", AsyncImageView.class);
    target.mTopNameIv = Utils.findRequiredViewAsType(source, R.id.list_recmd_top_title_tv, "field 'mTopNameIv'", TextView.class);
    target.mTopCountIv = Utils.findRequiredViewAsType(source, R.id.list_recmd_top_people_count_tv, "field 'mTopCountIv'", TextView.class);
    target.mTopPriceIv = Utils.findRequiredViewAsType(source, R.id.list_recmd_top_price_tv, "field 'mTopPriceIv'", TextView.class);
    target.mLeftView = Utils.findRequiredView(source, R.id.list_recmd_left_cl, "field 'mLeftView'");
    target.mLeftImageView = Utils.findRequiredViewAsType(source, R.id.list_recmd_left_iv, "field 'mLeftImageView'", AsyncImageView.class);
    target.mLeftNameIv = Utils.findRequiredViewAsType(source, R.id.list_recmd_left_title_tv, "field 'mLeftNameIv'", TextView.class);
    target.mLeftCountIv = Utils.findRequiredViewAsType(source, R.id.list_recmd_left_people_count_tv, "field 'mLeftCountIv'", TextView.class);
    target.mLeftPriceIv = Utils.findRequiredViewAsType(source, R.id.list_recmd_left_price_tv, "field 'mLeftPriceIv'", TextView.class);
    target.mRightView = Utils.findRequiredView(source, R.id.list_recmd_right_cl, "field 'mRightView'");
    target.mRightImageView = Utils.findRequiredViewAsType(source, R.id.list_recmd_right_iv, "field 'mRightImageView'", AsyncImageView.class);
    target.mRightNameIv = Utils.findRequiredViewAsType(source, R.id.list_recmd_right_title_tv, "field 'mRightNameIv'", TextView.class);
    target.mRightCountIv = Utils.findRequiredViewAsType(source, R.id.list_recmd_right_people_count_tv, "field 'mRightCountIv'", TextView.class);
    target.mRightPriceIv = Utils.findRequiredViewAsType(source, R.id.list_recmd_right_price_tv, "field 'mRightPriceIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelRecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what guards against a repeated unbind. The views themselves stay in
    // the layout; only the holder's references to them are dropped.
    this.target = null;

    target.mTopView = null;
    target.mTopImageView = null;
    target.mTopNameIv = null;
    target.mTopCountIv = null;
    target.mTopPriceIv = null;
    target.mLeftView = null;
    target.mLeftImageView = null;
    target.mLeftNameIv = null;
    target.mLeftCountIv = null;
    target.mLeftPriceIv = null;
    target.mRightView = null;
    target.mRightImageView = null;
    target.mRightNameIv = null;
    target.mRightCountIv = null;
    target.mRightPriceIv = null;
  }
}
