/*
 * Pager adapter for a cycling banner: setData fills mData with articles, getCount reports its
 * size, and getView builds a fresh page for each call showing the article's cover image, title and
 * description.
 */
package com.bralera.yyn.ui.view.find

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bralera.yyn.R
import app.resource.ViewIds
import com.bralera.yyn.network.model.Article
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.cycleview.BaseCyclePagerAdapter
import com.bralera.yyn.utils.ListUtils

import java.util.LinkedList

class FindImageBannerAdapter(private val context: Context) : BaseCyclePagerAdapter() {

    /**
     * setData clears and refills this list in place and triggers no refresh itself.
     */
    val mData: MutableList<Article> = LinkedList()


    fun setData(data: List<Article>) {
        mData.clear()
        mData.addAll(data)
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun getView(position: Int): View {
        // Inflating with a null parent ignores the root's XML layout params, and a new view is
        // created on every call with nothing reused.
        val holderView = LayoutInflater.from(context).inflate(R.layout.item_find_image_banner, null)
        val articleBean = ListUtils.get(mData, position)
        // When ListUtils.get yields null, the page is returned with its layout defaults.
        articleBean?.let {
            val imageView = holderView.findViewById<AsyncImageView>(ViewIds.item_find_image_banner_image_asiv)
            imageView.setUrl(it.cover_image)

            val titleTextView: TextView = holderView.findViewById(ViewIds.item_find_image_banner_title_tv)
            titleTextView.text = it.title

            val subTitleTextView: TextView = holderView.findViewById(ViewIds.item_find_image_banner_subtitle_tv)
            subTitleTextView.text = it.description
        }
        return holderView
    }

}
