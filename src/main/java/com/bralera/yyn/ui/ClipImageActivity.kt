/*
 * Crop screen: a caller opens it with startIntent and an image path, and onResume loads that image
 * into the clip layout. The select button writes the clipped bitmap to a JPEG in the cache
 * directory and returns its file URI as RESULT_OK. The caller forwards its own onActivityResult to
 * the static onActivityResult, which hands the URI to a Callback only for request code 265.
 */
package com.bralera.yyn.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.ClipViewLayout
import com.bralera.yyn.utils.BundleExtraUtils
import java.io.File
import java.io.IOException
import java.io.OutputStream

class ClipImageActivity : BaseActivity() {

    /**
     * If clip() returns null nothing happens, and the screen stays open.
     */
    private fun saveCroppedBitmap() {
        val clipLayout = findViewById<ClipViewLayout>(R.id.clip_layout)
        val bitmap = clipLayout.clip()
        if (bitmap != null) {
            // A millisecond timestamp keeps the names of successive crops distinct.
            val cacheImg = Uri.fromFile(File(this.cacheDir, "cropped_" + System.currentTimeMillis() + ".jpg"))
            if (cacheImg != null) {
                var outputStream: OutputStream? = null
                try {
                    outputStream = this.contentResolver.openOutputStream(cacheImg)
                    if (outputStream != null) {
                        // JPEG quality is 90 on a 0 to 100 scale.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                    }
                } catch (e: IOException) {
                    // a failed write sets no result and leaves this screen open
                    e.printStackTrace()
                    return
                } finally {
                    // The finally block also runs on the IOException path, so the stream is closed
                    // before the early return.
                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                val intent = Intent()
                intent.data = cacheImg
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip_image)
        initListener()
    }


    override fun onResume() {
        super.onResume()
        // Read on every resume, so the image is set again each time the screen comes back; an
        // empty or missing path skips loading.
        val picPath = BundleExtraUtils.getStringExtra(intent, "path", "")
        if (picPath.isNullOrEmpty()) return
        val clipLayout = findViewById<ClipViewLayout>(R.id.clip_layout)
        clipLayout.setImageSrc(picPath)
    }

    fun initListener() {
        val btnCancel = findViewById<TextView>(R.id.clip_cancel)
        btnCancel.setOnClickListener { this@ClipImageActivity.finish() }

        val btnSelect = findViewById<TextView>(R.id.clip_select)
        btnSelect.setOnClickListener {
            saveCroppedBitmap()
        }
    }


    interface Callback {
        fun onCropped(uri: Uri?)
    }

    companion object {

        @JvmStatic
        fun startIntent(activity: Activity?, picPath: String) {
            val target = Intent(activity, ClipImageActivity::class.java)
            target.putExtra("path", picPath)
            // A null activity starts nothing; 265 must match the code checked in onActivityResult.
            activity?.startActivityForResult(target, 265)
        }

        @JvmStatic
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: Callback) {
            // Cancelled results and other request codes are ignored; the callback can still
            // receive null if the result intent has no data.
            if (requestCode == 265 && resultCode == Activity.RESULT_OK && data != null) {
                callback.onCropped(data.data)
            }
        }
    }

}
