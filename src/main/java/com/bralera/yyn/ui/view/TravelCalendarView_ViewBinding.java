/*
 * Binds TravelCalendarView's text views, slot layouts and arrow image to children of the inflated
 * source view, and sends clicks on each of the three slot layouts to the target's onViewClicked,
 * which tells them apart by id. The constructor performs every lookup at once, so a missing id
 * fails before the view is used. unbind nulls every bound field and detaches the three listeners,
 * and the three kept View fields exist only for that purpose.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TravelCalendarView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value means this binding has already been cleared.
   */
  private TravelCalendarView target;

  private View timeOneView;

  private View timeTwoView;

  private View timeMoreView;

  @UiThread
  public TravelCalendarView_ViewBinding(final TravelCalendarView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_use_time_tv, "field 'mTitleTv'", TextView.class);
    target.mTimeMoreTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_more_title_tv, "field 'mTimeMoreTv'", TextView.class);
    target.mTimeMorePriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_more_price_tv, "field 'mTimeMorePriceTv'", TextView.class);
    target.mTimeTwoTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_two_tv, "field 'mTimeTwoTv'", TextView.class);
    target.mTimeTwoPriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_two_price_tv, "field 'mTimeTwoPriceTv'", TextView.class);
    target.mTimeOneTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_one_tv, "field 'mTimeOneTv'", TextView.class);
    target.mTimeOnePriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_one_price_tv, "field 'mTimeOnePriceTv'", TextView.class);
    // Each slot layout is found once, cast to ConstraintLayout for the field, and reused as the
    // click target, so the field and the listener sit on the same view.
    view = Utils.findRequiredView(source, R.id.ticket_order_time_one_ll, "field 'mTimeOneLayout' and method 'onViewClicked'");
    target.mTimeOneLayout = Utils.castView(view, R.id.ticket_order_time_one_ll, "field 'mTimeOneLayout'", ConstraintLayout.class);
    timeOneView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been released, which keeps a double tap on a slot from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_order_time_two_ll, "field 'mTimeTwoLayout' and method 'onViewClicked'");
    target.mTimeTwoLayout = Utils.castView(view, R.id.ticket_order_time_two_ll, "field 'mTimeTwoLayout'", ConstraintLayout.class);
    timeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_order_time_more_ll, "field 'mTimeMoreLayout' and method 'onViewClicked'");
    target.mTimeMoreLayout = Utils.castView(view, R.id.ticket_order_time_more_ll, "field 'mTimeMoreLayout'", ConstraintLayout.class);
    timeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMoreArrow = Utils.findRequiredViewAsType(source, R.id.ticket_order_time_more_arrow, "field 'mMoreArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelCalendarView target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTimeMoreTv = null;
    target.mTimeMorePriceTv = null;
    target.mTimeTwoTv = null;
    target.mTimeTwoPriceTv = null;
    target.mTimeOneTv = null;
    target.mTimeOnePriceTv = null;
    target.mTimeOneLayout = null;
    target.mTimeTwoLayout = null;
    target.mTimeMoreLayout = null;
    target.mMoreArrow = null;

    // The listeners are removed through the kept references because the target's layout fields
    // were already nulled above.
    timeOneView.setOnClickListener(null);
    timeOneView = null;
    timeTwoView.setOnClickListener(null);
    timeTwoView = null;
    timeMoreView.setOnClickListener(null);
    timeMoreView = null;
  }
}
