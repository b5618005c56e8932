/*
 * Connects ImageListActivity's four view fields to views found by id under a given root view, and
 * clears them on unbind. The constructor keeps the activity as target and assigns each field
 * through findRequiredViewAsType, which fails when a view is missing or has another type. unbind
 * may run only once: it sets target to null before clearing the fields, so a second call sees null
 * and throws IllegalStateException.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class ImageListActivity_ViewBinding implements Unbinder {
  private ImageListActivity target;

  @UiThread
  public ImageListActivity_ViewBinding(ImageListActivity target, View source) {
    this.target = target;

    target.mImageTitleBar = Utils.findRequiredViewAsType(source, R.id.image_list_title_bar, "field 'mImageTitleBar'", TitleBar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.image_list_loading_lv, "field 'mLoadingView'", LoadingView.class);
    target.mImageRecyclerview = Utils.findRequiredViewAsType(source, R.id.image_list_recyclerview, "field 'mImageRecyclerview'", PullRefreshRecyclerView.class);
    target.mImageIdRecyclerview = Utils.findRequiredViewAsType(source, R.id.image_list_id_recyclerview, "field 'mImageIdRecyclerview'", PullRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageTitleBar = null;
    target.mLoadingView = null;
    target.mImageRecyclerview = null;
    target.mImageIdRecyclerview = null;
  }
}
