/*
 * Shows three live-stream list pages (recommend, slow, theme) in a tab-controlled pager inside the
 * main activity. onCreateView inflates the layout and binds the annotated views. It then builds
 * the child fragments and their titles and passes them to a tab adapter that is attached to the
 * pager and the tab strip. Finally it registers a page listener. The listener keeps
 * currentFragment in step with the selected page and restyles the tab titles. When this fragment
 * is hidden while the recommend page is current, the shared media player is released.
 */
package com.bralera.yyn.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FragmentTabAdapter;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.view.NoScrollViewPager;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.ui.view.SlidingTabStrip;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.video.manager.TravelMediaPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class MainLiveFragment extends BaseFragment<MainActivity> {
  @BindView(R.id.fragment_live_list_sliding_tab)
  SlidingTabLayout mSlidingTabLayout;
  @BindView(R.id.fragment_live_list_view_pager)
  NoScrollViewPager mNoScrollViewPager;

  /**
   * Kept so setUserVisibleHint can compare it by identity against currentFragment.
   */
  private RecommendLiveFragment recommendLiveFragment;
  private SlowLiveFragment slowLiveFragment;
  /**
   * The page selected most recently; it starts as the recommend page.
   */
  private BaseLazyFragment currentFragment;

  /**
   * fragments and titles are parallel lists: index i of each belongs to tab i.
   */
  private List<BaseLazyFragment> fragments = new ArrayList<>();
  private List<String> titles = new ArrayList<>();
  private Unbinder unbinder;
  private FragmentTabAdapter pagerAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view itself.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_live, container, false);

    // Binding must come before setupViewPager, which uses the bound views. The unbinder is kept
    // for onDestroyView.
    unbinder = ButterKnife.bind(this, view);

    setupViewPager();

    initPageChangeListener();

    initData();

    return view;
  }

  private void setupViewPager() {
    // Clearing first means a second onCreateView on the same instance rebuilds the three pages
    // instead of appending three more.
    fragments.clear();
    titles.clear();
    //0:recommend
    recommendLiveFragment = RecommendLiveFragment.newInstance();
    fragments.add(recommendLiveFragment);

    //1:slow
    slowLiveFragment = SlowLiveFragment.newInstance();
    fragments.add(slowLiveFragment);

    //2:theme
    ThemeLiveFragment liveFragment = ThemeLiveFragment.newInstance();
    fragments.add(liveFragment);

    // The pager opens on page 0, so currentFragment starts at the matching fragment.
    currentFragment = recommendLiveFragment;

    // Titles are added in the same order as the fragments, so each tab label matches its page.
    String recommend = CodeUtil.getStringResource(R.string.live_recommend);
    titles.add(recommend);

    String slow = CodeUtil.getStringResource(R.string.live_slow);
    titles.add(slow);

    String theme = CodeUtil.getStringResource(R.string.live_theme);
    titles.add(theme);

    // The child fragment manager makes the pages owned by this fragment rather than by the
    // activity.
    pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
    pagerAdapter.setFragments(fragments);
    pagerAdapter.setTitles(titles);

    mNoScrollViewPager.setAdapter(pagerAdapter);
    mNoScrollViewPager.setNoScroll(false);
    // With three pages, a limit of 2 keeps every page alive whichever one is selected. For
    // example, from page 0 both pages 1 and 2 are retained.
    mNoScrollViewPager.setOffscreenPageLimit(2);

    mSlidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.common_app_main_color));
    mSlidingTabLayout.setTabViewIds(R.layout.layout_live_list_sliding_tab_view, R.id.layout_live_list_sliding_tab_view_tv);
    mSlidingTabLayout.setViewPager(mNoScrollViewPager);

    // Tab 0 is styled as selected here because the listener restyles tabs only when a page is
    // selected. The guard skips this when the strip has no tabs yet.
    SlidingTabStrip tabStrip = mSlidingTabLayout.getTabStrip();
    if (tabStrip != null && tabStrip.getChildCount() > 0) {
      TextView titleTv = (TextView) tabStrip.getChildAt(0).findViewById(R.id.layout_live_list_sliding_tab_view_tv);
      titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
    }
  }

  private void initData() {
  }

  private void initPageChangeListener() {
    mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageScrollStateChanged(int position) {
      }

      @Override
      public void onPageSelected(int position) {
        // position indexes fragments directly, because the tabs were built in the same order.
        currentFragment = ListUtils.get(fragments, position);
        SlidingTabStrip tabStrip = mSlidingTabLayout.getTabStrip();
        if (tabStrip != null) {
          // Selecting position 2 makes tab 2 bold at 16dp and tabs 0 and 1 normal at 15dp.
          for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView titleTv = (TextView) tabStrip.getChildAt(i).findViewById(R.id.layout_live_list_sliding_tab_view_tv);

            if (i == position) {
              titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
              titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            } else {
              titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
              titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            }
          }
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // unbinder is null if onCreateView never ran for this instance.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The player is released only when this fragment becomes hidden and the recommend page is
    // current; the other pages leave it running. Before onCreateView both fields are null, so the
    // comparison also holds then.
    if (!isVisibleToUser) {
      if (currentFragment == recommendLiveFragment) {
        TravelMediaPlayerManager.INSTANCE.releaseMediaPlayer();
      }
    }
  }
}
