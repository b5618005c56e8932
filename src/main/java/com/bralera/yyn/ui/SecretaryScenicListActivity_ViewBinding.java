/*
 * Looks up the scenic list screen's five views by id, casts each to its widget type and stores it
 * in the activity's fields, attaching no listeners. A missing id or a wrong widget type fails in
 * the constructor with an exception naming the field. unbind clears the fields and throws if
 * called a second time.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class SecretaryScenicListActivity_ViewBinding implements Unbinder {
  private SecretaryScenicListActivity target;

  @UiThread
  public SecretaryScenicListActivity_ViewBinding(SecretaryScenicListActivity target, View source) {
    this.target = target;

    target.mScenicTitleBar = Utils.findRequiredViewAsType(source, R.id.secretary_scenic_title_bar, "field 'mScenicTitleBar'", TitleBar.class);
    target.mScenicRecyclerview = Utils.findRequiredViewAsType(source, R.id.secretary_scenic_recyclerview, "field 'mScenicRecyclerview'", RecyclerView.class);
    target.mSearchKeywordET = Utils.findRequiredViewAsType(source, R.id.secretary_scenic_search_keyword_cet, "field 'mSearchKeywordET'", ClearEditText.class);
    target.mSearchCity = Utils.findRequiredViewAsType(source, R.id.secretary_scenic_search_city, "field 'mSearchCity'", TextView.class);
    target.mScenicLoadingLv = Utils.findRequiredViewAsType(source, R.id.secretary_scenic_loading_lv, "field 'mScenicLoadingLv'", LoadingView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretaryScenicListActivity target = this.target;
    // The first unbind nulls target, so a repeated call is detected here and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScenicTitleBar = null;
    target.mScenicRecyclerview = null;
    target.mSearchKeywordET = null;
    target.mSearchCity = null;
    target.mScenicLoadingLv = null;
  }
}
