/*
 * Binds a SmallVideoHeader's view fields to child views of a source view by resource id and
 * attaches a debounced click handler to the related-live view that forwards clicks to the header's
 * onClick. The constructor does all lookups at once. unbind then nulls every bound field and
 * detaches that listener. A second unbind throws IllegalStateException because target is already
 * null by then.
 */
package com.bralera.yyn.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class SmallVideoHeader_ViewBinding implements Unbinder {
  private SmallVideoHeader target;

  /**
   * Held separately from the target's field so unbind can still reach it and remove the click
   * listener after the target's references are cleared.
   */
  private View relatedLiveRoot;

  @UiThread
  public SmallVideoHeader_ViewBinding(SmallVideoHeader target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // string names the field in that error message.
    target.mScanCountTxt = Utils.findRequiredViewAsType(source, R.id.view_small_video_look_count_txt, "field 'mScanCountTxt'", TextView.class);
    target.mVideoTitleTxt = Utils.findRequiredViewAsType(source, R.id.view_small_video_title_txt, "field 'mVideoTitleTxt'", TextView.class);
    target.mVideoOwnerNameTxt = Utils.findRequiredViewAsType(source, R.id.view_small_video_owner_name_txt, "field 'mVideoOwnerNameTxt'", TextView.class);
    target.mVideoOwnerAvatarIv = Utils.findRequiredViewAsType(source, R.id.view_small_video_owner_avatar_img, "field 'mVideoOwnerAvatarIv'", AsyncImageView.class);
    View view;
    // One view fills a field and also carries the click handler, so the error description names
    // both.
    view = Utils.findRequiredView(source, R.id.view_small_video_live_root, "field 'mRelatedLiveView' and method 'onClick'");
    target.mRelatedLiveView = view;
    relatedLiveRoot = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRelatedLiveAiv = Utils.findRequiredViewAsType(source, R.id.view_small_video_live_aiv, "field 'mRelatedLiveAiv'", AsyncImageView.class);
    target.mRelatedLiveNameTv = Utils.findRequiredViewAsType(source, R.id.view_small_video_name_tv, "field 'mRelatedLiveNameTv'", TextView.class);
    target.mRelatedLiveTagTv = Utils.findRequiredViewAsType(source, R.id.item_small_video_tag_txt, "field 'mRelatedLiveTagTv'", TextView.class);
    target.mRelatedLiveCountTv = Utils.findRequiredViewAsType(source, R.id.view_small_video_count_tv, "field 'mRelatedLiveCountTv'", TextView.class);
    target.mTicketView = Utils.findRequiredViewAsType(source, R.id.view_small_video_tickets_sdtv, "field 'mTicketView'", ScenicDetailTicketsView.class);
    target.mMoreHeadTipTv = Utils.findRequiredViewAsType(source, R.id.view_small_video_more_tip_tv, "field 'mMoreHeadTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoHeader target = this.target;
    // Clearing target first makes this check reject any unbind after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanCountTxt = null;
    target.mVideoTitleTxt = null;
    target.mVideoOwnerNameTxt = null;
    target.mVideoOwnerAvatarIv = null;
    target.mRelatedLiveView = null;
    target.mRelatedLiveAiv = null;
    target.mRelatedLiveNameTv = null;
    target.mRelatedLiveTagTv = null;
    target.mRelatedLiveCountTv = null;
    target.mTicketView = null;
    target.mMoreHeadTipTv = null;

    // Detaching the listener drops the anonymous listener, which captures the target, from the
    // view.
    relatedLiveRoot.setOnClickListener(null);
    relatedLiveRoot = null;
  }
}
