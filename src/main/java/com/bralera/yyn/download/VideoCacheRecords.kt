/*
 * Tracks cached videos in the "sp_video" preferences, where each key maps to a stored file path.
 * getValidEntries returns only the entries whose file still exists and prunes the rest, while
 * removeVideo deletes the file first and then its key.
 */
package com.bralera.yyn.download

import com.bralera.yyn.prefs.PrefsUtil
import com.bralera.yyn.utils.FileUtils2

object VideoCacheRecords {
    fun getValidEntries(): Map<String, String> {
        val preferences = PrefsUtil.getPrefs("sp_video")
        val edit = preferences.edit()
        // Entries whose cached file no longer exists are dropped from the preferences
        return preferences.all.filter {
            // Values go through toString, so a non-string preference is checked by its text form.
            val exists = FileUtils2.getFile(it.value.toString()).exists()
            if (!exists) {
                edit.remove(it.key)
            }
            exists
        }.mapValues { it.value.toString() }.also { edit.apply() }
    }

    fun removeVideo(url: String) {
        val preferences = PrefsUtil.getPrefs("sp_video")
        FileUtils2.deleteFile(preferences.getString(url, ""))
        preferences.edit().apply {
            remove(url)
            apply()
        }
    }
}
