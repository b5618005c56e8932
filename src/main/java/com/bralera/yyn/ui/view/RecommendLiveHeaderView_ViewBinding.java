/*
 * ButterKnife binding for RecommendLiveHeaderView: the constructor finds each required child view
 * by id in the inflated layout, assigns it to the matching field of the target, and attaches
 * debouncing click listeners that forward to target.onClick. Clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind clears the target reference
 * first, so a second call throws IllegalStateException.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.cycleview.LiveVideoViewPager;

public class RecommendLiveHeaderView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RecommendLiveHeaderView target;

  /**
   * These five fields hold every view given a click listener, so unbind can remove each of them.
   */
  private View viewSearch;

  private View viewPraiseImg;

  private View viewRecommendSearch;

  private View viewShare;

  private View viewPraiseAnim;

  @UiThread
  public RecommendLiveHeaderView_ViewBinding(final RecommendLiveHeaderView target, View source) {
    this.target = target;

    View view;
    // Both search views, the praise icon, the praise animation and the share icon all route to the
    // single target.onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.layout_live_search_tv, "field 'mSearchView' and method 'onClick'");
    target.mSearchView = Utils.castView(view, R.id.layout_live_search_tv, "field 'mSearchView'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views from here to the next listener are plain field bindings with no click handling.
    target.mRootView = Utils.findRequiredView(source, R.id.item_recommend_live_root_rl, "field 'mRootView'");
    target.mTitleBgAiv = Utils.findRequiredViewAsType(source, R.id.item_recommend_live_bg_aiv, "field 'mTitleBgAiv'", AsyncImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.item_recommend_live_focus_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mSubTitleTxt = Utils.findRequiredViewAsType(source, R.id.item_recommend_live_focus_subtitle_txt, "field 'mSubTitleTxt'", TextView.class);
    target.mPlayCountTxt = Utils.findRequiredViewAsType(source, R.id.item_recommend_live_focus_play_count_tv, "field 'mPlayCountTxt'", TextView.class);
    target.mPraiseCountTxt = Utils.findRequiredViewAsType(source, R.id.item_recommend_live_focus_praise_count_tv, "field 'mPraiseCountTxt'", TextView.class);
    // The praise icon is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.item_recommend_live_focus_praise_iv, "field 'mPraiseImg' and method 'onClick'");
    target.mPraiseImg = view;
    viewPraiseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.item_recommend_live_focus_viewpager, "field 'mViewPager'", LiveVideoViewPager.class);
    view = Utils.findRequiredView(source, R.id.item_recommend_live_focus_praise_lav, "field 'mPraiseAnim' and method 'onClick'");
    target.mPraiseAnim = Utils.castView(view, R.id.item_recommend_live_focus_praise_lav, "field 'mPraiseAnim'", LottieAnimationView.class);
    viewPraiseAnim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFocusTitleRootLlt = Utils.findRequiredViewAsType(source, R.id.item_recommend_live_focus_root_llt, "field 'mFocusTitleRootLlt'", RelativeLayout.class);
    target.mTvHot1 = Utils.findRequiredViewAsType(source, R.id.tvHot1, "field 'mTvHot1'", TextView.class);
    target.mTvHot2 = Utils.findRequiredViewAsType(source, R.id.tvHot2, "field 'mTvHot2'", TextView.class);
    target.mTvHot3 = Utils.findRequiredViewAsType(source, R.id.tvHot3, "field 'mTvHot3'", TextView.class);
    target.mIvHot = Utils.findRequiredViewAsType(source, R.id.ivHot, "field 'mIvHot'", AsyncImageView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mtvTitle'", TextView.class);
    target.mClHot = Utils.findRequiredViewAsType(source, R.id.clHot, "field 'mClHot'", ConstraintLayout.class);
    // Bound only for its click; no field of the target holds it.
    view = Utils.findRequiredView(source, R.id.item_recommend_live_search_tv, "method 'onClick'");
    viewRecommendSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Share icon is likewise click-only and leads to shareArticle(false).
    view = Utils.findRequiredView(source, R.id.item_recommend_live_focus_share_img, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendLiveHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mRootView = null;
    target.mTitleBgAiv = null;
    target.mTitleTxt = null;
    target.mSubTitleTxt = null;
    target.mPlayCountTxt = null;
    target.mPraiseCountTxt = null;
    target.mPraiseImg = null;
    target.mViewPager = null;
    target.mPraiseAnim = null;
    target.mFocusTitleRootLlt = null;
    target.mTvHot1 = null;
    target.mTvHot2 = null;
    target.mTvHot3 = null;
    target.mIvHot = null;
    target.mtvTitle = null;
    target.mClHot = null;

    // Listeners are cleared before the references are dropped, so the views stop calling the old
    // target.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewPraiseImg.setOnClickListener(null);
    viewPraiseImg = null;
    viewPraiseAnim.setOnClickListener(null);
    viewPraiseAnim = null;
    viewRecommendSearch.setOnClickListener(null);
    viewRecommendSearch = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
