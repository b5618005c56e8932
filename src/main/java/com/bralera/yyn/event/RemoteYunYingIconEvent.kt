/*
 * Pairs two Bitmaps, center and centerClick, held by reference rather than copied.
 */
package com.bralera.yyn.event

import android.graphics.Bitmap

data class RemoteYunYingIconEvent(val centerBitmap: Bitmap, val centerClickBitmap: Bitmap)
