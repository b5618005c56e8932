/*
 * Shows a warning toast once when video plays over mobile data, and allows it again after the app
 * goes to the background, the network is lost or class 0 (Wi-Fi) returns. Playback state arrives
 * through setMediaPlayerIsPlaying. Network changes arrive through one shared NetworkStateManager
 * callback, counted across register and unregister calls. Both paths end in tryShowGprsTips, which
 * needs playback active and the shown flag unset.
 */
package com.bralera.yyn.manager

import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.TipsToast
import java.util.concurrent.atomic.AtomicInteger

/**
 * 数据网络下播放或自动播放时显示弹框处理，开始2G/3G/4G网络下播放提醒，一个生命周期内只提醒一次
 */
object GprsVideoManager {

    /**
     * The callback is removed only when this count drops back to exactly zero, so each register
     * call must be paired with one unregister.
     */
    private var mRegisterNetListenerCount = AtomicInteger(0)
    private var networkChangeCallback: NetworkStateManager.NetworkChangeCallback? = null
    private var GPRS_TIPS_SHOWN: Boolean = false
    private var mediaPlayerIsPlaying: Boolean = false

    private fun tryShowGprsTips() {
        if (!GPRS_TIPS_SHOWN && mediaPlayerIsPlaying) {
            GPRS_TIPS_SHOWN = true
            TipsToast.show("当前非Wi-Fi播放，请注意流量消耗")
        }
    }

    fun setMediaPlayerIsPlaying(isPlaying: Boolean) {
        mediaPlayerIsPlaying = isPlaying
        // 只有在前台显示时才能显示提示
        if (TravelApplication.getInstance().currentActivity == null) {
            return
        }
        if (!isPlaying) {
            return
        }
        // Network classes 0 and -1 never trigger the warning from this path.
        if (NetworkStateManager.mNetworkClass != 0 && NetworkStateManager.mNetworkClass != -1) {
            tryShowGprsTips()
        }
    }

    fun setAppInBackground() {
        GPRS_TIPS_SHOWN = false
        mediaPlayerIsPlaying = false
    }

    fun registerNetStateListener() {
        if (networkChangeCallback == null) {
            networkChangeCallback = NetworkStateManager.NetworkChangeCallback { hasNet, networkClass ->
                checkNetWorkChangeAndTryShowTips(hasNet, networkClass)
            }
            NetworkStateManager.register(networkChangeCallback!!)
        }
        // The count goes up on every call, even when the existing callback is reused.
        mRegisterNetListenerCount.incrementAndGet()
    }

    fun unRegisterNetStateListener() {
        if (mRegisterNetListenerCount.decrementAndGet() == 0 && networkChangeCallback != null) {
            NetworkStateManager.unRegister(networkChangeCallback!!)
            // 下次注册时重新注册回调
            networkChangeCallback = null
        }
    }

    /**
     * 检测网络变化并根据网络状态尝试展示提示
     */
    fun checkNetWorkChangeAndTryShowTips(hasNet: Boolean, networkClass: Int) {
        checkNetWorkChange(hasNet, networkClass)
        // Unlike setMediaPlayerIsPlaying, this path does not check for a foreground activity
        // before showing the tip.
        if (hasNet && networkClass != 0 && !GPRS_TIPS_SHOWN) {
            tryShowGprsTips()
        }
    }

    fun checkNetWorkChange(hasNet: Boolean, networkClass: Int) {
        if (!hasNet) {
            GPRS_TIPS_SHOWN = false
        }
        // Wi-Fi下重置标识
        if (hasNet && networkClass == 0) {
            GPRS_TIPS_SHOWN = false
        }
    }
}
