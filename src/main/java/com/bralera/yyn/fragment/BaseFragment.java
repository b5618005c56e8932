/*
 * Base fragment that keeps a typed reference to its host activity, reports resume and pause to
 * StatHelper, and drops saved state when its parceled size is too large.
 */
package com.bralera.yyn.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.manager.StatHelper;
import com.bralera.yyn.startup.AppBootstrap;
import debug.log.ErrorLogger;

public class BaseFragment<T extends FragmentActivity> extends BaseLazyFragment<T> {

    protected T activity;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The field is set only here and never cleared, so it stays null until attach and outlives
        // detach.
        activity = (T) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatHelper.resumeStat(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatHelper.pauseStat(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBootstrap.initCalendar(this);
    }

    public void onRefresh() {

    }

    protected boolean isActivityAlive() {
        // isAdded is needed because the activity field still holds the old host after the fragment
        // is detached.
        return activity != null && !activity.isFinishing() && isAdded();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The bundle's size is measured by marshalling it into a scratch Parcel; only the
                // byte length is kept before recycling.
                Parcel p = Parcel.obtain();
                p.writeValue(outState);
                byte[] data = p.marshall();
                p.recycle();
                // Drop oversized state to avoid TransactionTooLargeException
                if (data.length > 500 * 1024) {
                    // Above 512,000 bytes every key is removed, so restoring code must cope with
                    // an empty bundle.
                    outState.clear();
                }
            }
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            // Failures from measuring or from the superclass save are logged and swallowed.
            ErrorLogger.logException(e);
        }
    }

    public boolean onBackPressed2() {
        return false;
    }
}
