/*
 * Connects the complaint fragment's view fields to the views in its inflated layout, looking each
 * one up by id and expected type. The constructor fills every field, so the fragment can use them
 * right after binding. unbind clears them all again and can run only once; a second call throws.
 */
package com.bralera.yyn.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ComplaintLeaderBoardView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

/**
 * ButterKnife finds this class by the fragment's class name plus the _ViewBinding suffix.
 */
public class MainComplaintFragment_ViewBinding implements Unbinder {
  private MainComplaintFragment target;

  @UiThread
  public MainComplaintFragment_ViewBinding(MainComplaintFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has a different view
    // type, so a layout change that drops one of these ids fails at bind time.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_home_complaint_title_bar, "field 'mTitleBar'", ImmersionTitleBar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_home_complaint_nsv, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_home_complaint_loading_lv, "field 'mLoadingView'", LoadingView.class);
    target.mSatisfaction = Utils.findRequiredViewAsType(source, R.id.complaint_ranking_satisfaction, "field 'mSatisfaction'", ComplaintLeaderBoardView.class);
    target.mClassification = Utils.findRequiredViewAsType(source, R.id.complaint_ranking_classification, "field 'mClassification'", ComplaintLeaderBoardView.class);
    target.mMoreQuestions = Utils.findRequiredViewAsType(source, R.id.complaint_new_more_questions_tv, "field 'mMoreQuestions'", TextView.class);
    target.mAvgTime = Utils.findRequiredViewAsType(source, R.id.complaint_new_avg_time_tv, "field 'mAvgTime'", TextView.class);
    target.mAutoScrollRv = Utils.findRequiredViewAsType(source, R.id.complaint_broadcast_auto_scroll_rv, "field 'mAutoScrollRv'", PullRefreshRecyclerView.class);
    target.mWantComplainBtn = Utils.findRequiredViewAsType(source, R.id.btn_want_complain, "field 'mWantComplainBtn'", Button.class);
    target.mShowComplainBtn = Utils.findRequiredViewAsType(source, R.id.btn_show_complain, "field 'mShowComplainBtn'", Button.class);
  }

  /**
   * Clears the target first so a repeated call hits the IllegalStateException, then nulls every
   * bound field so the fragment holds no views after onDestroyView.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainComplaintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNestedScrollView = null;
    target.mLoadingView = null;
    target.mSatisfaction = null;
    target.mClassification = null;
    target.mMoreQuestions = null;
    target.mAvgTime = null;
    target.mAutoScrollRv = null;
    target.mWantComplainBtn = null;
    target.mShowComplainBtn = null;
  }
}
