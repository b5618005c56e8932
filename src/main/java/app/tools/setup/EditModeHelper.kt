package app.tools.setup

import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * Prepares what views need when a layout preview (edit mode) draws them: there TravelApplication
 * has not started, so the time zone data of threetenbp is loaded here.
 */
object EditModeHelper {

    fun setup(context: Context) {
        AndroidThreeTen.init(context)
    }
}
