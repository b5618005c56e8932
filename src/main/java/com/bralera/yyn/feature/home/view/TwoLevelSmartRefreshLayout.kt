package com.bralera.yyn.feature.home.view

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The home list's refresh layout: its header (HomePullToRefreshHeaderNew) turns a long pull into
 * the second floor; SmartRefreshLayout carries the two-level states.
 */
class TwoLevelSmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : SmartRefreshLayout(context, attrs)
