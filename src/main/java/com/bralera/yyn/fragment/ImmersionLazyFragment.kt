/*
 * Base class for lazily loaded fragments that drive the status bar through ImmersionBar. Lifecycle
 * and visibility callbacks are forwarded to an ImmersionProxy built in onCreate, so any forwarded
 * callback that arrives before onCreate is dropped by the safe call. Subclasses switch the bar
 * through the three set*Mode methods. Each records the current mode in mMode and hands the work to
 * StatusBarUtils with the shared mImmersionBar.
 */
package com.bralera.yyn.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.ImmersionOwner
import com.gyf.immersionbar.components.ImmersionProxy
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.utils.StatusBarUtils

/**
 * description:    沉浸式懒加载fragment基类
 */

abstract class ImmersionLazyFragment<T : BaseActivity> : BaseLazyFragment<T>(), ImmersionOwner, StatusBarUtils.StatusBarMode {

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Stays null until initImmersionBar runs, and StatusBarUtils receives it as it is, null
     * included.
     */
    var mImmersionBar: ImmersionBar? = null
    private var mImmersionProxy: ImmersionProxy? = null

    // 0: transparent, 1: light, 2: transition
    @Volatile
    var mMode = 0

    override fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mImmersionProxy?.onActivityCreated(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mImmersionProxy?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mImmersionProxy = ImmersionProxy(this)
        mImmersionProxy?.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mImmersionProxy?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mImmersionProxy?.onHiddenChanged(hidden)
    }

    override fun onInvisible() {

    }

    override fun onLazyAfterView() {

    }

    override fun onLazyBeforeView() {

    }

    override fun onPause() {
        super.onPause()
        mImmersionProxy?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mImmersionProxy?.onResume()
    }

    override fun onVisible() {
        // Clears light mode to 0 without touching the bar, so the next setLightMode call gets past
        // its guard and reapplies the light style. Modes 0 and 2 are left as they are.
        if (mMode == 1) {
            mMode = 0
        }
    }

    override fun setLightMode(titlebar: View?) {
        // Skips the StatusBarUtils call when light mode is already set, so repeated calls do
        // nothing. Transition and transparent modes apply on every call.
        if (mMode != 1) {
            mMode = 1
            StatusBarUtils.setDefaultStatusBar(mImmersionBar, titlebar)
        }
    }

    override fun setTransitionMode(titlebar: View, alpha: Float) {
        mMode = 2
        StatusBarUtils.setStatusBarTransition(mImmersionBar, titlebar, alpha)
    }

    override fun setTransparentMode(titlebar: View?) {
        mMode = 0
        StatusBarUtils.setWhiteStatusBar(mImmersionBar, titlebar)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mImmersionProxy?.setUserVisibleHint(isVisibleToUser)
    }
}
