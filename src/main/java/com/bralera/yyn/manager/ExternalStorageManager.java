/*
 * Keeps a volatile flag telling whether external storage is mounted, so any thread can read
 * isExternalStorageWritable() without querying the system. init reads the state once and registers
 * a receiver for media mount and unmount broadcasts. Each broadcast makes the receiver re-read the
 * state into the shared INSTANCE, and clear unregisters the receiver.
 */
package com.bralera.yyn.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

public enum ExternalStorageManager implements ManagerLifecycle {
    INSTANCE;

    private ExternalStorageReceiver mExternalStorageReceiver;
    private volatile boolean mIsExternalStorageWritable;

    /**
     * Re-reads the state instead of trusting the broadcast action, so only MEDIA_MOUNTED counts as
     * writable; read-only and other states give false.
     */
    private void CheckExternalStorageWritable() {
        mIsExternalStorageWritable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public void clear(Application application) {
        // The null check and reset let clear run twice, or before init, without unregistering
        // anything.
        if (mExternalStorageReceiver != null) {
            application.unregisterReceiver(mExternalStorageReceiver);
            mExternalStorageReceiver = null;
        }
    }

    @Override
    public void init(Application application) {
        CheckExternalStorageWritable();

        //注册内部存储器的状态监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // Media broadcasts carry a file: data URI, so without this scheme the filter would not
        // match them.
        intentFilter.addDataScheme("file");
        mExternalStorageReceiver = new ExternalStorageReceiver();
        application.registerReceiver(mExternalStorageReceiver, intentFilter);
    }

    public boolean isExternalStorageWritable() {
        return mIsExternalStorageWritable;
    }

    @Override
    public String toString() {
        return "ExternalStorageManager{" +
                "mIsExternalStorageWritable=" + mIsExternalStorageWritable +
                '}';
    }

    private static class ExternalStorageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            INSTANCE.CheckExternalStorageWritable();
        }
    }
}
