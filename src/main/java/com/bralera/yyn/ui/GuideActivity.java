/*
 * Shows a three-page onboarding pager after each app version change, then hands off to
 * MainActivity. needToStart compares the stored version code with the installed one. finishGuide
 * stores the current code, so the guide is not shown again for this version, and forwards the
 * launch intent to MainActivity. onCreate inflates all pages up front, builds one indicator per
 * page and attaches a page-change listener. That listener resizes and recolours the indicators,
 * shifts page content and scrolls the bottom background in step with the swipe. The skip button
 * and both button animators exist only after the pager instantiates the last page.
 */
package com.bralera.yyn.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.prefs.PrefsUtil;
import com.bralera.yyn.ui.view.BounceBackViewPager;
import com.bralera.yyn.ui.view.GuideBottomImageView;
import com.bralera.yyn.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseActivity {
    /**
     * Set to true in onCreate; nothing in this class resets it.
     */
    public static boolean IS_SHOWED = false;

    @BindView(R.id.viewpager)
    BounceBackViewPager mViewPager;

    @BindView(R.id.indicator)
    LinearLayout mIndicatorLL;

    @BindView(R.id.close)
    View closeButton;

    /**
     * Not bound by ButterKnife: it lives inside the last page layout and is assigned when the
     * adapter instantiates that page, so it is null until then.
     */
    TextView skipButton;

    @BindView(R.id.activity_guide_bottom_bg)
    GuideBottomImageView activityGuideBottomBg;

    private int indicatorWidth;
    private int selectedIndicatorWidth;
    private List<View> pageViews = new ArrayList<>();
    /**
     * Page order here drives the indicator count, the adapter count, and which pages get the
     * first-page and last-page behaviour.
     */
    private List<Integer> pageLayoutIds = Arrays.asList(R.layout.guide_page_view_1, R.layout.guide_page_view_2,
            R.layout.guide_page_view_3);
    // bottom bg image的移动距离
    private int scrollOffset = 0;

    /**
     * Built by initActivityHelper: lastPageAnimator swaps the close button for the skip button,
     * and firstPageAnimator swaps them back.
     */
    private AnimatorSet lastPageAnimator;
    private AnimatorSet firstPageAnimator;

    /**
     * 是否需要进入到引导也，(每次升级版本后，进入app到时候会显示引导也)
     *
     * @param context 上下文
     * @return 是否需要进入引导也
     */
    public static boolean needToStart(Context context) {
        int versionCode = DeviceUtils.getVersionCode(context);
        // Defaults to 0 when nothing was stored, so a fresh install with a non-zero version code
        // shows the guide; finishGuide writes this key.
        int lastVersionCode = PrefsUtil.getInt("sp_common_system", "key_first_open_app", 0);
        return lastVersionCode != versionCode;
    }

    public static void startActivity(Context context, Intent data) {
        Intent intent = new Intent(context, GuideActivity.class);

        // Only the launch URI is carried over, not extras or other intent fields; finishGuide
        // later hands this intent on to MainActivity.
        if (data != null && data.getData() != null) {
            intent.setData(data.getData());
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The context must be an Activity, because it is cast below to suppress the transition
        // with zero enter and exit animations.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        IS_SHOWED = true;
        // Order matters: initIndicators fills pageViews, the adapter count read in initViewPager
        // comes from pageViews, and the listener reads that adapter count.
        initIndicators();
        initViewPager();
        initListeners();
    }

    /**
     * Must run after skipButton is assigned, so the adapter calls it while instantiating the last
     * page; the animators capture closeButton and skipButton at this point.
     */
    private void initActivityHelper() {
        ObjectAnimator lastCloseAnim = ObjectAnimator.ofFloat(closeButton, "alpha", 1, 0);
        ObjectAnimator lastBtnASpecialAnim = ObjectAnimator.ofFloat(skipButton, "alpha", 0, 1);
        // The skip button slides up 20 pixels into place while it fades in.
        ObjectAnimator lastBtnBSpecialAnim = ObjectAnimator.ofFloat(skipButton, "translationY", 20, 0);
        lastPageAnimator = new AnimatorSet();
        lastPageAnimator.playTogether(lastBtnBSpecialAnim, lastCloseAnim, lastBtnASpecialAnim);
        lastPageAnimator.setDuration(300);
        lastPageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // must set visibility after animate
                closeButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Made visible at the start so the fade from alpha 0 can be seen.
                skipButton.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator lastFullCloseAnim = ObjectAnimator.ofFloat(closeButton, "alpha", 0, 1);
        firstPageAnimator = new AnimatorSet();
        firstPageAnimator.play(lastFullCloseAnim);
        firstPageAnimator.setDuration(300);
        firstPageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                closeButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.GONE);
            }
        });
    }

    private void initIndicators() {
        // Inflated without a parent; the adapter hands out these same instances for the activity's
        // lifetime.
        for (int res : pageLayoutIds) {
            pageViews.add(LayoutInflater.from(this).inflate(res, null));
        }

        indicatorWidth = dpToPx(3);
        selectedIndicatorWidth = dpToPx(15);
        int indicatorHeight = dpToPx(3);
        int margin = dpToPx(3);

        for (int i = 0; i < pageLayoutIds.size(); i++) {
            View indicator = new View(this);
            indicator.setBackgroundResource(R.drawable.viewpager_indicator);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(i == 0 ?
                    selectedIndicatorWidth : indicatorWidth, indicatorHeight);
            // Only the first indicator starts wide and in the selected colour; every later one
            // gets a left margin so the first sits flush.
            lp.setMargins(i == 0 ? 0 : margin, 0, 0, 0);
            indicator.setLayoutParams(lp);
            indicator.getBackground().setColorFilter(i == 0 ? indicatorColor(0) : indicatorColor(1), PorterDuff.Mode
                    .SRC);
            mIndicatorLL.addView(indicator);
        }
    }

    private void initViewPager() {
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page attached, so each shared page view is
        // instantiated once and not torn down while swiping.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    private void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGuide();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The last page has no following indicator or page to blend toward; the background
                // still scrolls on every callback.
                if (positionOffset >= 0 && position != mViewPager.getAdapter().getCount() - 1) {
                    updateIndicators(position, positionOffset);
                    updateOverscroll(position, positionOffset);
                }
                scrollBottomBackground(position, positionOffsetPixels);
            }
        });
    }

    private void scrollBottomBackground(int position, int positionOffsetPixels) {
        // The absolute scroll target is page index times screen width plus the swipe offset, and
        // scrollBy gets only the change since the last call. Example: width 1080, position 1,
        // offset 200 gives 1280; if the previous value was 1080, the image scrolls by 200.
        int scrollXDistance = getResources().getDisplayMetrics().widthPixels * position + positionOffsetPixels;
        activityGuideBottomBg.scrollBy(scrollXDistance - scrollOffset, 0);
        scrollOffset = scrollXDistance;
    }

    private void updateIndicators(int position, float positionOffset) {
        View indicator = mIndicatorLL.getChildAt(position);
        if (indicator != null) {
            ViewGroup.LayoutParams lp = indicator.getLayoutParams();
            // The current indicator shrinks from selected to normal width as the swipe progresses,
            // and the next one grows by the same amount. With 6 and 30 pixel widths at offset 0.5,
            // both become 6 + 12 = 18.
            lp.width = indicatorWidth + (int) ((1 - positionOffset) * (selectedIndicatorWidth - indicatorWidth));
            // The colour moves from the selected colour at offset 0 toward the unselected one at
            // 1; the next indicator gets the inverse.
            indicator.getBackground().setColorFilter(indicatorColor(positionOffset), PorterDuff.Mode.SRC);
            indicator.setLayoutParams(lp);
        }

        indicator = mIndicatorLL.getChildAt(position + 1);
        if (indicator != null) {
            ViewGroup.LayoutParams lp = indicator.getLayoutParams();
            lp.width = indicatorWidth + (int) (positionOffset * (selectedIndicatorWidth - indicatorWidth));
            indicator.getBackground().setColorFilter(indicatorColor(1 - positionOffset), PorterDuff.Mode.SRC);
            indicator.setLayoutParams(lp);
        }
    }

    private void updateOverscroll(int position, float positionOffset) {
        // The outgoing page's content moves left while the incoming page's content starts shifted
        // right, and both reach rest at the ends of the swipe; the child index is used as the page
        // position.
        View page = mViewPager.getChildAt(position);
        if (page != null) {
            page.findViewById(R.id.content).setTranslationX(-positionOffset * mViewPager
                    .getDefaultOverscrollTranslation());
        }

        page = mViewPager.getChildAt(position + 1);
        if (page != null) {
            page.findViewById(R.id.content).setTranslationX((1 - positionOffset) * mViewPager
                    .getDefaultOverscrollTranslation());
        }
    }

    /**
     * Linear blend per channel: offset 0 gives rgb(40, 177, 205), offset 1 gives rgb(216, 216,
     * 216), and values in between are interpolated and truncated.
     */
    private int indicatorColor(float positionOffset) {
        return Color.rgb((int) (0x28 + 0xb0 * positionOffset), (int) (0xb1 + 0x27 * positionOffset), (int) (0xcd +
                0x0b * positionOffset));
    }

    private void finishGuide() {
        int versionCode = DeviceUtils.getVersionCode(GuideActivity.this);
        // Recording the installed version code makes needToStart return false until the next
        // version change.
        PrefsUtil.putInt("sp_common_system", "key_first_open_app", versionCode);
        // Forwards the launch intent so a data URI received by the guide reaches MainActivity.
        MainActivity.startActivity(GuideActivity.this, getIntent());
        finish();
    }

    private int dpToPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics
                ());
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view serves as its own key object.
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View page = pageViews.get(position);

            // Posted so it runs after the page is attached. The content slides in from the right,
            // overshoots to -40, then settles at 10 and 0 over 500 ms.
            if (position == 0) {
                page.post(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(page.findViewById(R.id.content),
                                "translationX", 20 + dpToPx(43), -40, 10, 0);
                        animator.setDuration(500);
                        animator.start();
                    }
                });
            } else if (position == getCount() - 1) {
                // Because skipButton and the animators are created here, setPrimaryItem relies on
                // the last page having been instantiated before it first runs.
                skipButton = page.findViewById(R.id.skip);
                skipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishGuide();
                    }
                });
                initActivityHelper();
            }
            container.addView(page);
            return page;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // These guards stop the animators restarting on every primary-item call: each one
            // starts only when its target button is not already showing and it is not already
            // running.
            if (position == getCount() - 1) {
                if (!lastPageAnimator.isStarted() && !skipButton.isShown()) {
                    lastPageAnimator.start();
                }
            } else {
                if (!closeButton.isShown() && !firstPageAnimator.isStarted()) {
                    firstPageAnimator.start();
                }
            }
        }
    }

}
