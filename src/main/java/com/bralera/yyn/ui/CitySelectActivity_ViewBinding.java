/*
 * Binds the eight view fields of CitySelectActivity by id from a source view, and nulls them again
 * in unbind. ButterKnife's findRequiredViewAsType throws when a view is missing or has another
 * type, and the quoted field name is used in that error message. The target reference is kept only
 * until unbind, so unbind can run once.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.BladeView;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;

/**
 * description: CitySelectActivity的ButterKnife的绑定类，自动绑定界面上的资源
 */
public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
    this.target = target;

    // Each field is looked up by its id and cast to its declared type; a missing view fails right
    // here instead of later in the activity.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.activity_city_top_ll, "field 'searchLayout'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.activity_city_keyword_cet, "field 'mEditText'", ClearEditText.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.activity_city_cancel_btn, "field 'mCancelButton'", TextView.class);
    target.mHintListView = Utils.findRequiredViewAsType(source, R.id.activity_city_auto_search_lv, "field 'mHintListView'", ListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_city_list_rv, "field 'mListView'", ListView.class);
    target.mSignDialog = Utils.findRequiredViewAsType(source, R.id.activity_city_sign_dialog_tv, "field 'mSignDialog'", TextView.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, R.id.activity_city_letter_bv, "field 'mLetterView'", BladeView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_city_loading_lv, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    CitySelectActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are cleared so the activity no longer holds its views after unbinding.
    target.searchLayout = null;
    target.mEditText = null;
    target.mCancelButton = null;
    target.mHintListView = null;
    target.mListView = null;
    target.mSignDialog = null;
    target.mLetterView = null;
    target.mLoadingView = null;
  }
}
