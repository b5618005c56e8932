/*
 * Connects TicketOrderActivity to its order layout. The constructor looks up each required view
 * under the source root and stores it in the activity's matching field. For seven of those views
 * it also installs a click listener that hands the clicked view to the activity's onViewClicked,
 * and keeps the view in a private field of this binding. unbind clears every activity field, then
 * uses those private references to remove the listeners. Like the constructor, it must run on the
 * main thread, and it can run only once.
 */
package com.bralera.yyn.ui.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.ticket.view.TicketOrderCalendarView;
import com.bralera.yyn.ui.ticket.view.TicketOrderPriceDetailView;
import com.bralera.yyn.ui.ticket.view.TicketUserSelectView;
import com.bralera.yyn.ui.view.LoadingView;

public class TicketOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is what makes a second unbind fail.
   */
  private TicketOrderActivity target;

  /**
   * This and the six fields below hold the clickable views so unbind can detach their listeners
   * after the activity's own fields have been nulled.
   */
  private View nameView;

  private View tagView;

  private View addNumberView;

  private View reduceNumberView;

  private View contactIconView;

  private View submitView;

  private View priceDetailView;

  /**
   * Must run on the main thread and before the activity reads any bound field. Every lookup throws
   * IllegalStateException when the id is not under source or the view has a different class than
   * the field. A layout that drops or retypes one of these views therefore fails here instead of
   * leaving a null field to be found later.
   */
  @UiThread
  public TicketOrderActivity_ViewBinding(TicketOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once as a plain View, cast for the
    // activity field, and kept uncast for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ticket_order_name_tv, "field 'mNameTv' and method 'onViewClicked'");
    target.mNameTv = Utils.castView(view, R.id.ticket_order_name_tv, "field 'mNameTv'", TextView.class);
    nameView = view;
    // Every listener in this constructor forwards to the same onViewClicked, so that method has to
    // tell the seven views apart by the view it receives, for example by its id. The listener
    // captures target, which keeps the activity reachable from the view until unbind removes it.
    // The debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_order_tag_view, "field 'mTagView' and method 'onViewClicked'");
    // The tag container is a FlexboxLayout, and the cast throws if the layout declares another
    // class under this id.
    target.mTagView = Utils.castView(view, R.id.ticket_order_tag_view, "field 'mTagView'", FlexboxLayout.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups with no click handling: each call fetches and casts in one step.
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.ticket_order_calendar_layout, "field 'mCalendar'", TicketOrderCalendarView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ticket_order_root_view, "field 'mRootView'", RelativeLayout.class);
    target.mTicketNumberContentTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_ticket_number_content_tv, "field 'mTicketNumberContentTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_total_price, "field 'mTotalPriceTv'", TextView.class);
    target.mSalesPromotionTagsTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_sales_promotion_tags, "field 'mSalesPromotionTagsTv'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ticket_order_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mUserSelectView = Utils.findRequiredViewAsType(source, R.id.ticket_order_select_user, "field 'mUserSelectView'", TicketUserSelectView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ticket_order_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mUniQrcodeTipsLayout = Utils.findRequiredViewAsType(source, R.id.ticket_order_uniqrcode_tips_layout, "field 'mUniQrcodeTipsLayout'", ConstraintLayout.class);
    target.couponEntranceLayout = Utils.findRequiredViewAsType(source, R.id.coupon_entrance_layout, "field 'couponEntranceLayout'", ConstraintLayout.class);
    target.couponEntranceBtn = Utils.findRequiredViewAsType(source, R.id.coupon_entrance_btn, "field 'couponEntranceBtn'", TextView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", ConstraintLayout.class);
    target.titleBarBtnBack = Utils.findRequiredViewAsType(source, R.id.title_bar_btn_back, "field 'titleBarBtnBack'", AppCompatImageView.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.ticketOrderTicketNumberLayout = Utils.findRequiredViewAsType(source, R.id.ticket_order_ticket_number_layout, "field 'ticketOrderTicketNumberLayout'", ConstraintLayout.class);
    target.ticketOrderTicketNumberTv = Utils.findRequiredViewAsType(source, R.id.ticket_order_ticket_number_tv, "field 'ticketOrderTicketNumberTv'", TextView.class);
    // The add and reduce controls are separate clickable views. onViewClicked receives whichever
    // one was tapped and must branch on it.
    view = Utils.findRequiredView(source, R.id.ticket_order_ticket_number_add_tv, "field 'ticketOrderTicketNumberAddTv' and method 'onViewClicked'");
    target.ticketOrderTicketNumberAddTv = Utils.castView(view, R.id.ticket_order_ticket_number_add_tv, "field 'ticketOrderTicketNumberAddTv'", TextView.class);
    addNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_order_ticket_number_reduce_tv, "field 'ticketOrderTicketNumberReduceTv' and method 'onViewClicked'");
    target.ticketOrderTicketNumberReduceTv = Utils.castView(view, R.id.ticket_order_ticket_number_reduce_tv, "field 'ticketOrderTicketNumberReduceTv'", TextView.class);
    reduceNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ticketDetailPepoleHintTv = Utils.findRequiredViewAsType(source, R.id.ticket_detail_pepole_hint_tv, "field 'ticketDetailPepoleHintTv'", TextView.class);
    target.ticketDetailPepoleTipsHintTv = Utils.findRequiredViewAsType(source, R.id.ticket_detail_pepole_tips_hint_tv, "field 'ticketDetailPepoleTipsHintTv'", TextView.class);
    target.ticketSelectUserContactTipsTv = Utils.findRequiredViewAsType(source, R.id.ticket_select_user_contact_tips_tv, "field 'ticketSelectUserContactTipsTv'", TextView.class);
    // In the contact row only the icon is clickable. The contact and phone text boxes below are
    // bound as plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.ticket_select_user_contact_iv, "field 'ticketSelectUserContactIv' and method 'onViewClicked'");
    target.ticketSelectUserContactIv = Utils.castView(view, R.id.ticket_select_user_contact_iv, "field 'ticketSelectUserContactIv'", AppCompatImageView.class);
    contactIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ticketSelectUserContactEt = Utils.findRequiredViewAsType(source, R.id.ticket_select_user_contact_et, "field 'ticketSelectUserContactEt'", EditText.class);
    // Looked up without a type check, so the matching activity field is a plain View.
    target.ticketSelectUserLineOne = Utils.findRequiredView(source, R.id.ticket_select_user_line_one, "field 'ticketSelectUserLineOne'");
    target.ticketSelectUserContactNumberTipsTv = Utils.findRequiredViewAsType(source, R.id.ticket_select_user_contact_number_tips_tv, "field 'ticketSelectUserContactNumberTipsTv'", TextView.class);
    target.ticketSelectPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.ticket_select_phone_number_et, "field 'ticketSelectPhoneNumberEt'", EditText.class);
    target.ticketOrderOneUser = Utils.findRequiredViewAsType(source, R.id.ticket_order_one_user, "field 'ticketOrderOneUser'", ConstraintLayout.class);
    target.couponEntranceTips = Utils.findRequiredViewAsType(source, R.id.coupon_entrance_tips, "field 'couponEntranceTips'", TextView.class);
    target.ticketOrderUniqrcodeTipTitle = Utils.findRequiredViewAsType(source, R.id.ticket_order_uniqrcode_tip_title, "field 'ticketOrderUniqrcodeTipTitle'", TextView.class);
    target.ticketOrderUniqrcodeTipDes = Utils.findRequiredViewAsType(source, R.id.ticket_order_uniqrcode_tip_des, "field 'ticketOrderUniqrcodeTipDes'", TextView.class);
    // Submit goes through the same shared onViewClicked as the other six clickable views.
    view = Utils.findRequiredView(source, R.id.ticket_order_submit_tv, "field 'ticketOrderSubmitTv' and method 'onViewClicked'");
    target.ticketOrderSubmitTv = Utils.castView(view, R.id.ticket_order_submit_tv, "field 'ticketOrderSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The whole price detail container, a LinearLayout, is clickable. Its field has the same name
    // as its id.
    view = Utils.findRequiredView(source, R.id.ticket_order_total_price_detail_ll, "field 'ticket_order_total_price_detail_ll' and method 'onViewClicked'");
    target.ticket_order_total_price_detail_ll = Utils.castView(view, R.id.ticket_order_total_price_detail_ll, "field 'ticket_order_total_price_detail_ll'", LinearLayout.class);
    priceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are plain fields with no listener.
    target.ticket_oreder_bill_detail_topdv = Utils.findRequiredViewAsType(source, R.id.ticket_oreder_bill_detail_topdv, "field 'ticket_oreder_bill_detail_topdv'", TicketOrderPriceDetailView.class);
    target.iv_order_bill_detail = Utils.findRequiredViewAsType(source, R.id.iv_order_bill_detail, "field 'iv_order_bill_detail'", ImageView.class);
    target.clOneCodeLayout = Utils.findRequiredViewAsType(source, R.id.cl_one_code_layout, "field 'clOneCodeLayout'", ConstraintLayout.class);
  }

  /**
   * Call at most once. A subclass that overrides this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and then nulls the field. The check below then throws on any later
    // call, while the nulling below still has the activity to work on.
    TicketOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field the constructor set, in the same order, so an activity that
    // outlives its views holds none from this layout. Only fields are cleared here; the listeners
    // follow.
    target.mNameTv = null;
    target.mTagView = null;
    target.mCalendar = null;
    target.mRootView = null;
    target.mTicketNumberContentTv = null;
    target.mTotalPriceTv = null;
    target.mSalesPromotionTagsTv = null;
    target.mLoadingView = null;
    target.mUserSelectView = null;
    target.mScrollView = null;
    target.mUniQrcodeTipsLayout = null;
    target.couponEntranceLayout = null;
    target.couponEntranceBtn = null;
    target.titleBarLayout = null;
    target.titleBarBtnBack = null;
    target.titleBarText = null;
    target.ticketOrderTicketNumberLayout = null;
    target.ticketOrderTicketNumberTv = null;
    target.ticketOrderTicketNumberAddTv = null;
    target.ticketOrderTicketNumberReduceTv = null;
    target.ticketDetailPepoleHintTv = null;
    target.ticketDetailPepoleTipsHintTv = null;
    target.ticketSelectUserContactTipsTv = null;
    target.ticketSelectUserContactIv = null;
    target.ticketSelectUserContactEt = null;
    target.ticketSelectUserLineOne = null;
    target.ticketSelectUserContactNumberTipsTv = null;
    target.ticketSelectPhoneNumberEt = null;
    target.ticketOrderOneUser = null;
    target.couponEntranceTips = null;
    target.ticketOrderUniqrcodeTipTitle = null;
    target.ticketOrderUniqrcodeTipDes = null;
    target.ticketOrderSubmitTv = null;
    target.ticket_order_total_price_detail_ll = null;
    target.ticket_oreder_bill_detail_topdv = null;
    target.iv_order_bill_detail = null;
    target.clOneCodeLayout = null;

    // Listeners come off through the binding's own references because the activity fields were
    // just cleared. Without this, each of the seven views would keep a listener that still
    // references the activity. Each listener is detached before its reference is dropped.
    nameView.setOnClickListener(null);
    nameView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    addNumberView.setOnClickListener(null);
    addNumberView = null;
    reduceNumberView.setOnClickListener(null);
    reduceNumberView = null;
    contactIconView.setOnClickListener(null);
    contactIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;
  }
}
