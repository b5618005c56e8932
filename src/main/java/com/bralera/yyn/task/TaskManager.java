/*
 * Holds one process-wide thread pool that runs NameRunnable and CallableTask work off the calling
 * thread. The single enum constant builds the pool once, in its constructor, and both enqueue
 * methods hand work to it. Worker threads come from a factory that attaches a shared handler, so
 * an exception escaping a task is logged with the thread's name.
 */
package com.bralera.yyn.task;

import androidx.annotation.NonNull;

import debug.log.ErrorLogger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public enum  TaskManager {
    INSTANCE;

    private ThreadPoolExecutor threadPoolExecutor;

    /**
     * This field is initialized before the constructor body runs, and the thread factory built
     * there depends on it.
     */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            ErrorLogger.logError("Thread = %s has uncaughtException.", t.getName());
            ErrorLogger.logException(e);
        }
    };

    TaskManager() {
        if (threadPoolExecutor == null) {
            //核心线程池的数量，同时能够执行的线程数量
            int corePoolSize = 2;
            //最大线程数，线程池中允许的最大线程数量
            int maximumPoolSize = Runtime.getRuntime().availableProcessors();
            // On a single-core device the maximum would fall below the core size of 2, and
            // ThreadPoolExecutor rejects that with an IllegalArgumentException.
            if (maximumPoolSize < 2) {
                maximumPoolSize = 2;
            }
            //当线程数大于核心线程时，空闲线程的存活时间
            long keepAliveTime = 30;
            //BlockingQueue 阻塞队列，当任务执行的速度太慢，队列长度会因任务增多而增加
            ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(100);
            //ThreadFactory 创建线程的工厂
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setPriority(Thread.NORM_PRIORITY);
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                    return thread;
                }
            };

            // Once 2 threads are busy, new tasks wait in the 100-slot queue, and extra threads up
            // to the maximum start only when the queue is full. With 8 cores and long tasks, task
            // 103 starts a third thread. Task 109 then finds 8 busy threads and a full queue, so
            // the oldest queued task is dropped and task 109 is queued in its place.
            ThreadPoolExecutor.DiscardOldestPolicy rejectedExecutionHandler = new ThreadPoolExecutor.DiscardOldestPolicy() {

                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    super.rejectedExecution(r, e);
                    // After shutdown the parent policy drops the task silently, so it is run on a
                    // new thread instead. That thread is made directly, not by the factory, so it
                    // does not carry the exception handler.
                    if (e.isShutdown()) {
                        ErrorLogger.logError("discard happen...");
                        Thread thread = new Thread(r, "TaskManager#REJECT-thread");
                        thread.start();
                    }
                }
            };

            threadPoolExecutor = new ThreadPoolExecutor(
                    corePoolSize, maximumPoolSize, keepAliveTime,
                    TimeUnit.SECONDS,
                    workQueue, threadFactory, rejectedExecutionHandler);
        }
    }

    /**
     * 添加带返回值的异步任务
     */
    public <V> FutureTask<V> enqueueCallable(CallableTask<V> callable) {
        // An exception from the callable is stored in the returned FutureTask and surfaces from
        // get(), not through the uncaught handler.
        FutureTask<V> futureTask = new FutureTask<>(callable);
        threadPoolExecutor.submit(futureTask);
        return futureTask;
    }

    /**
     * 添加不带返回值的异步任务
     */
    public void enqueueRunnable(NameRunnable runnable) {
        threadPoolExecutor.execute(runnable);
    }

}
