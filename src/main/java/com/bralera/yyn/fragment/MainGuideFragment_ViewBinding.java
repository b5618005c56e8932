/*
 * Fills the fragment's five view fields from the inflated layout and clears them again on unbind.
 * The constructor looks up each required view by id and type, and unbind sets the fields to null
 * so the fragment no longer holds its views after onDestroyView.
 */
package com.bralera.yyn.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class MainGuideFragment_ViewBinding implements Unbinder {
  private MainGuideFragment target;

  public MainGuideFragment_ViewBinding(MainGuideFragment target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view has
    // another type.
    target.mScenicTitleBar = Utils.findRequiredViewAsType(source, R.id.secretary_scenic_title_bar, "field 'mScenicTitleBar'", TitleBar.class);
    target.mScenicRecyclerview = Utils.findRequiredViewAsType(source, R.id.secretary_scenic_recyclerview, "field 'mScenicRecyclerview'", RecyclerView.class);
    target.mSearchKeywordET = Utils.findRequiredViewAsType(source, R.id.secretary_scenic_search_keyword_cet, "field 'mSearchKeywordET'", ClearEditText.class);
    target.mSearchCity = Utils.findRequiredViewAsType(source, R.id.secretary_scenic_search_city, "field 'mSearchCity'", TextView.class);
    target.mScenicLoadingLv = Utils.findRequiredViewAsType(source, R.id.secretary_scenic_loading_lv, "field 'mScenicLoadingLv'", LoadingView.class);
  }

  @Override
  public void unbind() {
    MainGuideFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScenicTitleBar = null;
    target.mScenicRecyclerview = null;
    target.mSearchKeywordET = null;
    target.mSearchCity = null;
    target.mScenicLoadingLv = null;
  }
}
