/*
 * Binds the detail screen's views to its activity: the constructor resolves about thirty views by
 * resource id into the activity's fields and wires one clickable view to the activity's
 * onViewClicked. unbind undoes all of it in the same order, nulling every field it set and
 * detaching the listener. The activity can use these fields only between construction and unbind.
 * unbind must be called at most once, because a second call throws.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;

public class FindWCDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private FindWCDetailActivity target;

  /**
   * Stored only so unbind can detach its click listener, since the activity has no field of its
   * own for this view.
   */
  private View goButton;

  @UiThread
  public FindWCDetailActivity_ViewBinding(final FindWCDetailActivity target, View source) {
    this.target = target;

    // A required lookup checks both presence and class: if the id is absent or the view is not the
    // class given, it throws and names the quoted field in the message, so the field names in
    // these strings must stay in step with the activity's fields.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_title_bar, "field 'mTitleBar'", ImmersionTitleBar.class);
    target.mActivityFindWcNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_nested_scroll_view, "field 'mActivityFindWcNestedScrollView'", HeadZoomNestedScrollView.class);
    target.mActivityFindWcDetailImgNo = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_img_no, "field 'mActivityFindWcDetailImgNo'", TextView.class);
    target.mActivityFindWcDetailImg = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_img, "field 'mActivityFindWcDetailImg'", AsyncImageView.class);
    target.mActivityFindWcDetailName = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_name, "field 'mActivityFindWcDetailName'", TextView.class);
    target.mActivityFindWcDetailTagsContainer = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_tags_container, "field 'mActivityFindWcDetailTagsContainer'", FlexboxLayout.class);
    // Five tag views are bound one by one by fixed ids, 0 through 4, so the layout must always
    // contain all five even when fewer tags are to be shown.
    target.mItemFindWcTag0 = Utils.findRequiredViewAsType(source, R.id.item_find_wc_tag_0, "field 'mItemFindWcTag0'", TextView.class);
    target.mItemFindWcTag1 = Utils.findRequiredViewAsType(source, R.id.item_find_wc_tag_1, "field 'mItemFindWcTag1'", TextView.class);
    target.mItemFindWcTag2 = Utils.findRequiredViewAsType(source, R.id.item_find_wc_tag_2, "field 'mItemFindWcTag2'", TextView.class);
    target.mItemFindWcTag3 = Utils.findRequiredViewAsType(source, R.id.item_find_wc_tag_3, "field 'mItemFindWcTag3'", TextView.class);
    target.mItemFindWcTag4 = Utils.findRequiredViewAsType(source, R.id.item_find_wc_tag_4, "field 'mItemFindWcTag4'", TextView.class);
    target.mActivityFindWcDetailInfoFirst = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_first, "field 'mActivityFindWcDetailInfoFirst'", TextView.class);
    target.mActivityFindWcDetailInfoSecond = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_second, "field 'mActivityFindWcDetailInfoSecond'", TextView.class);
    // Three separate list views are bound here, each needing its own adapter from the activity
    // before it shows anything.
    target.mActivityFindWcDetailInfoMan = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_man, "field 'mActivityFindWcDetailInfoMan'", RecyclerView.class);
    target.mActivityFindWcDetailInfoWomen = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_women, "field 'mActivityFindWcDetailInfoWomen'", RecyclerView.class);
    target.mActivityFindWcDetailInfoManUrinal = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_man_urinal, "field 'mActivityFindWcDetailInfoManUrinal'", RecyclerView.class);
    target.mActivityFindWcDetailInfoTwo = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_two, "field 'mActivityFindWcDetailInfoTwo'", ConstraintLayout.class);
    target.mActivityFindWcDetailInfoOne = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_one, "field 'mActivityFindWcDetailInfoOne'", ConstraintLayout.class);
    // This lookup has no class argument, so the field receives a plain View and any view type
    // under that id is accepted.
    target.mDividerTwo = Utils.findRequiredView(source, R.id.divider_two, "field 'mDividerTwo'");
    target.mActivityFindWcDetailLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_loading_view, "field 'mActivityFindWcDetailLoadingView'", LoadingView.class);
    // These are ConstraintLayout Group helpers. Changing a Group's visibility also applies it to
    // every view the group references in the layout.
    target.activity_find_wc_detail_info_first_group = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_first_group, "field 'activity_find_wc_detail_info_first_group'", Group.class);
    target.activity_find_wc_detail_info_second_group = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_second_group, "field 'activity_find_wc_detail_info_second_group'", Group.class);
    target.tvActivityFindWcDetailInfoFirstHumidity = Utils.findRequiredViewAsType(source, R.id.tv_activity_find_wc_detail_info_first_humidity, "field 'tvActivityFindWcDetailInfoFirstHumidity'", TextView.class);
    target.tvActivityFindWcDetailInfoFirstTemperature = Utils.findRequiredViewAsType(source, R.id.tv_activity_find_wc_detail_info_first_temperature, "field 'tvActivityFindWcDetailInfoFirstTemperature'", TextView.class);
    target.tvActivityFindWcDetailInfoFirstNh = Utils.findRequiredViewAsType(source, R.id.tv_activity_find_wc_detail_info_first_nh, "field 'tvActivityFindWcDetailInfoFirstNh'", TextView.class);
    target.tvActivityFindWcDetailInfoSecondHumidity = Utils.findRequiredViewAsType(source, R.id.tv_activity_find_wc_detail_info_second_humidity, "field 'tvActivityFindWcDetailInfoSecondHumidity'", TextView.class);
    target.tvActivityFindWcDetailInfoSecondTemperature = Utils.findRequiredViewAsType(source, R.id.tv_activity_find_wc_detail_info_second_temperature, "field 'tvActivityFindWcDetailInfoSecondTemperature'", TextView.class);
    target.tvActivityFindWcDetailInfoSecondNh = Utils.findRequiredViewAsType(source, R.id.tv_activity_find_wc_detail_info_second_nh, "field 'tvActivityFindWcDetailInfoSecondNh'", TextView.class);
    // The id here lacks the tv_ prefix that the field name carries, so renaming either one means
    // updating this line by hand.
    target.tvActivityFindWcDetailInfoFirstName = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_first_name, "field 'tvActivityFindWcDetailInfoFirstName'", TextView.class);
    target.tvActivityFindWcDetailInfoSecondName = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_info_second_name, "field 'tvActivityFindWcDetailInfoSecondName'", TextView.class);
    // The local is used once, for the only clickable view, and stored in goButton so unbind can
    // reach it.
    View view;
    view = Utils.findRequiredView(source, R.id.activity_find_wc_detail_go, "method 'onViewClicked'");
    goButton = view;
    // Debouncing drops a repeat click that arrives before the previous one has been dispatched, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so the activity can check its id if it
        // ever handles more than this one view.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // call fails fast at the check instead of clearing an activity twice.
    FindWCDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must be
    // added to the other.
    target.mTitleBar = null;
    target.mActivityFindWcNestedScrollView = null;
    target.mActivityFindWcDetailImgNo = null;
    target.mActivityFindWcDetailImg = null;
    target.mActivityFindWcDetailName = null;
    target.mActivityFindWcDetailTagsContainer = null;
    target.mItemFindWcTag0 = null;
    target.mItemFindWcTag1 = null;
    target.mItemFindWcTag2 = null;
    target.mItemFindWcTag3 = null;
    target.mItemFindWcTag4 = null;
    target.mActivityFindWcDetailInfoFirst = null;
    target.mActivityFindWcDetailInfoSecond = null;
    target.mActivityFindWcDetailInfoMan = null;
    target.mActivityFindWcDetailInfoWomen = null;
    target.mActivityFindWcDetailInfoManUrinal = null;
    target.mActivityFindWcDetailInfoTwo = null;
    target.mActivityFindWcDetailInfoOne = null;
    target.mDividerTwo = null;
    target.mActivityFindWcDetailLoadingView = null;
    target.activity_find_wc_detail_info_first_group = null;
    target.activity_find_wc_detail_info_second_group = null;
    target.tvActivityFindWcDetailInfoFirstHumidity = null;
    target.tvActivityFindWcDetailInfoFirstTemperature = null;
    target.tvActivityFindWcDetailInfoFirstNh = null;
    target.tvActivityFindWcDetailInfoSecondHumidity = null;
    target.tvActivityFindWcDetailInfoSecondTemperature = null;
    target.tvActivityFindWcDetailInfoSecondNh = null;
    target.tvActivityFindWcDetailInfoFirstName = null;
    target.tvActivityFindWcDetailInfoSecondName = null;

    // Detaching the listener matters because the anonymous listener captures the activity; leaving
    // it set would keep the activity reachable from the view.
    goButton.setOnClickListener(null);
    goButton = null;
  }
}
