/*
 * Holds two lists of named tasks, one run when the app goes to the foreground and one when it goes
 * to the background. Callers register or unregister a task with a flag that picks the list.
 * execute(isBackground) runs that list's tasks in registration order on the calling thread,
 * logging each name. clear empties both lists; init does nothing.
 */
package com.bralera.yyn.manager;

import android.app.Application;

import com.bralera.yyn.task.NameRunnable;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * app 前后台切换要处理的时间
 **/
public enum ForeBackgroundTaskManager implements ManagerLifecycle {
    INSTANCE;

    private List<NameRunnable> mForegroundTasks = Collections.synchronizedList(new ArrayList<NameRunnable>());
    private List<NameRunnable> mBackgroundTask = Collections.synchronizedList(new ArrayList<NameRunnable>());


    @Override
    public void clear(Application application) {
        mForegroundTasks.clear();
        mBackgroundTask.clear();
    }

    @Override
    public void init(Application application) {

    }

    /**
     * Each task runs synchronously, so a slow task delays the ones after it.
     */
    public void execute(boolean isBackground) {
        List<NameRunnable> backgroundTask = isBackground ? mBackgroundTask : mForegroundTasks;
        for (NameRunnable runnable : backgroundTask) {
            ErrorLogger.debug("isBackground = %b, NameRunnable Name =%s", isBackground, runnable.name());
            runnable.execute();
        }
    }

    /**
     * 注册前后台切换的任务
     *
     * @param runnable     任务名称Runnable
     * @param isBackground 是否为后台任务
     */
    public void register(NameRunnable runnable, boolean isBackground) {
        // Membership uses the list's contains, i.e. equals, so registering an equal task twice
        // keeps one entry.
        List<NameRunnable> backgroundTask = isBackground ? mBackgroundTask : mForegroundTasks;

        //如果队列里面已经存在该任务，则不再添加
        if (backgroundTask.contains(runnable))
            return;

        backgroundTask.add(runnable);
    }

    public void unRegister(NameRunnable runnable, boolean isBackground) {
        List<NameRunnable> backgroundTask = isBackground ? mBackgroundTask : mForegroundTasks;
        backgroundTask.remove(runnable);
    }
}
