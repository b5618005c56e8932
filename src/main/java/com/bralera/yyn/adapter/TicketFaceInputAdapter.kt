/*
 * Shows the face photos of a ticket order as a grid of square cells, followed by a camera cell for
 * the next face that still lacks an image. setData keeps the faces that already have an image_url
 * and then appends the first empty one. Tapping a camera cell records that face in mFace and opens
 * FaceTrackActivity with its order_image_id. When a capture result arrives, getImageId returns the
 * recorded face's id, and updateData writes the URL into that same object, appends the next empty
 * face and redraws the list.
 */
package com.bralera.yyn.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.FaceTrackFaceu.FaceTrackActivity
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.TicketOrderFace
import com.bralera.yyn.network.model.TicketOrderDetail
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.ListUtils

class TicketFaceInputAdapter : RecyclerView.Adapter<TicketFaceInputAdapter.ViewHolder>() {

    /**
     * The face whose camera cell was last tapped; it is the same object held in mData, so setting
     * its image_url turns its cell into a photo.
     */
    private var mFace: TicketOrderFace? = null
    private var mContext: Context? = null
    private var mDetail: TicketOrderDetail? = null
    private var mData: ArrayList<TicketOrderFace>? = null

    // Appends the first face slot without an image as the next one to capture
    private fun checkIsAddMore() {
        mDetail?.let {
            // Example: with count 2 and one captured face, 1 <= 2, so the first face in faceKeys
            // with an empty image_url is appended as the camera cell.
            if (ListUtils.size(mData) <= it.count) {
                for (item in it.faceKeys) {
                    if (TextUtils.isEmpty(item.image_url)) {
                        mData?.add(item)
                        // Returning after the first match keeps each call to one appended face.
                        return
                    }
                }
            }
        }
    }

    fun setMFace(d: TicketOrderFace?) {
        mFace = d
    }

    fun getMContext(): Context? {
        return mContext
    }

    override fun getItemCount(): Int {
        return ListUtils.size(mData)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = ListUtils.get(mData, position)
        item?.let {
            // A face without an image_url renders as a camera cell, and one with a URL renders as
            // its photo.
            if (TextUtils.isEmpty(it.image_url)) {
                holder.cameraLayout.visibility = View.VISIBLE
                holder.imageView.visibility = View.GONE
                holder.cameraLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        setMFace(it)
                        // getMContext returns the context cached by onCreateViewHolder, which has
                        // run before any bind.
                        FaceTrackActivity.startIntent(getMContext(), it.order_image_id)
                    }
                })
            } else {
                holder.cameraLayout.visibility = View.GONE
                holder.imageView.visibility = View.VISIBLE
                // TextUtils.isEmpty treats null as empty, so image_url is non-null in this branch.
                holder.imageView.setUrl(it.image_url!!)
                holder.deleteIv.setOnClickListener { }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val item = LayoutInflater.from(parent.context).inflate(R.layout.list_ticket_face_input_item, parent, false)
        val space = CodeUtil.getAppDimension(R.dimen.px_20)
        // Cell side is the screen width minus eight px_20 gaps, divided by four; e.g. a 1080 px
        // screen with a 20 px gap gives (1080 - 160) / 4 = 230 px.
        val len = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - space * 8) / 4
        item.layoutParams = ViewGroup.LayoutParams(len, len)
        return ViewHolder(item)
    }

    fun getImageId(): String {
        // Returns an empty string when no camera cell has been tapped or the tapped face has no
        // id.
        mFace?.order_image_id?.let {
            return it!!
        }
        return ""
    }

    fun updateData(url: String?) {
        // With no face recorded, this only reruns checkIsAddMore and redraws.
        mFace?.image_url = url
        checkIsAddMore()
        notifyDataSetChanged()
    }

    fun setData(detail: TicketOrderDetail?) {
        // A null detail leaves the previous data and display unchanged.
        detail?.let {
            mDetail = it
            // The list is rebuilt from scratch, keeping faces with an image_url in faceKeys order
            // before the camera cell is added.
            mData = ArrayList()
            for (item in it.faceKeys) {
                if (TextUtils.isEmpty(item.image_url)) {
                } else {
                    mData?.add(item)
                }
            }
            checkIsAddMore()
            notifyDataSetChanged()
        }
    }

    /**
     * Looks up the photo view, the camera layout and the delete icon once per inflated cell.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: AsyncImageView = itemView.findViewById<View>(R.id.list_ticket_face_input_item_iv) as AsyncImageView
        val cameraLayout: RelativeLayout = itemView.findViewById<View>(R.id.list_ticket_face_input_camera_layout) as RelativeLayout
        val deleteIv :AppCompatImageView= itemView.findViewById<View>(R.id.list_ticket_face_input_item_delete_iv) as AppCompatImageView

    }
}
