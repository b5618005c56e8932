/*
 * Keeps one process-wide record of the device's network class and fans each connectivity broadcast
 * out to the registered observers. init stores the application context, reads the current class
 * and registers one receiver. Each broadcast then runs onConnectivityChanged, which rereads the
 * class, stores it in mNetworkClass and calls each observer by its kind. The query methods reread
 * the system state instead of using mNetworkClass. clear drops the receiver and all observers, so
 * init must run again before changes are reported.
 */
package com.bralera.yyn.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.bralera.yyn.system.TravelApplication
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Connectivity of the device. The network class is -1 with no connection, 0 on Wi-Fi and 1 on any
 * other (mobile) connection. After [init], every change of the active network is passed to the
 * registered observers on the main thread.
 */
object NetworkStateManager {

    /** Told of every change: whether connected, and the network class. */
    interface NetworkStateObserver {
        fun onNetworkStateChanged(isConnected: Boolean, type: Int)
    }

    /** Told of every change, and separately when a lost connection comes back. */
    interface NetworkStateListener {
        fun onNetworkRestored()

        fun onNetworkChanged(connected: Boolean, status: Int)
    }

    fun interface NetworkChangeCallback {
        fun changed(isConnected: Boolean, type: Int)
    }

    /** The network class seen at the last change. */
    var mNetworkClass = -1
        private set

    /**
     * Holds all three observer kinds in one list. A copy-on-write list lets an observer register
     * or unregister from inside its callback without disturbing the loop in onConnectivityChanged.
     */
    private val observers = CopyOnWriteArrayList<Any>()
    private var context: Context? = null
    private var receiver: BroadcastReceiver? = null

    fun init(context: Context) {
        this.context = context.applicationContext
        // Reading the class before any broadcast gives onConnectivityChanged a real previous
        // value, so a first change from -1 counts as a restore.
        mNetworkClass = readNetworkClass()
        if (receiver == null) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onConnectivityChanged()
                }
            }
            this.context!!.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    /** Stops listening and forgets every observer. */
    fun clear(context: Context) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that is ignored here.
        receiver?.let {
            try {
                context.applicationContext.unregisterReceiver(it)
            } catch (ignore: IllegalArgumentException) {
            }
        }
        receiver = null
        observers.clear()
    }

    fun isConnected(): Boolean = readNetworkClass() != -1

    fun isWifi(): Boolean = readNetworkClass() == 0

    fun getNetworkClass(): Int = readNetworkClass()

    fun register(observer: NetworkStateObserver) = add(observer)

    fun register(listener: NetworkStateListener) = add(listener)

    fun register(callback: NetworkChangeCallback) = add(callback)

    fun unRegister(observer: NetworkStateObserver) {
        observers.remove(observer)
    }

    fun unRegister(listener: NetworkStateListener) {
        observers.remove(listener)
    }

    fun unRegister(callback: NetworkChangeCallback) {
        observers.remove(callback)
    }

    /**
     * Duplicates are ignored. An object implementing both NetworkStateObserver and
     * NetworkStateListener is held once and, because the when below stops at its first match, gets
     * only onNetworkStateChanged.
     */
    private fun add(observer: Any) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    private fun onConnectivityChanged() {
        val previous = mNetworkClass
        val current = readNetworkClass()
        mNetworkClass = current
        val connected = current != -1
        for (observer in observers) {
            when (observer) {
                is NetworkStateObserver -> observer.onNetworkStateChanged(connected, current)
                is NetworkChangeCallback -> observer.changed(connected, current)
                is NetworkStateListener -> {
                    // Only a move from -1 to connected counts as a restore. Going from -1 to 0
                    // gives onNetworkRestored then onNetworkChanged(true, 0), while going from 0
                    // to 1 gives just onNetworkChanged(true, 1).
                    if (connected && previous == -1) {
                        observer.onNetworkRestored()
                    }
                    observer.onNetworkChanged(connected, current)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun readNetworkClass(): Int {
        // Before init there is no stored context, so the application instance is used. With
        // neither, the class is -1 and reads as not connected.
        val ctx = context ?: TravelApplication.getInstance() ?: return -1
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return -1
        val info = cm.activeNetworkInfo
        return when {
            info == null || !info.isConnected -> -1
            info.type == ConnectivityManager.TYPE_WIFI -> 0
            else -> 1
        }
    }
}
