/*
 * Connects FreeTravelRouteChangeActivity to its layout. The constructor finds each view by id in
 * the source view, casts it to the field's type, stores it on the activity and attaches click
 * listeners that call onCitySelect, onViewAddCity or onBtnClick. The views that get listeners are
 * also kept here so unbind can detach them later. unbind clears the activity's view fields and
 * these references, and it can succeed only once.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelRouteChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here means the binding has already
   * been released.
   */
  private FreeTravelRouteChangeActivity target;

  /**
   * Each view that gets a click listener is held only so that unbind can remove that listener.
   */
  private View startCityView;

  private View endCityView;

  private View addCityImageView;

  private View addCityTextView;

  private View saveView;

  private View addCityLayoutView;

  /**
   * Runs on the main thread, as the annotation requires, against an inflated layout.
   * findRequiredView fails with an error naming the described field or method when an id is
   * missing from source.
   */
  @UiThread
  public FreeTravelRouteChangeActivity_ViewBinding(FreeTravelRouteChangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mActivityFreeTravelSequentialChangeTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_title_bar, "field 'mActivityFreeTravelSequentialChangeTitleBar'", TitleBar.class);
    // The start and end city views share onCitySelect, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_hodometer_textview_start_city, "field 'mActivityFreeTravelSequentialChangeStartCity' and method 'onCitySelect'");
    target.mActivityFreeTravelSequentialChangeStartCity = Utils.castView(view, R.id.activity_free_travel_sequential_change_hodometer_textview_start_city, "field 'mActivityFreeTravelSequentialChangeStartCity'", TextView.class);
    startCityView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCitySelect(v);
      }
    });
    target.mActivityFreeTravelSequentialChangeStartTime = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_hodometer_textview_start_time, "field 'mActivityFreeTravelSequentialChangeStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_hodometer_textview_end_city, "field 'mActivityFreeTravelSequentialChangeEndCity' and method 'onCitySelect'");
    target.mActivityFreeTravelSequentialChangeEndCity = Utils.castView(view, R.id.activity_free_travel_sequential_change_hodometer_textview_end_city, "field 'mActivityFreeTravelSequentialChangeEndCity'", TextView.class);
    endCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCitySelect(v);
      }
    });
    target.mActivityFreeTravelSequentialChangeEndTime = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_hodometer_textview_end_time, "field 'mActivityFreeTravelSequentialChangeEndTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_hodometer_list_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.activityFreeTravelSequentialChangeHodometerLinearlayoutEndCity = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_hodometer_linearlayout_end_city, "field 'activityFreeTravelSequentialChangeHodometerLinearlayoutEndCity'", LinearLayout.class);
    target.viewDivide1 = Utils.findRequiredView(source, R.id.view_divide_1, "field 'viewDivide1'");
    // Three views start adding a city: this image, the text view below it and the enclosing layout
    // bound near the end, and each calls onViewAddCity.
    view = Utils.findRequiredView(source, R.id.image_add_city, "field 'imageAddCity' and method 'onViewAddCity'");
    target.imageAddCity = Utils.castView(view, R.id.image_add_city, "field 'imageAddCity'", AppCompatImageView.class);
    addCityImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAddCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_add_city, "field 'textviewAddCity' and method 'onViewAddCity'");
    target.textviewAddCity = Utils.castView(view, R.id.textview_add_city, "field 'textviewAddCity'", TextView.class);
    addCityTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAddCity();
      }
    });
    // The save button runs onBtnClick's chain of checks before the confirm dialog can appear.
    view = Utils.findRequiredView(source, R.id.activity_free_travel_sequential_change_save, "field 'activityFreeTravelSequentialChangeSave' and method 'onBtnClick'");
    target.activityFreeTravelSequentialChangeSave = Utils.castView(view, R.id.activity_free_travel_sequential_change_save, "field 'activityFreeTravelSequentialChangeSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick();
      }
    });
    target.mActivityFreeTravelSequentialChangeNestedscrollviewContainer = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_sequential_change_nestedscrollview_container, "field 'mActivityFreeTravelSequentialChangeNestedscrollviewContainer'", NestedScrollView.class);
    // The add-city layout has no field on the activity; it is looked up only to attach the
    // onViewAddCity listener.
    view = Utils.findRequiredView(source, R.id.relativelayout_add_city, "method 'onViewAddCity'");
    addCityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAddCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTravelRouteChangeActivity target = this.target;
    // A second call to unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other work marks the binding as released, so any later call to
    // unbind throws.
    this.target = null;

    // Setting these fields to null drops the activity's references to its bound views.
    target.mActivityFreeTravelSequentialChangeTitleBar = null;
    target.mActivityFreeTravelSequentialChangeStartCity = null;
    target.mActivityFreeTravelSequentialChangeStartTime = null;
    target.mActivityFreeTravelSequentialChangeEndCity = null;
    target.mActivityFreeTravelSequentialChangeEndTime = null;
    target.mRecyclerView = null;
    target.activityFreeTravelSequentialChangeHodometerLinearlayoutEndCity = null;
    target.viewDivide1 = null;
    target.imageAddCity = null;
    target.textviewAddCity = null;
    target.activityFreeTravelSequentialChangeSave = null;
    target.mActivityFreeTravelSequentialChangeNestedscrollviewContainer = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // callbacks into the activity.
    startCityView.setOnClickListener(null);
    startCityView = null;
    endCityView.setOnClickListener(null);
    endCityView = null;
    addCityImageView.setOnClickListener(null);
    addCityImageView = null;
    addCityTextView.setOnClickListener(null);
    addCityTextView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    addCityLayoutView.setOnClickListener(null);
    addCityLayoutView = null;
  }
}
