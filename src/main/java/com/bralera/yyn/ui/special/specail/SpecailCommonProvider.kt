/*
 * Gives every item provider of this list one click handler. It reports a click event for the item
 * and then opens the item's url through SchemeRouter.
 */
package com.bralera.yyn.ui.special.specail

import com.bralera.yyn.manager.EventTrackManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import debug.log.ErrorLogger

abstract class SpecailCommonProvider : ItemViewProvider<SpecailCommonItemModel>() {

    fun dispatch(holder: SimpleViewHolder, entity: SpecailCommonItemModel) {
        // Any exception from building or sending the event is only logged. The click is reported
        // before the page opens, and the openUrl call runs even when tracking fails.
        try {
            val reportEvent: EventTrackManager.ReportEvent = EventTrackManager.ReportEvent()
            reportEvent.itemId = entity.id
            reportEvent.itemType = entity.itemType
            reportEvent.action = EventTrackManager.ReportAction.CLICK.value
            EventTrackManager.INSTANCE.trackEvent(reportEvent)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        SchemeRouter.openUrl(holder.context, entity.url)
    }

}
