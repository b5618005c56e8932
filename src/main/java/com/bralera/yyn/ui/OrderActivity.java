/*
 * Hosts the four order lists in a ViewPager under a SlidingTabLayout. Each static start method
 * sends a tab index in EXTRA_TAB, and the pager opens on that tab. The fragments array is shared
 * by the pager adapter, the tab listener and the posted first load. Selecting a tab calls loadOnce
 * on that page, and a login started from onCreate ends in onActivityResult.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bralera.yyn.R;
import com.bralera.yyn.event.OrderRefreshEvent;
import com.bralera.yyn.fragment.BaseOrderFragment;
import com.bralera.yyn.fragment.OrderAllFragment;
import com.bralera.yyn.fragment.OrderPayedFragment;
import com.bralera.yyn.fragment.OrderPendingFragment;
import com.bralera.yyn.fragment.OrderRefundFragment;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.ui.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单：全部、待支付、已支付、退款四页。每页在第一次显示时加载一次（BaseOrderFragment.loadOnce），
 * 之后由订单事件和下拉刷新更新。未登录时先去登录：登录成功后各页重新加载，取消登录则关闭本页。
 */
public class OrderActivity extends BaseActivity {

    /**
     * The extra's value is a position into fragments and titles, so the TAB_ values must follow
     * the arrays' order, for example TAB_PAYED 2 for OrderPayedFragment.
     */
    private static final String EXTRA_TAB = "extra_tab";
    private static final int TAB_ALL = 0;
    private static final int TAB_PENDING = 1;
    private static final int TAB_PAYED = 2;
    private static final int TAB_REFUND = 3;
    /**
     * Matches the login result in onActivityResult to the login screen started from onCreate.
     */
    private static final int REQUEST_CODE_LOGIN = 20002;

    /**
     * Index i here, titles[i] and the TAB_ constants must describe the same page. instantiateItem
     * may replace these entries with the fragment instances the FragmentManager actually holds.
     */
    private final BaseOrderFragment[] fragments = {OrderAllFragment.newInstance(),
            OrderPendingFragment.Companion.newInstance(), OrderPayedFragment.newInstance(), OrderRefundFragment.newInstance()};
    private final int[] titles = {R.string.order_tab_all, R.string.order_tab_pending, R.string.order_tab_payed,
            R.string.order_tab_refund};

    public static void startIntent(Context context) {
        start(context, TAB_ALL);
    }

    public static void startIntentPendingOrder(Context context) {
        start(context, TAB_PENDING);
    }

    public static void startIntentPendedOrder(Context context) {
        start(context, TAB_PAYED);
    }

    public static void startIntentRefundOrder(Context context) {
        start(context, TAB_REFUND);
    }

    /**
     * Each public starter differs only in the tab index it puts in the intent.
     */
    private static void start(Context context, int tab) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        TitleBar titleBar = findViewById(R.id.activity_order_title_bar);
        titleBar.setTitleText(R.string.order_title);
        titleBar.setBackClickListener(this);

        final ViewPager viewPager = findViewById(R.id.activity_order_view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After the activity is recreated, FragmentPagerAdapter returns the fragment it
                // already has for this position instead of calling getItem. Writing that instance
                // back keeps loadOnce from being called on a fresh fragment the pager never shows.
                BaseOrderFragment fragment = (BaseOrderFragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // All pages stay alive, so each keeps its list and its event subscriptions.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        // Without the extra, the pager opens on the all-orders tab.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, TAB_ALL));

        SlidingTabLayout tabLayout = findViewById(R.id.activity_order_tab_layout);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.common_app_main_color));
        tabLayout.setViewPager(viewPager);
        // The tab layout forwards page changes to this listener, so a tab change by tap or swipe
        // calls loadOnce on the newly shown page.
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragments[position].loadOnce();
            }
        });
        // The pages' views exist only after the pager's first layout, so the first load is posted.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                fragments[viewPager.getCurrentItem()].loadOnce();
            }
        });

        // The pager and its pages are set up before the login screen opens, so they exist when the
        // login result comes back.
        if (!LoginManager.getInstance().isLogin()) {
            LoginHomeActivity.startIntent(this, REQUEST_CODE_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == RESULT_OK) {
                // The event goes out through the default EventBus to every subscribed page, and
                // the offscreen limit keeps all four pages alive to receive it.
                EventBus.getDefault().post(new OrderRefreshEvent());
            } else {
                // A cancelled or failed login closes the orders page rather than leaving it open
                // with no logged-in user.
                finish();
            }
        }
    }
}
