/*
 * Looks up the eight views of the city selection layout by id and assigns each to the matching
 * AirCitySelectActivity field, cast to its expected type. No click listeners are set here, because
 * the activity attaches them in initListener. unbind clears the same fields and may be called only
 * once.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.BladeView;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;

public class AirCitySelectActivity_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind, which marks the bindings as cleared.
	 */
	private AirCitySelectActivity target;

	@UiThread
	public AirCitySelectActivity_ViewBinding(AirCitySelectActivity target, View source) {
		this.target = target;

		// Throws if the view is missing or has a different type. The description string names the
		// field in that error.
		target.searchLayout = Utils.findRequiredViewAsType(source, R.id.activity_city_top_ll, "field 'searchLayout'",
				LinearLayout.class);
		target.mEditText = Utils.findRequiredViewAsType(source, R.id.activity_city_keyword_cet, "field " +
						"'mEditText'",
				ClearEditText.class);
		target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.activity_city_cancel_btn, "field 'mCancelButton'",
				TextView.class);
		target.mHintListView = Utils.findRequiredViewAsType(source, R.id.activity_city_auto_search_lv, "field " +
						"'mHintListView'",
				ListView.class);
		target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_city_list_rv, "field 'mListView'",
				ListView.class);
		target.mSignDialog = Utils.findRequiredViewAsType(source, R.id.activity_city_sign_dialog_tv, "field 'mSignDialog'",
				TextView.class);
		target.mLetterView = Utils.findRequiredViewAsType(source, R.id.activity_city_letter_bv, "field 'mLetterView'",
				BladeView.class);
		target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_city_loading_lv, "field 'mLoadingView'",
				LoadingView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		AirCitySelectActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing again.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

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
