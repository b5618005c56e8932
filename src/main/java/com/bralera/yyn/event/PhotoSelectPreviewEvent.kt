/*
 * Wraps a list of PhotoSelectActivity.Photo items for value-based comparison.
 */
package com.bralera.yyn.event

import com.bralera.yyn.ui.PhotoSelectActivity

data class PhotoSelectPreviewEvent(val allPhoto: List<PhotoSelectActivity.Photo>)
