/*
 * Launches the system camera with an image-capture intent and has it write the photo into a new
 * file under the external Pictures directory, shared through a FileProvider URI. launchCamera
 * creates the file and stores its absolute path in imagePath. It then grants every matching camera
 * activity read and write access to the URI and starts the activity for a result from the
 * fragment. The fragment's result handler should check isCaptureResultOk first and then read
 * getImagePath to find the photo.
 */
package com.bralera.yyn.helper

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import debug.log.ErrorLogger
import java.io.File
import java.io.IOException
import org.threeten.bp.Instant

/**
 * 使用系统调用Camera拍照
 */
class CameraCaptureHelper(private val mFragment: Fragment) {

    /**
     * Set only when createImageFile gets a file back; if a later creation fails, this keeps the
     * earlier path.
     */
    private var imagePath: String? = null

    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val instant = Instant.now()
        // Whole epoch seconds are used, so two captures within the same second get the same file
        // name.
        val imageFileName = "JPEG_" + instant.epochSecond + ".jpg"

        val image = FileUtils.createExternalFile(Environment.DIRECTORY_PICTURES, imageFileName)
        if (image != null) {
            imagePath = image.absolutePath
        } else {
            ErrorLogger.logError("image == null...")
        }
        return image
    }

    fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(mFragment.context!!.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ErrorLogger.logError(ex)
            }

            if (photoFile != null) {
                try {
                    // Continue only if the File was successfully created
                    val photoURI = FileProvider.getUriForFile(mFragment.context!!, "com.bralera.yyn.fileprovider", photoFile)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // The camera app writes through the content URI rather than the file path, so
                    // it needs write permission as well as read.
                    grantUriPermissions(intent, photoURI)
                    mFragment.startActivityForResult(intent, REQUEST_CAMERA_CAPTURE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getImagePath(): String? {
        return imagePath
    }

    private fun grantUriPermissions(intent: Intent?, uri: Uri?) {
        if (intent == null || uri == null) {
            return
        }
        val pm = mFragment.context!!.packageManager
        val resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            mFragment.context!!.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    }

    /**
     * A cancelled capture returns false even though an empty file and imagePath were already
     * created.
     */
    fun isCaptureResultOk(requestCode: Int, resultCode: Int): Boolean {
        return requestCode == REQUEST_CAMERA_CAPTURE && resultCode == Activity.RESULT_OK
    }

    companion object {
        private const val REQUEST_CAMERA_CAPTURE = 0x0102
    }
}
