/*
 * Kotlin extensions that wrap a list in a SimpleAdapter and install it on a RecyclerView in one
 * call. Most variants register a single layout for all items through map with an always-true
 * predicate. They differ mainly in the layout manager they set: vertical, horizontal, grid or
 * none. update and clear act on whatever adapter is installed, so they do nothing until a bind
 * call has run.
 */
package com.bralera.yyn.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * This variant registers no layout mapping, so the returned adapter is left for the caller to
 * configure.
 */
fun <T> RecyclerView.bind(items: List<T>): SimpleAdapter<T> {
    layoutManager = LinearLayoutManager(context)
    return SimpleAdapter(items, this).apply {
        // Inside apply, this is the new SimpleAdapter, so it becomes the RecyclerView's adapter.
        adapter = this
    }
}

fun <T> RecyclerView.bindHor(items: List<T>, @LayoutRes layoutId: Int, singleBind: View.(item: T) -> Unit):
        SimpleAdapter<T> {
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    return SimpleAdapter(items, this).apply {
        map(layoutId, { true }, singleBind)
        adapter = this
    }
}

fun <T> RecyclerView.bind(items: List<T>, @LayoutRes layoutId: Int, singleBind: View.(item: T) -> Unit):
        SimpleAdapter<T> {
    layoutManager = LinearLayoutManager(context)
    return SimpleAdapter(items, this).apply {
        map(layoutId, { true }, singleBind)
        adapter = this
    }
}

/**
 * Type arguments are erased, so the cast checks only for SimpleAdapter, and items are matched with
 * equals.
 */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.update(newItems: List<T>) {
    (adapter as? SimpleAdapter<T>)?.update(newItems) { old, cur -> old == cur }
}

fun <T> RecyclerView.bindGrid(spanCount: Int, items: List<T>, @LayoutRes layoutId: Int,
                              singleBind: View.(item: T) -> Unit): SimpleAdapter<T> {
    layoutManager = GridLayoutManager(context, spanCount)
    return SimpleAdapter(items, this).apply {
        map(layoutId, { true }, singleBind)
        adapter = this
    }
}

/**
 * The star projection lets this clear a SimpleAdapter of any element type.
 */
fun <T> RecyclerView.clear() {
    (adapter as? SimpleAdapter<*>)?.clear()
}

/**
 * Keeps the view's layout manager; callers set their own.
 */
fun <T> RecyclerView.bindItems(items: List<T>, @LayoutRes layoutId: Int, singleBind: View.(item: T) -> Unit):
        SimpleAdapter<T> {
    return SimpleAdapter(items, this).apply {
        map(layoutId, { true }, singleBind)
        adapter = this
    }
}

/**
 * This is a non-extension form of bindItems and leaves the layout manager as it is.
 */
fun <T> bindSimpleAdapter(recyclerView: RecyclerView, items: List<T>, @LayoutRes layoutId: Int,
                          singleBind: View.(item: T) -> Unit): SimpleAdapter<T> = recyclerView.bindItems(items, layoutId, singleBind)
