/*
 * Connects TicketDetailActivity to its layout. The constructor looks up each required view under
 * the given source root, stores it in the matching activity field, and wires the one clickable
 * description view to the activity's onClick. unbind reverses this, clearing the activity's view
 * fields and the click listener so the views no longer reach the activity. The constructor must
 * run before the activity reads any of these fields. unbind may run only once per binding, and a
 * second call throws IllegalStateException.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.textview.AlignTextView;

public class TicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private TicketDetailActivity target;

  /**
   * Holds the clickable description view so unbind can remove its listener. The activity's own
   * field can't be used for that, because unbind nulls it first.
   */
  private View descFunTv;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException if the id is absent
   * under source or the view has a different class than the field. A layout missing any of these
   * views therefore fails here at once, not later with a null field. The quoted text only names
   * the field and method in that error message.
   */
  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ticket_detail_titlebar, "field 'mTitleBar'", ImmersionTitleBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ticket_detail_scrollview, "field 'mScrollView'", HeadZoomNestedScrollView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.ticket_detail_title_tv, "field 'mTitleTv'", TextView.class);
    target.ticketDetailHeaderTimeRl = Utils.findRequiredViewAsType(source, R.id.ticket_detail_header_time_rl, "field 'ticketDetailHeaderTimeRl'", RelativeLayout.class);
    target.mOpenTimeTv = Utils.findRequiredViewAsType(source, R.id.ticket_detail_header_time_tv, "field 'mOpenTimeTv'", TextView.class);
    target.mWeatherAiv = Utils.findRequiredViewAsType(source, R.id.ticket_detail_weather_icon, "field 'mWeatherAiv'", ImageView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.ticket_detail_desc_tv, "field 'mDescTv'", AlignTextView.class);
    // The description view is both a field and a click source. It is found once as a plain View,
    // then cast for the field and kept uncast for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ticket_detail_desc_func_tv, "field 'mDescFunTv' and method 'onClick'");
    target.mDescFunTv = Utils.castView(view, R.id.ticket_detail_desc_func_tv, "field 'mDescFunTv'", TextView.class);
    descFunTv = view;
    // The listener captures target, so clicks reach the activity until unbind clears the listener.
    // The debouncing base class ignores a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onClick can check which view fired. In this binding it
        // is only ever the description view.
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_detail_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeaderRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_detail_header_rv, "field 'mHeaderRecyclerView'", RecyclerView.class);
    target.ticketDetailHeaderTabBarRadioGroup = Utils.findRequiredViewAsType(source, R.id.ticket_detail_header_tab_bar_radiogroup, "field 'ticketDetailHeaderTabBarRadioGroup'", RadioGroup.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ticket_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.ticket_detail_header_place_rl = Utils.findRequiredViewAsType(source, R.id.ticket_detail_header_place_rl, "field 'ticket_detail_header_place_rl'", ConstraintLayout.class);
    target.ticketDetailHeaderPlaceTv = Utils.findRequiredViewAsType(source, R.id.ticket_detail_header_place_tv, "field 'ticketDetailHeaderPlaceTv'", TextView.class);
    target.ticketDetailHeaderTitleCl = Utils.findRequiredViewAsType(source, R.id.ticket_detail_header_title_cl, "field 'ticketDetailHeaderTitleCl'", ConstraintLayout.class);
    target.ticket_detail_header_notice_rl = Utils.findRequiredViewAsType(source, R.id.ticket_detail_header_notice_rl, "field 'ticket_detail_header_notice_rl'", LinearLayout.class);
    target.scenic_basic_info_msg_tv = Utils.findRequiredViewAsType(source, R.id.scenic_basic_info_msg_tv, "field 'scenic_basic_info_msg_tv'", TextView.class);
    target.ticketDetailHeaderTimeHintTv = Utils.findRequiredViewAsType(source, R.id.ticket_detail_header_time_hint_tv, "field 'ticketDetailHeaderTimeHintTv'", TextView.class);
    target.ticketDetailHeaderPlaceHintTv = Utils.findRequiredViewAsType(source, R.id.ticket_detail_header_place_hint_tv, "field 'ticketDetailHeaderPlaceHintTv'", TextView.class);
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything. A second unbind then
    // hits the null check and throws instead of running on a released activity.
    TicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity keeps no
    // references into the view tree after unbinding.
    target.mTitleBar = null;
    target.mScrollView = null;
    target.mTitleTv = null;
    target.ticketDetailHeaderTimeRl = null;
    target.mOpenTimeTv = null;
    target.mWeatherAiv = null;
    target.mDescTv = null;
    target.mDescFunTv = null;
    target.mRecyclerView = null;
    target.mHeaderRecyclerView = null;
    target.ticketDetailHeaderTabBarRadioGroup = null;
    target.mLoadingView = null;
    target.ticket_detail_header_place_rl = null;
    target.ticketDetailHeaderPlaceTv = null;
    target.ticketDetailHeaderTitleCl = null;
    target.ticket_detail_header_notice_rl = null;
    target.scenic_basic_info_msg_tv = null;
    target.ticketDetailHeaderTimeHintTv = null;
    target.ticketDetailHeaderPlaceHintTv = null;

    // Removes the listener last, through the binding's own reference, since the activity field was
    // nulled just above. Without this, the view's listener would keep the activity reachable.
    descFunTv.setOnClickListener(null);
    descFunTv = null;
  }
}
