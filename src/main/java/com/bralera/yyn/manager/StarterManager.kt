package com.bralera.yyn.manager

import android.app.Application
import com.bralera.yyn.utils.KingCardManager

/**
 * Starts the third-party work that waits until the user has passed the privacy and permission
 * screens: the dual-SIM (King Card) order check. It runs once per process.
 */
class StarterManager {

    companion object {
        private var initialized = false

        fun doInit(application: Application) {
            if (initialized) {
                return
            }
            initialized = true
            KingCardManager.INSTANCE.initKingCard()
        }
    }
}
