/*
 * Binds a recommendation card with two independent panels, a booked upcoming live and a memory
 * entry, each shown only when its field on the entity is non-null and hidden otherwise. A visible
 * panel gets 4dp rounded corners and its text, plus a click listener that reports an analytics
 * event and opens a URL through SchemeRouter. The countdown TextView is kept in a field so
 * setupTimeStr can reach it, and each bind replaces that field with the current holder's view.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.graphics.Color
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.layout.QMUIConstraintLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

class LiveRecomAppointmentItemView : ItemViewProvider<RecommendLiveList.BookingAndMemoery>() {
    /**
     * Shared by onBindViewHolder and setupTimeStr, so it always points at the countdown view from
     * the most recent bind.
     */
    private var tvAapointmentLiveCounttimer: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.item_live_recom_appointment_memory_layout
    }

    override fun onBindViewHolder(
        holder: SimpleViewHolder,
        entity: RecommendLiveList.BookingAndMemoery,
        position: Int
    ) {
        val clSun = holder.itemView.findViewById<QMUIConstraintLayout>(R.id.cl_appointment_sun)
        clSun.setRadius(DisplayUtil.dpToPixels(holder.context, 4f))
        val tvNow = holder.itemView.findViewById<TextView>(R.id.tv_appointment_sun_now)
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_appointment_sun_title)
        val tvName = holder.itemView.findViewById<TextView>(R.id.tv_aapointment_live_title)
        val tvTime = holder.itemView.findViewById<TextView>(R.id.tv_aapointment_live_time)
        this.tvAapointmentLiveCounttimer = holder.itemView.findViewById(R.id.tv_aapointment_live_counttimer)

        val clMemory = holder.itemView.findViewById<QMUIConstraintLayout>(R.id.cl_appointment_memory)
        clMemory.setRadius(DisplayUtil.dpToPixels(holder.context, 4f))
        val ivIcon = holder.itemView.findViewById<AsyncImageView>(R.id.iv_memory_cover_icon)
        val tvUserName = holder.itemView.findViewById<TextView>(R.id.iv_memory_user_name)
        val tvDesc = holder.itemView.findViewById<TextView>(R.id.iv_memory_desc)
        val tvLook = holder.itemView.findViewById<TextView>(R.id.tv_appointment_memory_look)

        // Both branches set visibility explicitly, so the result never depends on the panel's
        // earlier state.
        if (entity.booking_live == null) {
            clSun.gone()
        } else {
            clSun.visible()
            val order = entity.booking_live
            tvTitle.text = order.tips
            tvName.text = order.title
            tvTime.text = order.start_time
            // time is in seconds and is shown as whole minutes, padded to two digits. For example,
            // 300 shows as "05". Values of 60 or
            // less hide the countdown.
            if (order.time > 60) {
                // Integer division drops leftover seconds, so 119 becomes 1 and shows as "01".
                setupTimeStr((order.time / 60).toString().padStart(2, '0'))
            } else {
                // Hidden directly rather than through setupTimeStr, which would only hide it on a
                // null or empty string.
                tvAapointmentLiveCounttimer?.gone()
            }

            // The listener reads booking_live at click time, which is non-null because it is only
            // attached in this branch.
            clSun.setOnClickListener(OrderClickListener(holder, entity))
        }

        if (entity.memoirs_live == null) {
            clMemory.gone()
        } else {
            clMemory.visible()
            val memory = entity.memoirs_live
            // bg_color must be a string Color.parseColor accepts, such as "#RRGGBB", or this call
            // throws IllegalArgumentException.
            clMemory.setBackgroundColor(Color.parseColor(memory.bg_color))
            // Requests a square thumbnail of 109dp on each side, converted to pixels for this
            // context.
            val width = DisplayUtil.dpToPixels(holder.context, 109f)
            ivIcon.loadThumbnail(memory.pic, width, width)
            tvUserName.text = memory.user_name
            tvDesc.text = memory.text

            // Fires on every bind that shows the memory panel, not once per entity.
            AnalyticsManager.reportEvent("yyn_live_home_memory_tips")
            clMemory.setOnClickListener(MemoryClickListener(holder, entity))
        }
    }

    /**
     * A null or empty value hides the countdown; any other value shows it inside the fixed
     * countdown label.
     */
    fun setupTimeStr(timeStr: CharSequence?) {
        if (timeStr == null || "" == timeStr) {
            this.tvAapointmentLiveCounttimer?.gone()
        } else {
            this.tvAapointmentLiveCounttimer?.visible()
            this.tvAapointmentLiveCounttimer?.text = "倒计时${timeStr}分钟"
        }
    }

    /**
     * Reports the order-detail event, then opens booking_live.url in the holder's context.
     */
    class OrderClickListener(private val holder: SimpleViewHolder, private val entity: RecommendLiveList.BookingAndMemoery) : View.OnClickListener {
        override fun onClick(view: View?) {
            AnalyticsManager.reportEvent("yyn_live_home_order_detail")
            SchemeRouter.openUrl(holder.context, entity.booking_live.url)
        }
    }

    /**
     * Reports the memory-detail event, then opens memoirs_live.app_url; it is only attached when
     * memoirs_live is non-null.
     */
    class MemoryClickListener(private val holder: SimpleViewHolder, private val entity: RecommendLiveList.BookingAndMemoery) : View.OnClickListener {
        override fun onClick(view: View?) {
            AnalyticsManager.reportEvent("yyn_live_home_memory_detail")
            SchemeRouter.openUrl(holder.context, entity.memoirs_live.app_url)
        }
    }
}
