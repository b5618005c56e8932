/*
 * Shows a list title with an optional horizontal strip of tags. setData hides the header when both
 * the title and the tags are empty. The tag strip appears only if mShowTags is already true when
 * setData runs and there is at least one tag. Each such call builds a fresh adapter through
 * initAdapter. Tag taps go to the callback set by setTagOnClick, and setTagPosition marks a
 * selected tag and redraws the strip.
 */
package com.bralera.yyn.ui.view.find

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.model.Tag
import com.bralera.yyn.ui.decoration.ListEdgePaddingItemDecoration
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.layout_find_content_list_header.view.*

/**
 * @desc：列表的header
 */
class FindContentListHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_find_content_list_header, this, true)
        orientation = VERTICAL
    }

    fun setData(title: String?, list: List<Tag>? = null) {

        if (TextUtils.isEmpty(title) && ListUtils.size(list) == 0) {
            this.visibility = View.GONE
            return
        } else {
            this.visibility = View.VISIBLE
        }

        layout_find_content_header_list_title_tv.text = title
        // mShowTags is read here only, so changing it after setData has no effect until the next
        // setData call.
        if (mShowTags && ListUtils.size(list) > 0) {
            layout_find_content_header_list_tag_rv.visibility = View.VISIBLE
            layout_find_content_header_list_tag_rv.isFocusableInTouchMode = false
            // Builds a new adapter each time, so tags from an earlier setData are dropped rather
            // than appended.
            initAdapter()
            mTagAdapter?.addDataList(list as MutableList<Tag>?)

            mTagAdapter?.setItemOnClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<Tag> {

                override fun onItemClick(view: View, viewRes: Tag, position: Int, itemType: Int) {
                    // The callback is read at tap time, so one set after setData still applies; a
                    // null callback drops the tap.
                    mOnTagClicked?.invoke(viewRes, position)

                }
            })
        } else {
            layout_find_content_header_list_tag_rv.visibility = View.GONE
        }


    }

    // Stays null until tags are first shown, so setTagPosition does nothing before then.
    var mTagAdapter: TagAdapter? = null

    var mShowTags: Boolean = false

    var mOnTagClicked: ((data: Tag, positionInAdapter: Int) -> Unit)? = null

    fun setTagOnClick(onClick: ((data: Tag, positionInAdapter: Int) -> Unit)?) {
        mOnTagClicked = onClick
    }

    fun initAdapter() {
        layout_find_content_header_list_tag_rv.visibility = View.VISIBLE
        layout_find_content_header_list_tag_rv?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val horizontalPadding: Int = CodeUtil.getAppDimension(R.dimen.px_20)
            val listEdgePadding: Int = CodeUtil.getAppDimension(R.dimen.px_40)

            // Guards against stacking a second decoration, and so doubling the padding, when
            // initAdapter runs again.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(ListEdgePaddingItemDecoration(horizontalPadding, listEdgePadding))
            }
            mTagAdapter = TagAdapter(it)
            it.adapter = mTagAdapter
            // Replaces the XML layout params with full width, wrapped height and a 20dp top
            // margin.
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = DisplayUtil.dpToPixelsFloat(20f).toInt()
            it.layoutParams = params

        }

    }

    fun setTagPosition(tagPosition: Int) {
        mTagAdapter?.setSelectedPosition(tagPosition)
        // A full refresh redraws both the previously selected tag and the newly selected one.
        mTagAdapter?.notifyDataSetChanged()
    }

}
