/*
 * Binds a FreeTravelDetailConfirmActivity's views to its fields and sends taps on four views to
 * its onClick. The constructor finds each required view in the source hierarchy by id and casts it
 * to the field's type before assigning it to the target. Four clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick, and those views are also kept here.
 * unbind later uses them to detach the listeners and then nulls every field that was set. unbind
 * works once; a second call throws IllegalStateException because target is already null.
 */
package com.bralera.yyn.ui;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmTouristSelectView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelDetailConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private FreeTravelDetailConfirmActivity target;

  /**
   * Kept only so unbind can remove the click listener from the detail background; the next three
   * fields do the same for their buttons.
   */
  private View viewDetailBg;

  private View viewDetailBtn;

  private View viewSubmitBtn;

  private View viewSetLinkmanBtn;

  public FreeTravelDetailConfirmActivity_ViewBinding(FreeTravelDetailConfirmActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text only names the field in that failure message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPassengerView = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_tourists_apsv, "field 'mPassengerView'", FreeTravelDetailConfirmTouristSelectView.class);
    target.mPassengerTitleView = Utils.findRequiredViewAsType(source, R.id.view_tourist_select_title_tv, "field 'mPassengerTitleView'", TextView.class);
    target.mPassengerCountView = Utils.findRequiredViewAsType(source, R.id.view_tourist_select_count_tv, "field 'mPassengerCountView'", TextView.class);
    target.mListScrollView = Utils.findRequiredViewAsType(source, R.id.list_scroll, "field 'mListScrollView'", ScrollView.class);
    target.mListListView = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'mListListView'", LinearLayout.class);
    target.mDetailScrollView = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'mDetailScrollView'", ScrollView.class);
    target.mDetailListView = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'mDetailListView'", LinearLayout.class);
    target.linkmanNameEditText = Utils.findRequiredViewAsType(source, R.id.detail_confirm_detail_linkman, "field 'linkmanNameEditText'", ClearEditText.class);
    target.linkmanPhoneEditText = Utils.findRequiredViewAsType(source, R.id.detail_confirm_detail_phone, "field 'linkmanPhoneEditText'", ClearEditText.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerView'", LinearLayout.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    // The detail background is both a field and a click target, so it is looked up once as a plain
    // View, cast to FrameLayout for the field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.detail_bg, "field 'detailView' and method 'onClick'");
    target.detailView = Utils.castView(view, R.id.detail_bg, "field 'detailView'", FrameLayout.class);
    viewDetailBg = view;
    // Debouncing drops a second rapid click; all four listeners call the same target.onClick, so
    // the activity must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detailIcon = Utils.findRequiredViewAsType(source, R.id.detail_icon, "field 'detailIcon'", AppCompatImageView.class);
    // detail_btn has only a click binding and no field, so the found view is not cast; the local
    // variable view is reused for each button.
    view = Utils.findRequiredView(source, R.id.detail_btn, "method 'onClick'");
    viewDetailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_linkman_btn, "method 'onClick'");
    viewSetLinkmanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FreeTravelDetailConfirmActivity target = this.target;
    // Guards against a second unbind; target doubles as the bound or unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPassengerView = null;
    target.mPassengerTitleView = null;
    target.mPassengerCountView = null;
    target.mListScrollView = null;
    target.mListListView = null;
    target.mDetailScrollView = null;
    target.mDetailListView = null;
    target.linkmanNameEditText = null;
    target.linkmanPhoneEditText = null;
    target.mLoadingView = null;
    target.footerView = null;
    target.priceView = null;
    target.detailView = null;
    target.detailIcon = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    viewDetailBg.setOnClickListener(null);
    viewDetailBg = null;
    viewDetailBtn.setOnClickListener(null);
    viewDetailBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewSetLinkmanBtn.setOnClickListener(null);
    viewSetLinkmanBtn = null;
  }
}
