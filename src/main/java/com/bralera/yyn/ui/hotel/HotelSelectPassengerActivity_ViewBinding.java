/*
 * Connects the activity's views for ButterKnife: the constructor finds three required views and
 * stores them into the activity's fields, then attaches a debouncing click listener on the add
 * button that calls onViewClicked. unbind clears those fields and the listener, and it can run
 * only once per binding.
 */
package com.bralera.yyn.ui.hotel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;

public class HotelSelectPassengerActivity_ViewBinding implements Unbinder
{
    private HotelSelectPassengerActivity target;

    /**
     * The add button is kept so that unbind can detach its listener.
     */
    private View addView;

    @UiThread
    public HotelSelectPassengerActivity_ViewBinding(final HotelSelectPassengerActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has the wrong type; the description
        // string names the target in that error.
        target.mActivitySelectPassengerTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_select_passenger_title_bar, "field 'mActivitySelectPassengerTitleBar'", TitleBar.class);
        target.mActivitySelectPassengerRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_passenger_recycler_view, "field 'mActivitySelectPassengerRecyclerView'", RecyclerView.class);
        target.mActivitySelectPassengerLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_select_passenger_loading_view, "field 'mActivitySelectPassengerLoadingView'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.activity_select_passenger_add, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        HotelSelectPassengerActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivitySelectPassengerTitleBar = null;
        target.mActivitySelectPassengerRecyclerView = null;
        target.mActivitySelectPassengerLoadingView = null;

        addView.setOnClickListener(null);
        addView = null;
    }
}
