/*
 * Read-only day record whose fields keep their defaults unless something sets them reflectively.
 */
package com.bralera.yyn.feature.travelcalendar.model

import androidx.annotation.Keep

@Keep
class Dialy {

    val _date: String = ""

    val date: Long? = 0
    val have_activity: Boolean? = false
    val work_holiday: Int? = 0
    val title: List<String> = emptyList()

    companion object {
        // Integer tag codes for rest and work days.
        const val WORK_TAG_TYPE_REST = 2
        const val WORK_TAG_TYPE_WORK = 3
    }
}
