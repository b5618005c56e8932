/*
 * Connects DestinationTabListAcitivity to its layout. Reached through ButterKnife.bind in
 * onCreate, it looks up seven views by id, stores them in the activity's fields, and unbind clears
 * them.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class DestinationTabListAcitivity_ViewBinding implements Unbinder {
  private DestinationTabListAcitivity activity;

  /**
   * findRequiredViewAsType throws, naming the field, for a missing id or a view of another type,
   * so a finished constructor leaves all seven fields set.
   */
  @UiThread
  public DestinationTabListAcitivity_ViewBinding(DestinationTabListAcitivity activity,
      View source) {
    this.activity = activity;

    activity.mActivityActivityDestinationTablistTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_title_bar, "field 'mActivityActivityDestinationTablistTitleBar'", TitleBar.class);
    activity.mActivityActivityDestinationTablistSearchCet = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_search_cet, "field 'mActivityActivityDestinationTablistSearchCet'", TextView.class);
    activity.mActivityActivityDestinationTablistSearchRl = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_search_rl, "field 'mActivityActivityDestinationTablistSearchRl'", RelativeLayout.class);
    activity.mActivityActivityDestinationTablistTabRv = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_tab_rv, "field 'mActivityActivityDestinationTablistTabRv'", RecyclerView.class);
    // The same id is the container that showCityContent replaces with the city fragment, so the
    // layout, this lookup and that transaction must keep using one id.
    activity.mActivityActivityDestinationTablistContentRl = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_content_rl, "field 'mActivityActivityDestinationTablistContentRl'", RelativeLayout.class);
    activity.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_loading_view, "field 'mLoadingView'", LoadingView.class);
    // A ConstraintLayout Group, which the activity's handler shows or hides so that the views it
    // references change visibility together.
    activity.mContentGroup = Utils.findRequiredViewAsType(source, R.id.activity_activity_destination_tablist_group, "field 'mContentGroup'", Group.class);
  }

  /**
   * Single use: the reference is nulled first, so a second call throws IllegalStateException
   * instead of clearing twice. Afterwards the activity's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DestinationTabListAcitivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mActivityActivityDestinationTablistTitleBar = null;
    activity.mActivityActivityDestinationTablistSearchCet = null;
    activity.mActivityActivityDestinationTablistSearchRl = null;
    activity.mActivityActivityDestinationTablistTabRv = null;
    activity.mActivityActivityDestinationTablistContentRl = null;
    activity.mLoadingView = null;
    activity.mContentGroup = null;
  }
}
