/*
 * Shows a one-row broadcast strip that cycles through ScrollBarBean entries. setData replaces the
 * backing list and starts a timer on a WeakHandler. Every 5000 ms the runnable reposts itself and
 * rotates the list, so the single row binds the next entry. The RecyclerView's item animator is
 * given 1000 ms add and remove durations for each change.
 */
package com.bralera.yyn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.network.model.ComplaintAd.DataBean.ScrollBarBean
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.ListUtils

/**
 * 滚动滚动播报列表适配器
 */
class ComplaintScrollListAdapter (recyclerView : RecyclerView) : RecyclerView.Adapter<ComplaintScrollListAdapter.ViewHolder>() {
    private val list: ArrayList<ScrollBarBean>?
    private val mMaxItem = 1
    private val mContext: Context
    private lateinit var mHandler:WeakHandler
    private var mComplaintScrollRunnable:Runnable?=null
    init {
        recyclerView.itemAnimator?.addDuration = 1000
        recyclerView.itemAnimator?.removeDuration = 1000
        mHandler = WeakHandler()
        mContext = recyclerView.context
        list = ArrayList()
    }

    /**
     * There is always exactly one row, whatever the list size; entries are shown by rotating the
     * list.
     */
    override fun getItemCount(): Int {
        return mMaxItem
    }


    fun setData(data: List<ScrollBarBean>) {
        // Input that ListUtils reports as empty is ignored, so the previous list and any running
        // timer stay as they are.
        if (ListUtils.size(data) > 0) {
            list?.clear()
            list?.addAll(data)
            notifyDataSetChanged()
            startComplaintScroll()
        }
    }

    /**
     * Moves the head to the tail: [A, B, C] becomes [B, C, A], so row 0 next binds B. Notifying a
     * removal at position 0 lets the item animator animate the change.
     */
    private fun updateList() {
        if (ListUtils.size(list) > 0) {
            list?.add(list[0])
            list?.removeAt(0)
            notifyItemRangeRemoved(0,1)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (ListUtils.size(list) > 0) {
            // The modulo keeps any position inside the list; with one row this reads index 0.
            val bean: ScrollBarBean? = list?.get(position % list.size)
            if (bean != null) {
                holder.avatar.loadImageResource(bean.head_img_url, R.drawable.my_moren);
                holder.nameView.text = mContext.getString(R.string.complaint_scroll_name, bean.name, bean.type)
                holder.unitView.text = bean.unit
                holder.operationView.text = bean.operation_text
                val datatime = bean.datatime
                // The value is split on spaces. One space gives a date part and a time part. With
                // no space only one part exists, and the time text becomes empty.
                val parts = dateFormatCorrection(datatime)
                holder.dateView.text = parts[0]
                holder.timeView.text = parts.getOrElse(1) { "" }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_complaint_feed_item, parent, false);
        return ViewHolder(view)
    }

    private fun startComplaintScroll() {
        // Dropping any pending post first keeps repeated setData calls from running several timers
        // at once.
        mHandler.removeCallbacks(mComplaintScrollRunnable)
        // The runnable is built once and reused, so removeCallbacks can match it.
        mComplaintScrollRunnable?:let {
            mComplaintScrollRunnable = object :Runnable{
                override fun run() {
                    // Reposting before rotating keeps the cycle going every 5000 ms.
                    mHandler.postDelayed(mComplaintScrollRunnable, 5000)
                    updateList()
                }
            }

        }
        mHandler.postDelayed(mComplaintScrollRunnable, 5000)

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: AsyncImageView
        val nameView :TextView
        val operationView:TextView
        val unitView:TextView
        val dateView:TextView
        val timeView:TextView

        init {
            avatar = itemView.findViewById(R.id.complaint_feed_user_avatar_iv)
            nameView = itemView.findViewById(R.id.complaint_feed_user_name_tv)
            operationView = itemView.findViewById(R.id.complaint_feed_operation_tv)
            unitView = itemView.findViewById(R.id.complaint_feed_unit_tv)
            dateView = itemView.findViewById(R.id.complaint_feed_date_tv)
            timeView = itemView.findViewById(R.id.complaint_feed_time_tv)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun dateFormatCorrection(str: String): List<String> {
        return try {
            str.split(" ")
        } catch (e: Exception) {
            listOf("", "")
        }
    }

    companion object {
    }
}
