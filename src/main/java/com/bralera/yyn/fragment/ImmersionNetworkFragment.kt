/*
 * Status-bar-aware base for fragments built on NetworkTempleteFragment, with the same
 * ImmersionProxy wiring as the lazy variant. onCreate creates the proxy, and each lifecycle
 * override passes its event on after calling super, so events before onCreate go nowhere. Callers
 * pick a bar style with setLightMode, setTransitionMode or setTransparentMode. Each writes mMode
 * before StatusBarUtils updates mImmersionBar.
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

/***********
 *摘    要: 沉浸式网络请求fragment
 ***********/
abstract class ImmersionNetworkFragment<T : BaseActivity> : NetworkTempleteFragment<T>(), ImmersionOwner, StatusBarUtils.StatusBarMode {

    /**
     * Created in onCreate; before that, every forwarding call is a no-op.
     */
    private var mImmersionProxy: ImmersionProxy? = null

    /**
     * Bound to this fragment by initImmersionBar and passed unchanged to every StatusBarUtils call
     * below.
     */
    var mImmersionBar: ImmersionBar? = null

    // 0: transparent, 1: light, 2: transition
    var mMode: Int = 0


    override fun immersionBarEnabled(): Boolean {
        return true
    }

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
        // Example: after setLightMode the mode is 1. Becoming visible resets it to 0, so a second
        // setLightMode reapplies the default bar instead of returning early.
        if (mMode == 1) {
            mMode = 0
        }
    }

    override fun setLightMode(titlebar: View?) {
        // Because of this guard, only the first of several consecutive light requests reaches
        // StatusBarUtils.
        if (mMode != 1) {
            mMode = 1
            StatusBarUtils.setDefaultStatusBar(mImmersionBar, titlebar)
        }
    }

    override fun setTransitionMode(titlebar: View, alpha: Float) {
        // There is no guard here: every call forwards the new alpha, and every transparent call
        // likewise reapplies the white bar.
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
