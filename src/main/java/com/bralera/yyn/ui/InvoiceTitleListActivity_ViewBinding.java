/*
 * Binds the title bar, the list and the loading view of the invoice title list screen to fields of
 * the activity, and sends clicks on the add view to onViewClicked(), which takes no view argument.
 * unbind() clears those fields and the listener and may run only once.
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

/**
 * Invoice title list activity ViewBinding
 */

public class InvoiceTitleListActivity_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind(); a null value here makes a second call throw.
     */
    private InvoiceTitleListActivity target;

    /**
     * Kept only so unbind() can remove its click listener.
     */
    private View addView;

    @UiThread
    public InvoiceTitleListActivity_ViewBinding(final InvoiceTitleListActivity target, View source)
    {
        this.target = target;

        View view;
        target.mActivityInvoiceTitleListTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_list_title_bar, "field 'mActivityInvoiceTitleListTitleBar'", TitleBar.class);
        target.mActivityInvoiceTitleListRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_list_recycler_view, "field 'mActivityInvoiceTitleListRecyclerView'", PullToRefreshRecyclerView.class);
        target.mActivityInvoiceTitleListLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_invoice_title_list_loading_view, "field 'mActivityInvoiceTitleListLoadingView'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.activity_invoice_title_list_add, "method 'onViewClicked'");
        addView = view;
        // Debouncing ignores a click that comes right after another one, so a double tap opens the
        // editor only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        InvoiceTitleListActivity activity;
        if ((activity = this.target) == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        activity.mActivityInvoiceTitleListTitleBar = null;
        activity.mActivityInvoiceTitleListRecyclerView = null;
        activity.mActivityInvoiceTitleListLoadingView = null;
        // view 释放
        addView.setOnClickListener(null);
        // Clearing the listener and this field drops the anonymous listener's captured reference
        // to the activity.
        addView = null;
    }
}
