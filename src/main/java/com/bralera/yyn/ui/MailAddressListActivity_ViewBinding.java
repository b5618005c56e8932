/*
 * Attaches a MailAddressListActivity to its layout by filling its title bar, list and loading view
 * fields. Clicks on the add button go to onViewClicked, which opens an empty address form. unbind
 * clears those fields and the button's listener, and may run only once.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class MailAddressListActivity_ViewBinding implements Unbinder {
    private MailAddressListActivity target;

    private View addView;

    @UiThread
    public MailAddressListActivity_ViewBinding(MailAddressListActivity target, View source) {
        this.target = target;

        target.mActivityMailAddressListTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_mail_address_list_title_bar, "field 'mActivityMailAddressListTitleBar'", TitleBar.class);
        target.mActivityMailAddressListRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_mail_address_list_recycler_view, "field 'mActivityMailAddressListRecyclerView'", PullToRefreshRecyclerView.class);
        target.mActivityMailAddressListLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_mail_address_list_loading_view, "field 'mActivityMailAddressListLoadingView'", LoadingView.class);
        View view;
        // Throws at bind time if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.activity_mail_address_list_add, "method 'onViewClicked'");
        addView = view;
        // Debouncing drops a click that comes too soon after another, so a quick double tap opens
        // the form once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MailAddressListActivity target = this.target;
        // A second call fails, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityMailAddressListTitleBar = null;
        target.mActivityMailAddressListRecyclerView = null;
        target.mActivityMailAddressListLoadingView = null;

        // The listener refers to target, so it is removed before the view is dropped.
        addView.setOnClickListener(null);
        addView = null;
    }
}
