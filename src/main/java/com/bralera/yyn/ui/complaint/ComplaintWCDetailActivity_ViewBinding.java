/*
 * Connects ComplaintWCDetailActivity to its layout. The constructor finds each of the ten views by
 * id in the given root view and stores it in the matching field of the activity. unbind nulls
 * those fields again, and it can be called only once.
 */
package com.bralera.yyn.ui.complaint;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class ComplaintWCDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are set. It becomes null after unbind, which marks the binding
   * as cleared.
   */
  private ComplaintWCDetailActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view has another
   * type, and the quoted string names the field in that error.
   */
  @UiThread
  public ComplaintWCDetailActivity_ViewBinding(ComplaintWCDetailActivity target, View source) {
    this.target = target;

    target.mActivityComplaintDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_title_bar, "field 'mActivityComplaintDetailTitleBar'", TitleBar.class);
    target.mActivityComplaintDetailObejct = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_obejct, "field 'mActivityComplaintDetailObejct'", TextView.class);
    target.mActivityComplaintDetailQuestion = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_question, "field 'mActivityComplaintDetailQuestion'", TextView.class);
    target.mActivityComplaintDetailReason = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_reason, "field 'mActivityComplaintDetailReason'", TextView.class);
    target.mActivityComplaintDetailLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_loading_view, "field 'mActivityComplaintDetailLoadingView'", LoadingView.class);
    target.mActivityComplaintDetailPhotoContainer = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_photo_container, "field 'mActivityComplaintDetailPhotoContainer'", LinearLayout.class);
    target.mActivityComplaintDetailPhoto = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_photo, "field 'mActivityComplaintDetailPhoto'", AsyncImageView.class);
    target.mActivityComplaintDetailRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_recyclerview, "field 'mActivityComplaintDetailRecyclerview'", RecyclerView.class);
    target.mActivityComplaintDetailFeedContainer = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_feed_container, "field 'mActivityComplaintDetailFeedContainer'", ConstraintLayout.class);
    target.mActivityComplaintDetailPhone = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail_phone, "field 'mActivityComplaintDetailPhone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintWCDetailActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.mActivityComplaintDetailTitleBar = null;
    target.mActivityComplaintDetailObejct = null;
    target.mActivityComplaintDetailQuestion = null;
    target.mActivityComplaintDetailReason = null;
    target.mActivityComplaintDetailLoadingView = null;
    target.mActivityComplaintDetailPhotoContainer = null;
    target.mActivityComplaintDetailPhoto = null;
    target.mActivityComplaintDetailRecyclerview = null;
    target.mActivityComplaintDetailFeedContainer = null;
    target.mActivityComplaintDetailPhone = null;
  }
}
