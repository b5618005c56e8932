/*
 * Wires the sixteen view fields of a LiveVideoListAdapter row holder to views found by id under
 * the row's root view, and clears them again on unbind. The constructor looks up each id and
 * stores the cast view on the holder. unbind nulls the same fields, so the holder no longer
 * references the views. The fields come in two sets, suffix 1 and suffix 2, one for each of the
 * two cells in a row. A binding can be cleared only once: the first unbind nulls the stored
 * target, and a second call throws.
 */
package com.bralera.yyn.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;

public class LiveVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. It is non-null from construction until unbind, and its null value
   * is what marks the binding as cleared.
   */
  private LiveVideoListAdapter.ViewHolder target;

  /**
   * Source is the row's root view, and every id is looked up inside it. Each lookup throws if the
   * id is missing or the view has another class, and the quoted field name appears in the message.
   * A layout change that drops or retypes a view therefore fails here, when the row is created,
   * rather than later during binding.
   */
  @UiThread
  public LiveVideoListAdapter$ViewHolder_ViewBinding(LiveVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemView1 = Utils.findRequiredViewAsType(source, R.id.item_live_video_item1, "field 'mItemView1'", LinearLayout.class);
    target.mCoverImageView1 = Utils.findRequiredViewAsType(source, R.id.item_live_video_cover_iv1, "field 'mCoverImageView1'", AsyncImageView.class);
    target.mDateTextView1 = Utils.findRequiredViewAsType(source, R.id.item_live_video_date_txt1, "field 'mDateTextView1'", TextView.class);
    target.mTitleTextView1 = Utils.findRequiredViewAsType(source, R.id.item_live_video_title_txt1, "field 'mTitleTextView1'", TextView.class);
    target.mPvImageView1 = Utils.findRequiredViewAsType(source, R.id.item_live_video_pv_icon1, "field 'mPvImageView1'", AppCompatImageView.class);
    target.mPvTextView1 = Utils.findRequiredViewAsType(source, R.id.item_live_video_pv_txt1, "field 'mPvTextView1'", TextView.class);
    target.mUpImageView1 = Utils.findRequiredViewAsType(source, R.id.item_live_video_up_icon1, "field 'mUpImageView1'", AppCompatImageView.class);
    target.mUpTextView1 = Utils.findRequiredViewAsType(source, R.id.item_live_video_up_txt1, "field 'mUpTextView1'", TextView.class);
    // The second cell's views use the same ids with suffix 2 and are bound in the same order as
    // the first cell's.
    target.mItemView2 = Utils.findRequiredViewAsType(source, R.id.item_live_video_item2, "field 'mItemView2'", LinearLayout.class);
    target.mCoverImageView2 = Utils.findRequiredViewAsType(source, R.id.item_live_video_cover_iv2, "field 'mCoverImageView2'", AsyncImageView.class);
    target.mDateTextView2 = Utils.findRequiredViewAsType(source, R.id.item_live_video_date_txt2, "field 'mDateTextView2'", TextView.class);
    target.mTitleTextView2 = Utils.findRequiredViewAsType(source, R.id.item_live_video_title_txt2, "field 'mTitleTextView2'", TextView.class);
    target.mPvImageView2 = Utils.findRequiredViewAsType(source, R.id.item_live_video_pv_icon2, "field 'mPvImageView2'", AppCompatImageView.class);
    target.mPvTextView2 = Utils.findRequiredViewAsType(source, R.id.item_live_video_pv_txt2, "field 'mPvTextView2'", TextView.class);
    target.mUpImageView2 = Utils.findRequiredViewAsType(source, R.id.item_live_video_up_icon2, "field 'mUpImageView2'", AppCompatImageView.class);
    target.mUpTextView2 = Utils.findRequiredViewAsType(source, R.id.item_live_video_up_txt2, "field 'mUpTextView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoListAdapter.ViewHolder target = this.target;
    // The target is read into a local first so the field can be cleared before the views are. A
    // null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every view field of the holder is null, so binding data into this
    // holder again would throw a NullPointerException.
    target.mItemView1 = null;
    target.mCoverImageView1 = null;
    target.mDateTextView1 = null;
    target.mTitleTextView1 = null;
    target.mPvImageView1 = null;
    target.mPvTextView1 = null;
    target.mUpImageView1 = null;
    target.mUpTextView1 = null;
    target.mItemView2 = null;
    target.mCoverImageView2 = null;
    target.mDateTextView2 = null;
    target.mTitleTextView2 = null;
    target.mPvImageView2 = null;
    target.mPvTextView2 = null;
    target.mUpImageView2 = null;
    target.mUpTextView2 = null;
  }
}
