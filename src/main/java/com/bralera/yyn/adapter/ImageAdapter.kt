/*
 * Shows a list of image URL strings, one image per row, and opens a full-screen image viewer when
 * a row is tapped. Each bind hides the row's delete icon and loads the URL. It also gives the row
 * a click listener that turns all of the adapter's URLs into Image objects and passes them to the
 * viewer.
 */
package com.bralera.yyn.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.model.Image
import com.bralera.yyn.ui.ImageDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import java.util.ArrayList

class ImageAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<String>(recyclerView) {

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_pic_upload
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, data: String?, position: Int, scrollState: Int) {
        // The delete icon is hidden on every bind, so no recycled row ever shows it.
        val itemIvDel = (holder?.getView(R.id.item_pic_delete) as AppCompatImageView?)
        itemIvDel?.visibility = View.GONE

        (holder?.getView(R.id.item_pic_async_image_view) as AsyncImageView?)?.setUrl(data)
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The list is rebuilt from the adapter's current data on each tap, with one Image
                // per URL in list order, so the viewer gets every image and not just this row's.
                val imagesLists = mutableListOf<Image>()
                this@ImageAdapter.data?.let {
                    for (data in it) {
                        val image = Image().apply {
                            url = data
                        }
                        imagesLists.add(image)
                    }
                }

                // The position passed here is the one captured when this row was bound; itemCount
                // is passed alongside it as the total.
                ImageDetailActivity.startIntent(recyclerView.context, imagesLists as ArrayList<Image>, position, this@ImageAdapter.itemCount)
            }
        })
    }
}
