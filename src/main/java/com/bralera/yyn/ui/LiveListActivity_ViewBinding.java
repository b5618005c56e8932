/*
 * Connects LiveListActivity's four view fields to the views with matching ids inside the given
 * root, and clears those fields again on unbind.
 */
package com.bralera.yyn.ui;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.NoScrollViewPager;
import com.bralera.yyn.ui.view.SlidingTabLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
   */
  private LiveListActivity activity;

  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.activity = target;

    // Each lookup throws with the field name when the id is absent or the view has another type,
    // so a layout that drops one of these ids fails at bind time.
    target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.activity_live_list_search_iv, "field 'mSearchIv'", ImageView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.activity_live_list_back_btn, "field 'mBackIv'", AppCompatImageView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_live_list_sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.activity_live_list_view_pager, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    LiveListActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields releases the views held by the activity once binding is over.
    target.mSearchIv = null;
    target.mBackIv = null;
    target.mSlidingTabLayout = null;
    target.mNoScrollViewPager = null;
  }
}
