/*
 * Inflates the given layout with this ViewGroup as parent, without attaching it, so its layout
 * params apply.
 */
package com.chad.library.adapter.base.d

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 获取子项
 * Layout inflated from [layoutResId].
 */
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
