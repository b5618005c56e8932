/*
 * Supplies the bottom half of a continuous nested-scroll layout: a 44dp header row holding a
 * sliding tab strip and a search button, above a ViewPager of three live-list fragments.
 * createViewPager builds the pager, its fragments and its adapter once and caches them, so header
 * and content creation share one pager whichever runs first. Whenever the adapter makes a page
 * primary, that page's RecyclerView becomes recyclerView. ContentViewPager forwards each
 * nested-scroll query and command to recyclerView, and keeps the parent's scroll listener so it
 * can be handed to each new page. The Context must be a FragmentActivity, as two casts require.
 */
package com.bralera.yyn.ui.live;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FragmentTabAdapter;
import com.bralera.yyn.fragment.BaseLazyFragment;
import com.bralera.yyn.fragment.RecommendLiveFragment;
import com.bralera.yyn.fragment.ScenicLiveFragment;
import com.bralera.yyn.fragment.ThemeLiveFragment;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.ui.HomeSearchActivity;
import com.bralera.yyn.ui.nestedScroll.ContinuousScrollChild;
import com.bralera.yyn.ui.nestedScroll.NestedScrollHelper;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedBottomDelegateLayout;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TyContinuousBottomView extends QMUIContinuousNestedBottomDelegateLayout {

    /**
     * RecyclerView of the current primary page, set in the adapter's setPrimaryItem. It stays null
     * until a page implementing NestedRecyclerProvider becomes primary, and is left unchanged when
     * a page without that interface does.
     */
    private QMUIContinuousNestedBottomRecyclerView recyclerView;
    /**
     * Listener from the parent's injectScrollNotifier call, kept so that pages made primary later
     * receive it too.
     */
    private NestedScrollHelper.OnScrollListener scrollListener;
    private ContentViewPager viewPager;
    /**
     * Position of the page whose list is currently held in recyclerView.
     */
    private int currentPageIndex;
    /**
     * Pages in tab order: index 0 recommend, 1 scenic, 2 theme; null until createViewPager runs.
     */
    private List<BaseLazyFragment> fragments;
    private List<String> tabTitles;
    /**
     * Created in onCreateHeaderView; it is null before that, and setRightSearchIconVisible checks
     * for this.
     */
    ImageView searchIcon;
    /**
     * Text view of each tab cell, in tab order. It is filled only after the pager is attached to
     * the tab strip in onCreateHeaderView().
     */
    private ArrayList<TextView> tabViews;

    public TyContinuousBottomView(Context context) {
        super(context);
    }

    /**
     * Hiding uses INVISIBLE, so the icon keeps its place in the layout; a call made before the
     * header exists is ignored.
     */
    public void setRightSearchIconVisible(boolean show) {
        if (searchIcon != null) {
            searchIcon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Makes the tab at position bold and every other tab normal; all tabs get the same 16dp text
     * size, so only the weight changes. Null entries are skipped, which keeps each list index
     * equal to its page position.
     */
    private void setSelectTabView(int position) {
        if (tabViews == null || tabViews.size() <= 0) {
            return;
        }
        int count = tabViews.size();
        for (int i = 0; i < count; i++) {
            TextView tabTextView = tabViews.get(i);
            if (tabTextView == null) {
                continue;
            }
            if (position == i) {
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            } else {
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            }
        }
    }

    /**
     * Builds the header: a wrapper forced to 44dp high, the tab strip centred in it and the search
     * icon at its end. It also creates the pager, collects the tab text views and picks the
     * starting page from the city id.
     */
    @NonNull
    @Override
    protected View onCreateHeaderView() {
        // tab
        RelativeLayout tabLayoutForWrap = new RelativeLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Width is passed through unchanged; height is always exactly 44dp, matching
                // getHeaderHeightLayoutParam.
                int newWidthMeasureSpec = widthMeasureSpec;
                int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtil.dpToPixels(getContext(), 44.0F), MeasureSpec.EXACTLY);
                super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
            }
        };
        // The tab strip spans the screen width minus 116dp; for example, a 1080px screen at
        // density 3 gives 1080 - 348 = 732px.
        final int tabWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(this.getContext(), 116.0F);
        SlidingTabLayout tab = new SlidingTabLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Both dimensions ignore the parent's spec: the strip is tabWidth wide and 36dp
                // tall, centred inside the 44dp wrapper.
                int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY);
                int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtil.dpToPixels(getContext(), 36.0F), MeasureSpec.EXACTLY);
                super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
            }
        };
        RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tabParams.alignWithParent = true;
        tabParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.setLayoutParams(tabParams);
        tab.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_app_main_color));
        // The text view id given here must match the id looked up below when collecting tabViews.
        tab.setTabViewIds(R.layout.layout_live_list_sliding_tab_view, R.id.layout_live_list_sliding_tab_view_tv);
        tab.setIndicatorWidth(DisplayUtil.dpToPixels(getContext(), 20.0F));
        tab.setIndicatorCornerRadius(DisplayUtil.dpToPixelsFloat(1.5F));
        tab.setDistributeEvenly(true);
        viewPager = createViewPager(getContext());
        tab.setViewPager(viewPager);
        LinearLayout tabStrip = tab.getTabStrip();
        if (tabStrip != null) {
            if (tabStrip.getChildCount() > 0) {
                tabViews = new ArrayList<>();
                int size = tabStrip.getChildCount();
                for (int i = 0; i < size; i++) {
                    View cellView = tabStrip.getChildAt(i);
                    if (cellView != null) {
                        // A cell without that text view adds a null entry, so list positions stay
                        // aligned with page indices.
                        TextView tabTv = cellView.findViewById(R.id.layout_live_list_sliding_tab_view_tv);
                        tabViews.add(tabTv);
                    }
                }
            }
        }

        // The city held in LiveListActivity's view model decides the first page: with no city the
        // pager starts on tab 0, with a city on tab 1.
        ViewModelProvider provider = ViewModelProviders.of((FragmentActivity) getContext());
        LiveListActivity.LiveCityViewModel cityViewModel = provider.get(LiveListActivity.LiveCityViewModel.class);
        String cityId = cityViewModel.getCityIdLiveData().getValue();
        if (FormatUtils.isEmpty(cityId)) {
            // The tab style is set directly, because moving a new pager to the item it is already
            // on fires no onPageSelected.
            setSelectTabView(0);
            viewPager.setCurrentItem(0);
        } else {
            setSelectTabView(1);
            viewPager.setCurrentItem(1);
        }
        tabLayoutForWrap.addView(tab);

        // 搜索icon
        searchIcon = new AppCompatImageView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtil.dpToPixels(getContext(), 36.0F), MeasureSpec.EXACTLY);
                int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtil.dpToPixels(getContext(), 36.0F), MeasureSpec.EXACTLY);
                super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
            }
        };
        // The 36dp square view centres the icon without scaling it; it starts INVISIBLE until
        // setRightSearchIconVisible(true) is called.
        searchIcon.setScaleType(ImageView.ScaleType.CENTER);
        searchIcon.setBackgroundResource(R.drawable.bg_dest_search_icon);
        searchIcon.setImageResource(R.drawable.ic_global_search);
        searchIcon.setOnClickListener(v -> HomeSearchActivity.startIntent(getContext(), 5));
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        searchParams.alignWithParent = true;
        searchParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Centred vertically and pinned to the end edge, with a 16dp right margin.
        searchParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        searchParams.rightMargin = DisplayUtil.dpToPixels(getContext(), 16.0F);
        searchIcon.setLayoutParams(searchParams);
        searchIcon.setVisibility(View.INVISIBLE);
        tabLayoutForWrap.addView(searchIcon);

        return tabLayoutForWrap;
    }

    public TyContinuousBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TyContinuousBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected View onCreateContentView() {
        // createViewPager caches its pager, so this returns the same instance that onCreateHeaderView() attached to
        // the tab strip.
        return createViewPager(getContext());
    }

    /**
     * The first call builds the pager, three fragments, their matching titles and the adapter;
     * later calls return that same pager. Fragments and titles share indices, and live_slow is the
     * title of the scenic page.
     */
    public ContentViewPager createViewPager(Context context) {
        if (viewPager == null) {
            viewPager = new ContentViewPager(context);
            viewPager.setId(ViewCompat.generateViewId());
            fragments = new ArrayList<>();
            RecommendLiveFragment recommendLiveFragment = RecommendLiveFragment.newInstance();
            fragments.add(recommendLiveFragment);
            ScenicLiveFragment scenicLiveFragment = ScenicLiveFragment.newInstance();
            fragments.add(scenicLiveFragment);
            ThemeLiveFragment themeLiveFragment = ThemeLiveFragment.newInstance();
            fragments.add(themeLiveFragment);

            tabTitles = new ArrayList<>();
            String recommendTitle = CodeUtil.getStringResource(R.string.live_recommend);
            tabTitles.add(recommendTitle);
            String slowTitle = CodeUtil.getStringResource(R.string.live_slow);
            tabTitles.add(slowTitle);
            String themeTitle = CodeUtil.getStringResource(R.string.live_theme);
            tabTitles.add(themeTitle);

            FragmentTabAdapter adapter = new FragmentTabAdapter(((FragmentActivity) getContext())
                    .getSupportFragmentManager()) {
                // ViewPager calls this on every populate pass, so the same page can arrive many
                // times. Each call points recyclerView at the primary page's list and passes it
                // the stored scroll listener, if there is one.
                @Override
                public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    super.setPrimaryItem(container, position, object);
                    // 设置当前页面scroll监听
                    Fragment fragment = (Fragment) object;
                    if (fragment instanceof NestedRecyclerProvider) {
                        recyclerView = ((NestedRecyclerProvider) fragment).getRecyclerView();
                        currentPageIndex = position;
                        if (scrollListener != null && recyclerView != null) {
                            recyclerView.injectScrollNotifier(scrollListener);
                        }
                    }
                }
            };
            adapter.setFragments(fragments);
            adapter.setTitles(tabTitles);
            viewPager.setAdapter(adapter);
            // A limit of 2 keeps both other pages alive from any position; on page 0, for example,
            // pages 1 and 2 stay created, so switching tabs does not rebuild fragments.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // On every page selection the tabs are restyled and the tab-change
                            // analytics event is reported.
                            setSelectTabView(position);
                            AnalyticsManager.reportEvent("yyn_live_change_tab");
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    }
            );
        }
        return viewPager;
    }

    /**
     * Only the first page, the recommend fragment, is asked to handle back, whatever page is
     * showing; the result is false when no pages have been built.
     */
    public Boolean handleBackPressed() {
        if (fragments != null && ListUtils.size(fragments) > 0) {
            BaseLazyFragment fragment = fragments.get(0);
            return fragment.onBackPressed();
        }
        return false;
    }

    /**
     * The header height and the sticky height both return 44dp, the same as the wrapper's forced
     * height, so the sticky height covers the whole header row.
     */
    @Override
    protected int getHeaderHeightLayoutParam() {
        return DisplayUtil.dpToPixels(getContext(), 44.0F);
    }

    @Override
    protected int getHeaderStickyHeight() {
        return DisplayUtil.dpToPixels(getContext(), 44.0F);
    }

    /**
     * Presents the current page's list to the nested-scroll parent by delegating each call to
     * recyclerView, with fallbacks for when no page list is known yet.
     */
    class ContentViewPager extends ViewPager implements ContinuousScrollChild {

        public ContentViewPager(Context context) {
            super(context);
        }

        @Override
        public int getScrollOffsetRange() {
            // Without a page list, the range is the pager's own height, while the current scroll
            // and the content height report 0.
            if (recyclerView != null) {
                return recyclerView.getScrollOffsetRange();
            }
            return getHeight();
        }

        /**
         * Scroll and stop commands are dropped until a page list exists.
         */
        @Override
        public void consumeScroll(int dy) {
            if (recyclerView != null) {
                recyclerView.consumeScroll(dy);
            }
        }

        @Override
        public int getCurrentScroll() {
            if (recyclerView != null) {
                return recyclerView.getCurrentScroll();
            }
            return 0;
        }

        @Override
        public int getContentHeight() {
            if (recyclerView != null) {
                return recyclerView.getContentHeight();
            }
            return 0;
        }

        @Override
        public void stopScroll() {
            if (recyclerView != null) {
                recyclerView.stopScroll();
            }
        }

        @Override
        public void injectScrollNotifier(NestedScrollHelper.OnScrollListener listener) {
            // The listener is stored before being forwarded, so a page made primary later also
            // receives it.
            scrollListener = listener;
            if (recyclerView != null) {
                recyclerView.injectScrollNotifier(listener);
            }
        }

    }
}
