/*
 * Tracks when a pager-style fragment becomes visible or hidden to the user and reports how long it
 * stayed visible to AnalyticsManager. Visibility comes from setUserVisibleHint, and also from
 * onResume and onPause when getUserVisibleHint is true. The first visible callback waits for both
 * onActivityCreated and the first visible hint, whichever comes last, through initPrepare. Every
 * visible hook resets startTime and every invisible hook reports the elapsed whole seconds, so
 * subclasses overriding these hooks must call super to keep the timing.
 */
package com.bralera.yyn.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.ui.MainActivity;

import debug.log.ErrorLogger;

public class BaseLazyFragment<T extends FragmentActivity> extends Fragment {

    /**
     * Assigned in onAttach by an unchecked cast to T; null until the fragment is attached.
     */
    public T mActivity;
    /**
     * Set by the first of the two initPrepare calls, so the second call is the one that fires
     * onFirstUserVisible.
     */
    private boolean isPrepared;

    private boolean mIsFirstResume = true;
    private boolean mIsFirstVisible = true;
    private boolean isFirstInvisible = true;
    protected boolean mHasVisible = false;
    /**
     * Starts at construction, so an invisible report that arrives before any visible hook measures
     * from creation time.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * 第一次页面可见
     */
    protected void onFirstUserVisible() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 第二次和以后的页面可见
     */
    protected void onUserVisible() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 第一次不可见
     */
    protected void onFirstUserInvisible() {
        trackEventCostTime();
    }

    /**
     * 第二次和以后的页面不可见
     */
    protected void onUserInvisible() {
        trackEventCostTime();
    }

    /**
     * Called once from onActivityCreated and once from the first visible hint; whichever call
     * comes second sets mHasVisible and fires onFirstUserVisible.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            mHasVisible = true;
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    private void trackEventCostTime() {
        // Integer division truncates: 1999 ms gives 1 second and is reported, while 999 ms gives 0
        // and is skipped.
        int intervalSecond = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (intervalSecond > 0) {
            AnalyticsManager.trackPageStayTime(this.getClass().getSimpleName(), intervalSecond);
        }
    }

    public boolean isActivityEnable() {
        return mActivity != null && !mActivity.isFinishing() && isAdded();
    }

    protected boolean isInMainActivityAndHasParentFrgment() {
        return mActivity != null && mActivity instanceof MainActivity && getParentFragment() != null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (T) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHasVisible = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initPrepare drives the first visible callback.
        if (mIsFirstResume) {
            mIsFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // On API 24 and above the bundle is marshalled only to measure it; 500 * 1024 is
            // 512000 bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Parcel parcel = Parcel.obtain();
                parcel.writeValue(outState);
                byte[] data = parcel.marshall();
                parcel.recycle();
                // 状态数据过大时清空，避免保存状态时异常
                if (data.length > 500 * 1024) {
                    outState.clear();
                }
            }
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    public void onPageSelected() {

    }
}
