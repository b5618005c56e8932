/*
 * Connects the hotel home screen's layout to the activity's view fields and routes its taps into
 * the activity. The constructor searches `source` for each required id, stores the typed view into
 * the matching field of `target`, and for tappable views attaches a `DebouncingOnClickListener`
 * that forwards to `target.onClick(v)`. Each tappable view is also kept in a private field here,
 * because `unbind` needs it to detach that listener. `unbind` must come after the constructor and
 * may run only once: it nulls the activity's fields, clears every listener and leaves this object
 * unusable.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager;

/**
 * One instance serves one activity instance; its state is the activity reference plus the tappable
 * views whose listeners must be removed later.
 */
public class HotelHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until `unbind`; `unbind` treats null as proof the bindings were
     * already cleared.
     */
    private HotelHomeActivity target;
    /**
     * These `view*` fields exist only so `unbind` can reach each tappable view and call
     * `setOnClickListener(null)`; views bound as fields alone are not tracked here.
     */
    private View viewCityTxt;
    private View viewCheckInDateTxt;
    private View viewCheckinTxt;
    private View viewCheckInWeekTxt;
    private View viewCheckOutTxt;
    private View viewCheckOutDateTxt;
    private View viewCheckOutWeekTxt;
    private View viewInputTxt;
    private View viewSearchTxt;
    private View viewSearchDistance;
    private View viewSearchPrice;
    private View viewSearchIntegrity;
    private View viewDownIvContainer;
    private View viewInputClearIvContainer;

    @UiThread
    public HotelHomeActivity_ViewBinding(HotelHomeActivity target, View source) {
        // The layout under `source` must hold every id looked up below, or construction fails
        // before any later view is bound.
        this.target = target;

        // `findRequiredViewAsType` throws if the id is absent or the view is not of the given
        // class; the quoted text only feeds the error message, naming the field that could not be
        // bound.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_hotel_home_title_bar, "field 'mTitleBar'", ImmersionTitleBar.class);
        target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.activity_hotel_home_banner, "field 'mHomeBanner'", CycleImageViewPager.class);
        target.mHomeNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_home_scroll_view, "field 'mHomeNestedScrollView'", NestedScrollView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_hotel_home_loading_view, "field 'mLoadingView'", LoadingView.class);
        // Reused for each view that needs both a typed field and a listener, so the untyped
        // reference can be stored for `unbind`.
        View view;
        // Lookup and cast are separate steps here because the same untyped `View` is wanted both
        // for the cast field and for `viewCityTxt`; the message names both the field and the
        // method so a missing id points at both.
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_city_txt, "field 'mCityTxt' and method 'onClick'");
        target.mCityTxt = Utils.castView(view, R.id.activity_hotel_home_city_txt, "field 'mCityTxt'", TextView.class);
        viewCityTxt = view;
        // All listeners in this constructor call the same `target.onClick(v)`, so the activity
        // must tell taps apart by the clicked view, e.g. its id. A new tappable view needs its own
        // lookup, a stored field and a matching clear in `unbind`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_checkin_date, "field 'mCheckInDateTxt' and method 'onClick'");
        target.mCheckInDateTxt = Utils.castView(view, R.id.activity_hotel_home_checkin_date, "field 'mCheckInDateTxt'", TextView.class);
        viewCheckInDateTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_checkin_txt, "field 'mCheckinTxt' and method 'onClick'");
        target.mCheckinTxt = Utils.castView(view, R.id.activity_hotel_home_checkin_txt, "field 'mCheckinTxt'", TextView.class);
        viewCheckinTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_week_checkin_label, "field 'mCheckInWeekTxt' and method 'onClick'");
        target.mCheckInWeekTxt = Utils.castView(view, R.id.activity_hotel_home_week_checkin_label, "field 'mCheckInWeekTxt'", TextView.class);
        viewCheckInWeekTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_checkout_txt, "field 'mCheckOutTxt' and method 'onClick'");
        target.mCheckOutTxt = Utils.castView(view, R.id.activity_hotel_home_checkout_txt, "field 'mCheckOutTxt'", TextView.class);
        viewCheckOutTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_checkout_date, "field 'mCheckOutDateTxt' and method 'onClick'");
        target.mCheckOutDateTxt = Utils.castView(view, R.id.activity_hotel_home_checkout_date, "field 'mCheckOutDateTxt'", TextView.class);
        viewCheckOutDateTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_week_checkout_label, "field 'mCheckOutWeekTxt' and method 'onClick'");
        target.mCheckOutWeekTxt = Utils.castView(view, R.id.activity_hotel_home_week_checkout_label, "field 'mCheckOutWeekTxt'", TextView.class);
        viewCheckOutWeekTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_input_txt, "field 'mInputTxt' and method 'onClick'");
        target.mInputTxt = Utils.castView(view, R.id.activity_hotel_home_input_txt, "field 'mInputTxt'", TextView.class);
        viewInputTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_search_txt, "field 'mSearchTxt' and method 'onClick'");
        target.mSearchTxt = Utils.castView(view, R.id.activity_hotel_home_search_txt, "field 'mSearchTxt'", TextView.class);
        viewSearchTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views: bound to fields with no listener, so nothing is kept for `unbind`
        // beyond nulling the field.
        target.mTotleNightTxt = Utils.findRequiredViewAsType(source, R.id.activity_hotel_home_totle_night, "field 'mTotleNightTxt'", TextView.class);
        // The clear icon itself gets no listener; taps are taken by its container, bound further
        // down under a separate id.
        target.mInputClearIv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_home_input_clear_iv, "field 'mInputClearIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_search_distance, "field 'activityHotelHomeSearchDistance' and method 'onClick'");
        // Cast to `CheckedTextView`, so the layout view for this id must be one, or `castView`
        // throws.
        target.activityHotelHomeSearchDistance = Utils.castView(view, R.id.activity_hotel_home_search_distance, "field 'activityHotelHomeSearchDistance'", CheckedTextView.class);
        viewSearchDistance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_search_price, "field 'activityHotelHomeSearchPrice' and method 'onClick'");
        target.activityHotelHomeSearchPrice = Utils.castView(view, R.id.activity_hotel_home_search_price, "field 'activityHotelHomeSearchPrice'", CheckedTextView.class);
        viewSearchPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_search_integrity, "field 'activityHotelHomeSearchIntegrity' and method 'onClick'");
        target.activityHotelHomeSearchIntegrity = Utils.castView(view, R.id.activity_hotel_home_search_integrity, "field 'activityHotelHomeSearchIntegrity'", CheckedTextView.class);
        viewSearchIntegrity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // `AsyncImageView` and the `RecyclerView` below are only stored; filling them is left to
        // the activity.
        target.activityHotelHomeSmartIv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_home_smart_iv, "field 'activityHotelHomeSmartIv'", AsyncImageView.class);
        target.mOperateSpecialRv = Utils.findRequiredViewAsType(source, R.id.activity_hotel_home_operate_special_rv, "field 'mOperateSpecialRv'", RecyclerView.class);
        // Click-only binding: no activity field is set, so the message names just the method, and
        // the view reference lives only in `viewDownIvContainer`.
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_down_iv_container, "method 'onClick'");
        viewDownIvContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Container of the clear icon bound at the top; it, not the icon, forwards taps to
        // `onClick`.
        view = Utils.findRequiredView(source, R.id.activity_hotel_home_input_clear_iv_container, "method 'onClick'");
        viewInputClearIvContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local before nulling `this.target` lets the remaining lines still reach
        // the activity, while a second call hits the null check and throws
        // `IllegalStateException`.
        HotelHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block every bound field in the activity reads null, so activity code running
        // after `unbind` must not touch these views.
        target.mTitleBar = null;
        target.mHomeBanner = null;
        target.mHomeNestedScrollView = null;
        target.mLoadingView = null;
        target.mCityTxt = null;
        target.mCheckInDateTxt = null;
        target.mCheckinTxt = null;
        target.mCheckInWeekTxt = null;
        target.mCheckOutTxt = null;
        target.mCheckOutDateTxt = null;
        target.mCheckOutWeekTxt = null;
        target.mInputTxt = null;
        target.mSearchTxt = null;
        target.mTotleNightTxt = null;
        target.mInputClearIv = null;
        target.activityHotelHomeSearchDistance = null;
        target.activityHotelHomeSearchPrice = null;
        target.activityHotelHomeSearchIntegrity = null;
        target.activityHotelHomeSmartIv = null;
        target.mOperateSpecialRv = null;

        // Each listener holds the activity captured in the constructor; setting it to null stops
        // these views from referencing the activity, and nulling the field drops this binding's
        // own reference.
        viewCityTxt.setOnClickListener(null);
        viewCityTxt = null;
        viewCheckInDateTxt.setOnClickListener(null);
        viewCheckInDateTxt = null;
        viewCheckinTxt.setOnClickListener(null);
        viewCheckinTxt = null;
        viewCheckInWeekTxt.setOnClickListener(null);
        viewCheckInWeekTxt = null;
        viewCheckOutTxt.setOnClickListener(null);
        viewCheckOutTxt = null;
        viewCheckOutDateTxt.setOnClickListener(null);
        viewCheckOutDateTxt = null;
        viewCheckOutWeekTxt.setOnClickListener(null);
        viewCheckOutWeekTxt = null;
        viewInputTxt.setOnClickListener(null);
        viewInputTxt = null;
        viewSearchTxt.setOnClickListener(null);
        viewSearchTxt = null;
        viewSearchDistance.setOnClickListener(null);
        viewSearchDistance = null;
        viewSearchPrice.setOnClickListener(null);
        viewSearchPrice = null;
        viewSearchIntegrity.setOnClickListener(null);
        viewSearchIntegrity = null;
        viewDownIvContainer.setOnClickListener(null);
        viewDownIvContainer = null;
        viewInputClearIvContainer.setOnClickListener(null);
        viewInputClearIvContainer = null;
    }
}
