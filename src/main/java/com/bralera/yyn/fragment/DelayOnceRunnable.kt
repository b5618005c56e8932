/*
 * Wraps a Kotlin lambda as a Runnable that calls it when run.
 */
package com.bralera.yyn.fragment

class DelayOnceRunnable(private val f: () -> Unit) : Runnable {
    override fun run() {
        f()
    }
}
