/*
 * Horizontally scrolling row of tabs that mirrors a ViewPager's pages. setViewPager rebuilds one
 * tab per adapter page inside a SlidingTabStrip and registers an inner page listener. That
 * listener moves the strip's indicator, scrolls this view to keep the current tab visible and
 * marks it selected, then forwards events to any outside OnPageChangeListener. A tab tap jumps the
 * pager to that page. tabMode picks the scroll behaviour: 0 follows the swipe continuously; 1
 * scrolls only when the selected tab is clipped.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bralera.yyn.manager.PhoneInfoManager;

import app.listener.PositionListener;

public class SlidingTabLayout extends HorizontalScrollView 
{
	private int tabViewTextViewId;
    private int tabViewLayoutId;
    /**
     * 0 follows page scrolling continuously; 1 scrolls only on page selection, and only when the
     * new tab is not fully visible.
     */
    private int tabMode;
    private boolean distributeEvenly;
    /**
     * Pixels left before the target tab when scrolling. Starts at 24dp; scrollToTab may replace
     * it, and the new value is also used by later scrolls in mode 0.
     */
    private int tabTitleOffset;
    private int screenWidth;
    private PositionListener tabClickListener;
    private ViewPager viewPager;
    private final SlidingTabStrip tabStrip;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private SlidingTabLayout.InternalPageChangeListener internalPageChangeListener;
    /**
     * Per-position accessibility descriptions applied in populateTabStrip. Nothing shown here
     * fills it.
     */
    private SparseArray<String> contentDescriptions = new SparseArray();

    public SlidingTabLayout(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) 
    {
        super(context, attrs, defStyleAttr);
        this.tabMode = 0;
        this.setHorizontalScrollBarEnabled(false);
        this.setFillViewport(true);
        // 24dp in pixels, for example 48 at density 2.
        this.tabTitleOffset = (int)(24.0F * this.getResources().getDisplayMetrics().density);
		this.screenWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx();
        this.tabStrip = new SlidingTabStrip(context);
        // With fillViewport, the strip is at least as wide as this view.
        this.addView(this.tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) 
    {
        this.tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) 
    {
        this.distributeEvenly = distributeEvenly;
    }

    public void setIndicatorCornerRadius(float radius) 
    {
        this.tabStrip.setIndicatorCornerRadius(radius);
    }

    public void setIndicatorWidth(int width) 
    {
    	tabStrip.setIndicatorWidth(width);
    }
    
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) 
    {
        this.pageChangeListener = listener;
    }

    public void setOnTabClickListener(PositionListener listener) 
    {
        this.tabClickListener = listener;
    }

    public SlidingTabStrip getTabStrip() 
    {
       return this.tabStrip;
    }

    public void setSelectedIndicatorColors(int... colors) 
    {
       this.tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setType(int type) 
    {
       this.tabMode = type;
    }

    /**
     * Tabs are cleared and the listener is detached from the old pager before the new one is
     * attached, so a previous pager cannot drive this strip. Passing null leaves no tabs and no
     * listener.
     */
    public void setViewPager(ViewPager viewPager)
    {
        this.tabStrip.removeAllViews();
        if(this.viewPager != null && this.internalPageChangeListener != null)
        {
            this.viewPager.removeOnPageChangeListener(this.internalPageChangeListener);
        }
        this.viewPager = viewPager;
        if(viewPager != null) 
        {
            this.internalPageChangeListener = new SlidingTabLayout.InternalPageChangeListener();
            viewPager.addOnPageChangeListener(this.internalPageChangeListener);
            this.populateTabStrip();
        }
    }

    @Override
    protected void onAttachedToWindow() 
    {
        super.onAttachedToWindow();
        if(this.viewPager != null) 
        {
            this.scrollToTabWithOffset(this.viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls so the tab's left edge sits tabTitleOffset pixels in from the view's left. Example:
     * tab 3 with left 600, offset 0 and tabTitleOffset 48 scrolls to 552. Out-of-range positions
     * do nothing.
     */
    private void scrollToTabWithOffset(int position, int offset) 
    {
        int tabCount = this.tabStrip.getChildCount();
        if(tabCount != 0 && position >= 0 && position < tabCount) 
        {
            View selectedChild = this.tabStrip.getChildAt(position);
            if(selectedChild != null) {
                int extraOffset = selectedChild.getLeft() + offset;
                // Only the first tab at rest gets no margin, so it lines up flush with x 0.
                if(position > 0 || offset > 0) 
                {
                    extraOffset -= this.tabTitleOffset;
                }

                this.scrollTo(extraOffset, 0);
            }
        }
    }

    public void setTabViewIds(int tabViewLayoutId, int tabViewTextViewId) 
    {
        this.tabViewLayoutId = tabViewLayoutId;
        this.tabViewTextViewId = tabViewTextViewId;
    }

    /**
     * Builds one tab per adapter page. A custom layout is used when setTabViewIds set a non-zero
     * layout id; otherwise a default TextView is created. Every tab shares a single click listener
     * that finds its index by identity.
     */
    private void populateTabStrip() 
    {
        PagerAdapter adapter = this.viewPager.getAdapter();
        SlidingTabLayout.TabClickListener tabClickListener = new SlidingTabLayout.TabClickListener();

        for(int i = 0; i < adapter.getCount(); ++i) 
        {
            TextView tabTitleView = null;
            View tabView = null;
            if(this.tabViewLayoutId != 0) 
            {
                tabView = LayoutInflater.from(this.getContext()).inflate(this.tabViewLayoutId, this.tabStrip, false);
                tabTitleView = (TextView)tabView.findViewById(this.tabViewTextViewId);
            }

            if(tabView == null) 
            {
                tabView = this.createDefaultTabView(this.getContext());
            }

            // If a custom layout has no matching TextView, its root is used as the title only when
            // it is itself a TextView; otherwise the title is not set.
            if(tabTitleView == null && TextView.class.isInstance(tabView)) 
            {
                tabTitleView = (TextView)tabView;
            }

			// Zero width with weight 1 splits the strip's width equally; this casts the tab's
			// LayoutParams to LinearLayout.LayoutParams.
			if(distributeEvenly)
			{
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tabView.getLayoutParams();
				lp.width = 0;
				lp.weight = 1.0F;
			}

            if(tabTitleView != null) 
            {
                tabTitleView.setText(adapter.getPageTitle(i));
            }

            tabView.setOnClickListener(tabClickListener);
            String desc = (String)this.contentDescriptions.get(i, null);
            if(desc != null) 
            {
                tabView.setContentDescription(desc);
            }

            this.tabStrip.addView(tabView);
            // Marks the pager's current page as selected while building, since no onPageSelected
            // comes for the page already shown.
            if(i == this.viewPager.getCurrentItem()) 
            {
                tabView.setSelected(true);
            }
        }

    }

    /**
     * Centered, bold, single-line, all-caps 12dp label with 16dp padding and the theme's
     * selectable background. The WRAP_CONTENT LinearLayout params here are the ones the
     * even-distribution branch adjusts.
     */
    protected TextView createDefaultTabView(Context context)
    {
        TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TypedValue outValue = new TypedValue();
        this.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);
		int padding = (int)(16.0F * this.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

	// Index of the first tab that is fully visible on screen
	private int getFirstShowPosition()
	{
		// Returns 0 when no tab is fully visible.
		int index = 0;
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			if(!isTabClipped(tabStrip.getChildAt(i))) {
				index = i;
				break;
			}
		}
		return index;
	}

	// True when the tab is hidden or only partly visible
	private boolean isTabClipped(View child) {
		Rect globalVisibleRect = new Rect();
		boolean partVisible = child.getGlobalVisibleRect(globalVisibleRect);
		// A tab counts as whole only when its visible width on screen is at least its measured
		// width; any clipping, or no visible part at all, makes it clipped.
		boolean bIntact = partVisible && globalVisibleRect.width() >= child.getMeasuredWidth();
		return !bIntact;
	}

	/**
	 * Mode 1 scrolling. Nothing happens if the target is the first fully visible tab or is already
	 * fully visible. Otherwise, moving right sets the offset so the tab's right edge ends at
	 * screenWidth. Example: screenWidth 1080 and tab width 200 give tabTitleOffset 880. Moving
	 * left restores the 24dp offset.
	 */
	private void scrollToTab(int position) {
		int firstShowPosition = getFirstShowPosition();
		if(firstShowPosition == position) {
			return;
		}
		View selectedChild = tabStrip.getChildAt(position);
		if(!isTabClipped(selectedChild)) {
			return;
		}
		if(position > firstShowPosition) {
			tabTitleOffset = screenWidth - selectedChild.getMeasuredWidth();
		} else if(position < firstShowPosition) {
			tabTitleOffset = (int)(24.0F * getResources().getDisplayMetrics().density);
		}
		scrollToTabWithOffset(position, 0);
	}

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener 
    {
        private int scrollState;

        private InternalPageChangeListener() 
        {
        }

        /**
         * Drives the indicator and, in mode 0, scrolls in step with the swipe. Example: tab width
         * 200 and positionOffset 0.25 add 50 pixels past that tab's left.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            int tabCount = SlidingTabLayout.this.tabStrip.getChildCount();
            if(tabCount != 0 && position >= 0 && position < tabCount) 
            {
                SlidingTabLayout.this.tabStrip.onViewPagerPageChanged(position, positionOffset);
                if(SlidingTabLayout.this.tabMode == 0)
                {  
                    int extraOffset = 0;
                    View selectedTitle = SlidingTabLayout.this.tabStrip.getChildAt(position);
                    if(selectedTitle != null) 
                    {
                        extraOffset = (int)((float)selectedTitle.getWidth() * positionOffset);
                    }
                    
                   SlidingTabLayout.this.scrollToTabWithOffset(position, extraOffset);
                }    

                if(SlidingTabLayout.this.pageChangeListener != null) 
                {
                    SlidingTabLayout.this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

        }

        public void onPageScrollStateChanged(int state) 
        {
            // Kept so onPageSelected can tell a settled selection from one that happens mid-swipe.
            this.scrollState = state;
            if(SlidingTabLayout.this.pageChangeListener != null) 
            {
                SlidingTabLayout.this.pageChangeListener.onPageScrollStateChanged(state);
            }

        }

        public void onPageSelected(int position) 
        {
            if(SlidingTabLayout.this.tabMode == 0) 
            {
                // During a drag or settle, onPageScrolled is already moving the indicator and
                // scroll, so mode 0 repositions here only when the pager is idle, as after a
                // programmatic setCurrentItem.
                if(this.scrollState == ViewPager.SCROLL_STATE_IDLE) 
                {
                   SlidingTabLayout.this.tabStrip.onViewPagerPageChanged(position, 0.0F);
                   SlidingTabLayout.this.scrollToTabWithOffset(position, 0);
                }
            }else if(SlidingTabLayout.this.tabMode == 1) {
				SlidingTabLayout.this.scrollToTab(position);
			}

            int tabCount = SlidingTabLayout.this.tabStrip.getChildCount();

            // Exactly one tab ends up selected, the one at position.
            for(int i = 0; i < tabCount; ++i) 
            {
                View child = SlidingTabLayout.this.tabStrip.getChildAt(i);
                child.setSelected(position == i);
            }

            if(SlidingTabLayout.this.pageChangeListener != null) 
            {
                SlidingTabLayout.this.pageChangeListener.onPageSelected(position);
            }

        }
    }

    private class TabClickListener implements OnClickListener 
    {
        private TabClickListener() 
        {
        }

        /**
         * Tabs exist only while a pager is attached, so viewPager is set here. The jump is not
         * smooth-scrolled. If the page changes, the pager reports it back through
         * InternalPageChangeListener, which updates the selection.
         */
        public void onClick(View v) 
        {
            for(int i = 0; i < SlidingTabLayout.this.tabStrip.getChildCount(); ++i)
            {
                if(v == SlidingTabLayout.this.tabStrip.getChildAt(i)) 
                {
                    SlidingTabLayout.this.viewPager.setCurrentItem(i, false);
					if(tabClickListener != null) {
						tabClickListener.onPositionSelected(i);
					}
					break;
                }
            }

        }
    }

    public interface TabColorizer 
    {
        int getIndicatorColor(int position);
    }
}
