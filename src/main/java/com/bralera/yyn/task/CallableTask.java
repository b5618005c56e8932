package com.bralera.yyn.task;

import java.util.concurrent.Callable;

/*
 * Base type for callables submitted through TaskManager.
 */
public abstract class CallableTask<V> implements Callable<V> {
}
