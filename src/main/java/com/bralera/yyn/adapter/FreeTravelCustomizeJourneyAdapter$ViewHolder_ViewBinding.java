/*
 * Connects a journey row holder to its views and later releases them. The constructor looks up
 * each required view by id in the row view and assigns it to the holder field with the same name.
 * unbind sets every one of those fields to null and drops the holder reference, so a holder can be
 * unbound only once.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FreeTravelCustomizeJourneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeTravelCustomizeJourneyAdapter.ViewHolder target;

  @UiThread
  public FreeTravelCustomizeJourneyAdapter$ViewHolder_ViewBinding(
      FreeTravelCustomizeJourneyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws at bind time if the id is missing or the view
    // has another type. The quoted field name is only used in that error message.
    target.mJourneyTitleTv = Utils.findRequiredViewAsType(source, R.id.journey_title_tv, "field 'mJourneyTitleTv'", TextView.class);
    target.mJourneyTagTv = Utils.findRequiredViewAsType(source, R.id.journey_tag_tv, "field 'mJourneyTagTv'", TextView.class);
    target.mJourneySubTitleTv = Utils.findRequiredViewAsType(source, R.id.journey_sub_title_tv, "field 'mJourneySubTitleTv'", TextView.class);
    target.mJourneyContentRv = Utils.findRequiredViewAsType(source, R.id.journey_content_rv, "field 'mJourneyContentRv'", RecyclerView.class);
    target.mJourneyContentDividerTop = Utils.findRequiredView(source, R.id.journey_content_divider_top, "field 'mJourneyContentDividerTop'");
    target.mJourneyContentDividerBottom = Utils.findRequiredView(source, R.id.journey_content_divider_bottom, "field 'mJourneyContentDividerBottom'");
    target.mJourneyAddItemTv = Utils.findRequiredViewAsType(source, R.id.journey_add_item_tv, "field 'mJourneyAddItemTv'", TextView.class);
    target.mJourneyAddItemLl = Utils.findRequiredViewAsType(source, R.id.journey_add_item_ll, "field 'mJourneyAddItemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local first because this.target is cleared before the holder's
    // fields are.
    FreeTravelCustomizeJourneyAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJourneyTitleTv = null;
    target.mJourneyTagTv = null;
    target.mJourneySubTitleTv = null;
    target.mJourneyContentRv = null;
    target.mJourneyContentDividerTop = null;
    target.mJourneyContentDividerBottom = null;
    target.mJourneyAddItemTv = null;
    target.mJourneyAddItemLl = null;
  }
}
