/*
 * Keeps a list of pictures to pick, plus a placeholder entry of type 0 that acts as the add tile,
 * limited by max when max is above zero. Type 1 entries are local file paths shown as thumbnails,
 * and type 2 entries load item.image. The onAdd and onDel callbacks only report taps. The list
 * changes through setDataList, onAddSuccess and onDelSuccess, each of which calls
 * notifyDataSetChanged.
 */
package com.bralera.yyn.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class PicCommonSelectAdapter<T>(
    recyclerView: RecyclerView, var max: Int, var onAdd: ((pic: Pic<T>, index: Int) -> Unit)?,
    var onDel: ((pic: Pic<T>, index: Int) -> Unit)?, var defaultDesc: String?, var secondDesc: String?,
    var itemPaddingHorizontal: Int?):
    BaseRecyclerViewAdapter<Pic<T>>(recyclerView) {

    /**
     * 48dp in pixels, used as both the width and the height of the decoded file thumbnails.
     */
    val imageSize: Int = DisplayUtil.dpToPixelsFloat(48f).toInt()

    /**
     * Starts with only the Pic(0) placeholder.
     */
    init {
        mData.clear()
        onAddSuccess(Pic(0))
    }

    /**
     * Cuts the list to max, then appends the placeholder at the end. With max 3 and three
     * pictures, that makes four entries, and onAddSuccess drops the trailing type-0 entry, leaving
     * three pictures and no add tile.
     */
    fun setDataList(list: List<Pic<T>>) {
        mData.clear()
        mData.addAll(if (max > 0 && ListUtils.size(list) > max) list.subList(0, max) else list)
        onAddSuccess(Pic(0), false)
    }

    /**
     * Only a trailing type-0 entry is removed when the count goes above max. No other entry is
     * trimmed.
     */
    fun onAddSuccess(pic: Pic<T>, start: Boolean = true) {
        if (start) mData.add(0, pic) else mData.add(pic)
        if (max > 0 && mData.size > max) {
            val last = mData[mData.size - 1]
            if (last?.type == 0) { // 达到规定数量需要移除加号
                mData.removeAt(mData.size - 1)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * When the list holds max entries and the last one is not the add tile, a placeholder is
     * appended before removing. With max 3 and three pictures, that gives two pictures plus the
     * add tile.
     */
    fun onDelSuccess(pic: Pic<T>) {
        if (mData.size == max) {
            val last = mData[mData.size - 1]
            if (last == null || last.type != 0) {
                mData.add(Pic(0))
            }
        }
        mData.remove(pic)
        notifyDataSetChanged()
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, item: Pic<T>?, position: Int, scrollState: Int) {
        if (item != null) {
            itemPaddingHorizontal?.let {
                holder?.getView<View?>(R.id.item_pic_cl)?.setPadding(it, 0, it, 0)
            }

            // INVISIBLE rather than GONE, so the add tile keeps the same layout as picture rows.
            holder?.getView<AppCompatImageView>(R.id.item_pic_delete)?.run {
                visibility = if (item.type == 0) View.INVISIBLE else View.VISIBLE
                setOnClickListener {
                    if (item.type != 0) {
                        // If onDel is set, the adapter does not remove the item itself.
                        if (onDel != null) {
                            onDel?.invoke(item, position)
                        } else {
                            onDelSuccess(item)
                        }
                    }
                }
            }

            holder?.getView<TextView>(R.id.item_pic_desc)?.run {
                // The whole text is hidden when defaultDesc is empty. The add tile shows
                // secondDesc once other entries exist, and pictures show their own desc.
                visibility = if (TextUtils.isEmpty(defaultDesc)) View.GONE else {
                    if (item.type == 0) {
                        text = if (mData.size > 1 && !TextUtils.isEmpty(secondDesc)) secondDesc else defaultDesc
                    } else {
                        text = item.desc
                    }
                    if (!TextUtils.isEmpty(text)) View.VISIBLE else View.INVISIBLE
                }
            }

            //加载图片
            holder?.getView<AsyncImageView>(R.id.item_pic_asiv)?.run {
                when (item.type) {
                    0 -> setActualImageResource(R.drawable.ic_check_in)
                    1 -> loadUriThumbnail(Uri.parse("file://${item.path}"), imageSize, imageSize)
                    2 -> loadImageResource(item.image, 0)
                }
                setOnClickListener {
                    if (item.type == 0) {
                        onAdd?.invoke(item, position)
                    }
                }
            }
        }
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_hotel_face_register
    }
}
