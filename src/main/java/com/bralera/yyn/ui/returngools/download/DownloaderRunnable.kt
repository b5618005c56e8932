/*
 * Downloads the voice files named in a list of messages into an audio cache folder, as a named
 * background task. The task makes two passes: first each entry's main voice URL, then each sub
 * voice URL, all handled by downloadVoice. The file name comes from the last URL path segment, and
 * files already present are skipped. removeRunnable sets a volatile flag, checked after each
 * attempted download, so another thread can stop the task between files.
 */
package com.bralera.yyn.ui.returngools.download

import android.content.Context
import com.bralera.yyn.helper.FileUtils
import com.bralera.yyn.network.model.MsgData
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.utils.StoragePathUtil
import debug.log.ErrorLogger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloaderRunnable(var context: Context?, private var msgData: List<MsgData>?) : NameRunnable() {
    @Volatile
    private var removed = false
    /**
     * The cache path is joined directly with "audio", so the separator before it must come from
     * the cache path itself.
     */
    private val filedir = "${StoragePathUtil.getCachePath()}audio${File.separator}"

    override fun execute() {
        // When storage is low, nothing is downloaded at all.
        if (StoragePathUtil.isExternalStorageLow()) {
            return
        }

        msgData?.forEach {
            if (downloadVoice(it.down_voice)) {
                if (removed) {
                    return@execute
                }
            }
        }

        msgData?.forEach {
            if (downloadVoice(it.sub_down_voice)) {
                if (removed) {
                    return@execute
                }
            }
        }
    }

    // Returns true only when a download was attempted; skipped entries return false.
    private fun downloadVoice(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        val voiceName = try {
            url.substring(url.lastIndexOf('/') + 1)
        } catch (e: Exception) {
            ""
        }

        if (voiceName.isEmpty()) {
            return false
        }

        val localPath = "$filedir$voiceName"
        // An existing file counts as already downloaded, and an empty file is created before
        // fetching.
        if (FileUtils.fileExists(localPath) || FileUtils.createFileIfAbsent(localPath) == null) {
            return false
        }

        var connection: HttpURLConnection? = null
        try {
            connection = (URL(url).openConnection() as? HttpURLConnection)?.apply {
                connectTimeout = 5000
                readTimeout = 5000
                requestMethod = "GET"
            }

            connection?.inputStream?.use { inputStream ->
                BufferedOutputStream(FileOutputStream(File(localPath))).use {
                    inputStream.copyTo(it)
                }
            }
        } catch (ex: Exception) {
            ErrorLogger.report(ex)
            // Deleting the partial file keeps a later run from treating it as already downloaded.
            FileUtils.deleteFile(localPath)
        } finally {
            connection?.disconnect()
        }

        return true
    }

    fun removeRunnable() {
        removed = true
    }

    override fun name(): String {
        return "voice_download"
    }
}
