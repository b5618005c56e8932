/*
 * Renames the current thread to the subclass's name, if not empty, then runs its work.
 */
package com.bralera.yyn.task;

import android.text.TextUtils;

public abstract class NameRunnable implements Runnable {
    @Override
    public final void run() {
        // A null or empty name leaves the thread's existing name unchanged.
        if (!TextUtils.isEmpty(name())) {
            Thread.currentThread().setName(name());
        }
        execute();
    }

    public abstract void execute();

    public abstract String name();
}
