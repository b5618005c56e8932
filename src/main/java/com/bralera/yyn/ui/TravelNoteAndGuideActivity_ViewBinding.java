/*
 * Connects the views of TravelNoteAndGuideActivity to its fields and click handler through
 * ButterKnife's runtime helpers, and unbind undoes that. The constructor looks up each required
 * view by id in the source view, casts it to the field's type, and gives five of them a debouncing
 * listener that forwards the click to the activity's onViewClicked. Those five views are also kept
 * in private fields so that unbind can detach their listeners. Each binding can be unbound at most
 * once, after the constructor has run.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.DrawableCenterTextView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class TravelNoteAndGuideActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null value marks the bindings as already
	 * cleared.
	 */
	private TravelNoteAndGuideActivity target;

	/**
	 * Kept so that unbind can remove this view's click listener; the other four view fields below
	 * serve the same purpose.
	 */
	private View viewDialog;

	private View viewCity;

	private View viewRegion;

	private View viewScenic;

	private View viewType;

	@UiThread
	public TravelNoteAndGuideActivity_ViewBinding(final TravelNoteAndGuideActivity target, View source) {
		this.target = target;

		// Reused for each clickable view: it is found uncast first, so the same reference can
		// receive both the field assignment and a listener.
		View view;
		// A missing id, or a view of the wrong type, makes the ButterKnife helper throw
		// IllegalStateException naming the field, so a layout mismatch fails at bind time instead
		// of leaving a null field.
		target.mActivityTravelNoteAndGuideTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_travel_note_and_guide_title_bar, "field 'mActivityTravelNoteAndGuideTitleBar'", TitleBar.class);
		target.mActivityTravelNoteAndGuideRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_travel_note_and_guide_recycler_view, "field 'mActivityTravelNoteAndGuideRecyclerView'", PullToRefreshRecyclerView.class);
		target.mActivityTravelNoteAndGuideDialogRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_travel_note_and_guide_dialog_recycler_view, "field 'mActivityTravelNoteAndGuideDialogRecyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.activity_travel_note_and_guide_dialog, "field 'mActivityTravelNoteAndGuideDialog' and method 'onViewClicked'");
		target.mActivityTravelNoteAndGuideDialog = Utils.castView(view, R.id.activity_travel_note_and_guide_dialog, "field 'mActivityTravelNoteAndGuideDialog'", FrameLayout.class);
		viewDialog = view;
		// The debouncing listener drops repeat clicks that come in quick succession; all five
		// views share onViewClicked, which receives the clicked view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mActivityTravelNoteAndGuideLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_travel_note_and_guide_loading_view, "field 'mActivityTravelNoteAndGuideLoadingView'", LoadingView.class);
		view = Utils.findRequiredView(source, R.id.activity_travel_note_and_guide_ll_city, "field 'mActivityTravelNoteAndGuideLlCity' and method 'onViewClicked'");
		target.mActivityTravelNoteAndGuideLlCity = Utils.castView(view, R.id.activity_travel_note_and_guide_ll_city, "field 'mActivityTravelNoteAndGuideLlCity'", DrawableCenterTextView.class);
		viewCity = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_travel_note_and_guide_ll_region, "field 'mActivityTravelNoteAndGuideLlRegion' and method 'onViewClicked'");
		target.mActivityTravelNoteAndGuideLlRegion = Utils.castView(view, R.id.activity_travel_note_and_guide_ll_region, "field 'mActivityTravelNoteAndGuideLlRegion'", DrawableCenterTextView.class);
		viewRegion = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_travel_note_and_guide_ll_scenic, "field 'mActivityTravelNoteAndGuideLlScenic' and method 'onViewClicked'");
		target.mActivityTravelNoteAndGuideLlScenic = Utils.castView(view, R.id.activity_travel_note_and_guide_ll_scenic, "field 'mActivityTravelNoteAndGuideLlScenic'", DrawableCenterTextView.class);
		viewScenic = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_travel_note_and_guide_ll_type, "field 'mActivityTravelNoteAndGuideLlType' and method 'onViewClicked'");
		target.mActivityTravelNoteAndGuideLlType = Utils.castView(view, R.id.activity_travel_note_and_guide_ll_type, "field 'mActivityTravelNoteAndGuideLlType'", DrawableCenterTextView.class);
		viewType = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// This container is bound without a listener, so it has no private view field here.
		target.mActivityTravelNoteAndGuideLl = Utils.findRequiredViewAsType(source, R.id.activity_travel_note_and_guide_ll, "field 'mActivityTravelNoteAndGuideLl'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TravelNoteAndGuideActivity target = this.target;
		// A second unbind fails with this exception instead of working on views that were already
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mActivityTravelNoteAndGuideTitleBar = null;
		target.mActivityTravelNoteAndGuideRecyclerView = null;
		target.mActivityTravelNoteAndGuideDialogRecyclerView = null;
		target.mActivityTravelNoteAndGuideDialog = null;
		target.mActivityTravelNoteAndGuideLoadingView = null;
		target.mActivityTravelNoteAndGuideLlCity = null;
		target.mActivityTravelNoteAndGuideLlRegion = null;
		target.mActivityTravelNoteAndGuideLlScenic = null;
		target.mActivityTravelNoteAndGuideLlType = null;
		target.mActivityTravelNoteAndGuideLl = null;

		// Each anonymous listener captures target, so removing the listeners drops the views'
		// references to the activity.
		viewDialog.setOnClickListener(null);
		viewDialog = null;
		viewCity.setOnClickListener(null);
		viewCity = null;
		viewRegion.setOnClickListener(null);
		viewRegion = null;
		viewScenic.setOnClickListener(null);
		viewScenic = null;
		viewType.setOnClickListener(null);
		viewType = null;
	}
}
