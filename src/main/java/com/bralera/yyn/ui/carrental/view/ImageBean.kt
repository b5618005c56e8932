/*
 * A holder pairing an Image with its index.
 */
package com.bralera.yyn.ui.carrental.view

import com.bralera.yyn.model.Image

class ImageBean(val image: Image, val index: Int)
