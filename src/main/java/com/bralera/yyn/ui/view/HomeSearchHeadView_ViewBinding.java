/*
 * Connects the nine view fields of HomeSearchHeadView to their layout ids and sets them back to
 * null on unbind. The constructor looks up each field in the source view and checks its class,
 * except the divider, which is taken as a plain View. unbind clears the binding's own target
 * before the fields, so it can succeed only once.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HomeSearchHeadView_ViewBinding implements Unbinder {
  private HomeSearchHeadView target;

  /**
   * Any missing id, or a typed field whose view has another class, makes the lookup throw, and the
   * error names the field. Fields are assigned in the order they are declared on the head view.
   */
  @UiThread
  public HomeSearchHeadView_ViewBinding(HomeSearchHeadView target, View source) {
    this.target = target;

    target.mHeadAiv = Utils.findRequiredViewAsType(source, R.id.home_search_content_head_aiv, "field 'mHeadAiv'", AsyncImageView.class);
    target.mHeadName = Utils.findRequiredViewAsType(source, R.id.home_search_content_head_name, "field 'mHeadName'", TextView.class);
    target.mHeadDesc = Utils.findRequiredViewAsType(source, R.id.home_search_content_head_desc, "field 'mHeadDesc'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.home_search_content_head_rv, "field 'mRecycleView'", RecyclerView.class);
    target.mNavigationLl = Utils.findRequiredViewAsType(source, R.id.home_navigation_ll, "field 'mNavigationLl'", LinearLayout.class);
    target.mHeadCv = Utils.findRequiredViewAsType(source, R.id.home_search_content_head_cv, "field 'mHeadCv'", RelativeLayout.class);
    // No class check here: findRequiredView returns the divider as a plain View, matching the
    // field's type.
    target.mSpliteline = Utils.findRequiredView(source, R.id.home_search_content_head_spliteline, "field 'mSpliteline'");
    target.mNoCardLabel = Utils.findRequiredViewAsType(source, R.id.home_search_content_head_no_card_label, "field 'mNoCardLabel'", TextView.class);
    target.mCardLabel = Utils.findRequiredViewAsType(source, R.id.home_search_content_head_card_label, "field 'mCardLabel'", TextView.class);
  }

  /**
   * The first call detaches target and nulls all nine fields; any later call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeSearchHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadAiv = null;
    target.mHeadName = null;
    target.mHeadDesc = null;
    target.mRecycleView = null;
    target.mNavigationLl = null;
    target.mHeadCv = null;
    target.mSpliteline = null;
    target.mNoCardLabel = null;
    target.mCardLabel = null;
  }
}
