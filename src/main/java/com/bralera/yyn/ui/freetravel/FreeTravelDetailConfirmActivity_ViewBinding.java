/*
 * Binds the views of FreeTravelDetailConfirmActivity's layout to the activity's fields and sends
 * taps on four views to its single onClick method. detail_bg is stored as detailView and is also
 * clickable. detail_btn, submit_btn and set_linkman_btn are clickable only, so onClick has to tell
 * the four apart by view id. Each clickable view is also kept in a field of this binding, so
 * unbind can remove its listener after the activity's fields are nulled. A second unbind call
 * throws.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmTouristSelectView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class FreeTravelDetailConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private FreeTravelDetailConfirmActivity target;

    /**
     * One field per clickable view. The activity has no field for three of them, and unbind still
     * has to detach all four listeners.
     */
    private View detailBgView;
    private View detailBtnView;
    private View submitBtnView;
    private View setLinkmanBtnView;

    @UiThread
    public FreeTravelDetailConfirmActivity_ViewBinding(FreeTravelDetailConfirmActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws here at bind time, with the field name
        // in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mPassengerView = Utils.findRequiredViewAsType(source, R.id.activity_air_booking_tourists_apsv, "field 'mPassengerView'", FreeTravelDetailConfirmTouristSelectView.class);
        target.mPassengerTitleView = Utils.findRequiredViewAsType(source, R.id.view_tourist_select_title_tv, "field 'mPassengerTitleView'", TextView.class);
        target.mPassengerCountView = Utils.findRequiredViewAsType(source, R.id.view_tourist_select_count_tv, "field 'mPassengerCountView'", TextView.class);
        target.mListScrollView = Utils.findRequiredViewAsType(source, R.id.list_scroll, "field 'mListScrollView'", ScrollView.class);
        target.mListListView = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'mListListView'", LinearLayout.class);
        target.mDetailScrollView = Utils.findRequiredViewAsType(source, R.id.detail_scroll, "field 'mDetailScrollView'", ScrollView.class);
        target.mDetailListView = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'mDetailListView'", LinearLayout.class);
        target.linkmanNameEditText = Utils.findRequiredViewAsType(source, R.id.detail_confirm_detail_linkman, "field 'linkmanNameEditText'", EditText.class);
        target.linkmanPhoneEditText = Utils.findRequiredViewAsType(source, R.id.detail_confirm_detail_phone, "field 'linkmanPhoneEditText'", EditText.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerView'", LinearLayout.class);
        target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
        // Looked up once as a View and then cast to FrameLayout for detailView, so the field and
        // the listener share one instance.
        view = Utils.findRequiredView(source, R.id.detail_bg, "field 'detailView' and method 'onClick'");
        target.detailView = Utils.castView(view, R.id.detail_bg, "field 'detailView'", FrameLayout.class);
        detailBgView = view;
        // Taps that arrive before the main thread re-enables the debouncing listener are ignored,
        // so one quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.detailIcon = Utils.findRequiredViewAsType(source, R.id.detail_icon, "field 'detailIcon'", AppCompatImageView.class);
        // Bound for the click only; the activity gets no field for this view, and onClick sees it
        // only by its id.
        view = Utils.findRequiredView(source, R.id.detail_btn, "method 'onClick'");
        detailBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_linkman_btn, "method 'onClick'");
        setLinkmanBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTravelDetailConfirmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind call fails the guard above
        // instead of running twice.
        this.target = null;

        // Nulling each view field stops the activity from keeping the torn-down view tree
        // reachable through these references.
        target.mTitleBar = null;
        target.mPassengerView = null;
        target.mPassengerTitleView = null;
        target.mPassengerCountView = null;
        target.mListScrollView = null;
        target.mListListView = null;
        target.mDetailScrollView = null;
        target.mDetailListView = null;
        target.linkmanNameEditText = null;
        target.linkmanPhoneEditText = null;
        target.mLoadingView = null;
        target.footerView = null;
        target.priceView = null;
        target.detailView = null;
        target.detailIcon = null;

        // Each anonymous listener captured target. Removing the listeners from the held views
        // stops the view tree from keeping the activity reachable.
        detailBgView.setOnClickListener(null);
        detailBgView = null;
        detailBtnView.setOnClickListener(null);
        detailBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        setLinkmanBtnView.setOnClickListener(null);
        setLinkmanBtnView = null;
    }
}
