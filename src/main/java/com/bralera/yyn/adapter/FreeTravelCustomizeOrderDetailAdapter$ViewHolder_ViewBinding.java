/*
 * Wires a journey row's views to a ViewHolder: it finds three text views, a divider, a nested
 * RecyclerView and a ConstraintLayout Group by resource id and assigns them to the holder's
 * fields. unbind later drops the holder reference and nulls every field. Lookups must succeed at
 * construction, and unbind can be called only once.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FreeTravelCustomizeOrderDetailAdapter.ViewHolder;

public class FreeTravelCustomizeOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public FreeTravelCustomizeOrderDetailAdapter$ViewHolder_ViewBinding(ViewHolder target,
      View source) {
    this.target = target;

    target.mJourneyTitleTv = Utils.findRequiredViewAsType(source, R.id.journey_title_tv, "field 'mJourneyTitleTv'", TextView.class);
    target.mJourneyTagTv = Utils.findRequiredViewAsType(source, R.id.journey_tag_tv, "field 'mJourneyTagTv'", TextView.class);
    target.mJourneySubTitleTv = Utils.findRequiredViewAsType(source, R.id.journey_sub_title_tv, "field 'mJourneySubTitleTv'", TextView.class);
    // The divider is only toggled for visibility, so it is fetched with findRequiredView as a
    // plain View and its type is not checked.
    target.mJourneyContentDividerTop = Utils.findRequiredView(source, R.id.journey_content_divider_top, "field 'mJourneyContentDividerTop'");
    target.mJourneyContentRv = Utils.findRequiredViewAsType(source, R.id.journey_content_rv, "field 'mJourneyContentRv'", RecyclerView.class);
    // mGroup is typed as a Group, so hiding it later hides all the views the group references in
    // one call.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.journey_content_add_item_group, "field 'mGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind hits the null check above
    // and throws instead of running twice.
    this.target = null;

    target.mJourneyTitleTv = null;
    target.mJourneyTagTv = null;
    target.mJourneySubTitleTv = null;
    target.mJourneyContentDividerTop = null;
    target.mJourneyContentRv = null;
    target.mGroup = null;
  }
}
