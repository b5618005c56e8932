/*
 * Wraps an Android Intent; as a plain class, its equality is by reference.
 */
package com.bralera.yyn.event

import android.content.Intent

class NfcIntentEvent(
    val nfcIntent: Intent
)
