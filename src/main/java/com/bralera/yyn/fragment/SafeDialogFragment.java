/*
 * Wraps DialogFragment show and dismiss so they run only when the attachment state allows, logging
 * IllegalStateException instead of throwing it. Each entry point first calls isAdded(fm), which
 * flushes pending transactions so that a queued add or remove is counted. showAllowingStateLoss
 * adds the fragment with commitAllowingStateLoss and uses reflection to set DialogFragment's
 * private flags the way show would.
 */
package com.bralera.yyn.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import debug.log.ErrorLogger;

import java.lang.reflect.Field;

public class SafeDialogFragment extends DialogFragment {

    @Override
    public void dismiss() {
        // The fragment's own manager is passed so its pending transactions are flushed before
        // attachment is checked.
        if (isAdded(getFragmentManager())) {
            try {
                super.dismiss();
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (isAdded(getFragmentManager())) {
            try {
                super.dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Flushes only when fm is non-null and not destroyed; otherwise it reports the current
     * isAdded() unchanged.
     */
    protected synchronized boolean isAdded(FragmentManager fm) {
        // 强制立即执行挂起的事务
        if (fm != null && !fm.isDestroyed()) {
            fm.executePendingTransactions();
        }
        // 实例是否加入活动
        return isAdded();
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        if (!isAdded(fm) && !fm.isDestroyed()) {
            try {
                super.show(fm, tag);
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
        }
    }

    public void showAllowingStateLoss(FragmentManager fm) {
        if (!isAdded(fm) && !fm.isDestroyed()) {
            showAllowingStateLoss(fm, "");
        }
    }

    public void showAllowingStateLoss(FragmentManager fm, String tag) {
        if (!isAdded(fm) && !fm.isDestroyed()) {
            try {
                // Setting mDismissed to false and mShownByMe to true matches the state that show()
                // sets, so a later dismiss acts on this dialog. A failed reflection is logged, and
                // the add still goes ahead.
                Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
                dismissed.setAccessible(true);
                dismissed.set(this, false);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            try {
                Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
                shown.setAccessible(true);
                shown.set(this, true);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            // Allows the commit after the host has saved its state, where a plain commit would
            // throw.
            ft.commitAllowingStateLoss();
        }
    }
}
