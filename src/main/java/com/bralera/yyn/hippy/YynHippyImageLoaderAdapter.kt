package com.bralera.yyn.hippy

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.tencent.mtt.hippy.adapter.image.HippyDrawableTarget
import com.tencent.mtt.hippy.adapter.image.HippyImageLoaderAdapter
import com.tencent.mtt.hippy.adapter.image.HippyImageRequestListener
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.utils.ImageUtil

class YynHippyImageLoaderAdapter : HippyImageLoaderAdapter {
    override fun getImage(url: String?, param: Any?): HippyDrawableTarget {
        return object : HippyDrawableTarget {
            override fun getBitmap(): Bitmap? {
                try {
                    // A null or empty URL skips every branch and returns null without logging
                    // anything.
                    if (url != null && url.isNotEmpty()) {
                        if (url.startsWith("data:")) {
                            // Only the text after ";base64," is decoded, so the media type before
                            // it is ignored; for data:image/png;base64,XYZ only XYZ is decoded,
                            // and a data URI without the marker yields null.
                            val i = url.indexOf(";base64,")
                            if (i >= 0) {
                                val base64 = url.substring(i + ";base64,".length)
                                val bytes = Base64.decode(base64, Base64.DEFAULT)
                                return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            }
                        } else if (url.startsWith("file://")) {
                            return BitmapFactory.decodeFile(url.substring("file://".length))
                        } else {
                            // Anything else is taken as the name of a drawable resource
                            val context = TravelApplication.getInstance()
                            // getIdentifier returns 0 for an unknown name, and openRawResource
                            // then throws, which the catch below logs before null is returned.
                            val resourceId: Int = context.resources.getIdentifier(url, "drawable", context.packageName)
                            // use closes the resource stream after decoding, even when decoding
                            // throws.
                            return context.resources.openRawResource(resourceId).use { BitmapFactory.decodeStream(it) }
                        }
                    }
                } catch (e: Exception) {
                    debug.log.ErrorLogger.log(e)
                }
                return null
            }

            override fun getExtraData(): Any? {
                return null
            }

            override fun getSource(): String? {
                return url
            }

            override fun onDrawableAttached() {
                // 空实现
            }

            override fun onDrawableDetached() {
                // 空实现
            }
        }
    }

    override fun fetchImage(url: String?, requestListener: HippyImageRequestListener?, param: Any?) {
        ImageUtil.loadImage(url, object : ImageUtil.ImageListener {
            override fun onResponse(closeableImageRef: CloseableReference<CloseableImage>?) {
                if (closeableImageRef == null) {
                    onError()
                    return
                }
                val closeableImage = closeableImageRef.get()
                if (closeableImage == null) {
                    onError()
                } else if (closeableImage is com.facebook.imagepipeline.image.CloseableBitmap) {
                    // With no listener the loaded image is dropped without any report.
                    val requestListeners = requestListener
                    if (requestListeners != null) {
                        val drawableTarget = object : HippyDrawableTarget {
                            override fun getBitmap(): Bitmap {
                                return closeableImage.underlyingBitmap
                            }

                            override fun getExtraData(): Any? {
                                return null
                            }

                            // Unlike the target from getImage, this one reports no source URL.
                            override fun getSource(): String? {
                                return null
                            }

                            override fun onDrawableAttached() {
                                // 空实现
                            }

                            override fun onDrawableDetached() {
                                // 空实现
                            }
                        }
                        requestListeners.onRequestSuccess(drawableTarget)
                    }
                } else {
                    onError()
                }
            }

            override fun onError() {
                val requestListeners2 = requestListener
                if (requestListeners2 != null) {
                    // Every failure path, whether a null reference, a null image or a non-bitmap
                    // image, reports this same generic exception with null as the second argument.
                    requestListeners2.onRequestFail(Exception("Image load error."), null)
                }
            }
        })
    }
}
