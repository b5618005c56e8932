/*
 * Hosts a three-tab live list screen: onCreate binds views, builds the recommend, slow and theme
 * fragments with matching string titles, hands both lists to a TabFragmentAdapter on the pager and
 * links the sliding tab bar to that pager. Two page-change listeners react to page selection: the
 * one on the tab bar records the shown fragment and restyles the tab labels, the one on the pager
 * enables swipe-back only on the first page. currentFragment, set by the tab bar listener, decides
 * which fragment gets first use of the back key.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.TabFragmentAdapter;
import com.bralera.yyn.fragment.BaseFragment;
import com.bralera.yyn.fragment.RecommendLiveFragment;
import com.bralera.yyn.fragment.SlowLiveFragment;
import com.bralera.yyn.fragment.ThemeLiveFragment;
import com.bralera.yyn.ui.view.NoScrollViewPager;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.ui.view.TabStrip;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity {

    @BindView(R.id.activity_live_list_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.activity_live_list_back_btn)
    AppCompatImageView mBackIv;
    @BindView(R.id.activity_live_list_sliding_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.activity_live_list_view_pager)
    NoScrollViewPager mNoScrollViewPager;

    /**
     * Parallel lists: index i of fragments is shown under title i, so both must be filled in the
     * same order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private TabFragmentAdapter pagerAdapter;
    RecommendLiveFragment recommendFragment;
    private SlowLiveFragment slowFragment;
    /**
     * Starts as the recommend fragment and is changed only by the tab bar's page listener;
     * onBackPressed compares it by reference against the two fragment fields.
     */
    private BaseFragment currentFragment; //当前显示的tab


    /**
     * Launches the screen with no extras, since nothing is read from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_list);
        // Views must be bound here, before initViewPager and initListeners touch the bound fields.
        ButterKnife.bind(this);
        initViewPager();
        initListeners();
        setupEmpty();
    }

    private void setupEmpty() {

    }

    private void initViewPager() {
        recommendFragment = RecommendLiveFragment.newInstance();
        fragments.add(recommendFragment);
        slowFragment = SlowLiveFragment.newInstance();
        fragments.add(slowFragment);
        ThemeLiveFragment themeFragment = ThemeLiveFragment.newInstance();
        fragments.add(themeFragment);
        // Page 0 is shown first, so the recommend fragment is recorded as current before any
        // selection event has fired.
        currentFragment = recommendFragment;
        String tab1 = ResourceUtils.getString(R.string.live_recommend);
        tabTitles.add(tab1);
        String tab2 = ResourceUtils.getString(R.string.live_slow);
        tabTitles.add(tab2);
        String tab3 = ResourceUtils.getString(R.string.live_theme);
        tabTitles.add(tab3);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(tabTitles);
        mNoScrollViewPager.setAdapter(pagerAdapter);
        mNoScrollViewPager.setNoScroll(false);
        // A limit of 2 keeps up to two pages on each side of the current one alive; with three
        // pages every fragment stays created from any position, so switching tabs does not rebuild
        // them.
        mNoScrollViewPager.setOffscreenPageLimit(2);
        mSlidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(),R.color.common_app_main_color));
        mSlidingTabLayout.setCustomTabView(R.layout.layout_live_list_sliding_tab_view,R.id.layout_live_list_sliding_tab_view_tv);
        mSlidingTabLayout.setViewPager(mNoScrollViewPager);
        // Styles the first tab as selected (bold, 16dip), the same look onPageSelected gives a
        // chosen tab later; it runs after setViewPager, and the child-count check skips it when
        // the strip holds no tabs.
        TabStrip tabStrip = mSlidingTabLayout.getTabStrip();
        if (tabStrip != null && tabStrip.getChildCount() > 0) {
            TextView textView = (TextView) tabStrip.getChildAt(0)
                    .findViewById(R.id.layout_live_list_sliding_tab_view_tv);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
    }

    private void initListeners() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSearchActivity.start(LiveListActivity.this, HomeSearchActivity.TYPE_LIVE);
            }
        });

        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order of fragments, which is also the pager's page order.
                currentFragment = ListUtils.get(fragments, position);
                TabStrip tabStrip = mSlidingTabLayout.getTabStrip();
                if (tabStrip != null) {
                    // Every label is restyled on each selection: the chosen one becomes bold at
                    // 16dip, the rest normal at 15dip, so only one tab looks selected. E.g.
                    // choosing position 2 bolds the theme tab and resets recommend and slow.
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        TextView textView = (TextView) tabStrip.getChildAt(i)
                                .findViewById(R.id.layout_live_list_sliding_tab_view_tv);
                        if (i == position) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        } else {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                        }
                    }
                }
            }
        });

        mNoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // True only on page 0; selecting page 1 or 2 turns swipe-back off until the first
                // page is selected again.
                setSwipeBackEnable(position == 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The slow and recommend fragments get first use of the back key; when handleBackPress
        // returns true the event is consumed and the activity stays. The theme fragment has no
        // branch, so back on that tab always reaches the default behaviour.
        if(currentFragment == slowFragment){
            if(slowFragment != null && slowFragment.handleBackPress()){
                return;
            }
        }else if(currentFragment == recommendFragment){
            if(recommendFragment != null && recommendFragment.handleBackPress()){
                return;
            }
        }
        super.onBackPressed();
    }


}
