/*
 * Binds the full-width header row of the home list, accepting only items whose type is "header",
 * and keeps the bound header view so that visibility and search-text changes can be forwarded to
 * it. Search text is stored even before any header is bound, and it is replayed onto the header
 * after setData whenever it is non-empty.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.text.TextUtils

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bralera.yyn.R
import com.bralera.yyn.feature.home.fragment.OnVisibleListener
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.feature.home.view.HomeFragmentHeader
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class HomeHeaderProvider : ItemViewProvider<HomeItemV4>(), OnVisibleListener {
    var mHeader: HomeFragmentHeader? = null

    var mSearchContent:String? = null

    override fun onVisible(isVisible: Boolean) {
        mHeader?.onVisible(isVisible)
    }

    fun searchChange(content:String?){
        mSearchContent = content
        mHeader?.searchChange(mSearchContent)
    }

    override fun accept(t: HomeItemV4?, position: Int): Boolean {
        return t?.type == "header"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, data: HomeItemV4?, position: Int) {
        val layoutParams = holder?.itemView?.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
        // Rebinding is skipped unless the item's force-refresh flag is set, and the flag is
        // cleared here, so later binds of the same item do nothing until something sets it again.
        if (data?.isForceRefesh != true) {
            return
        }
        data.isForceRefesh = false
        data.data?.let {
            mHeader = holder?.getView(R.id.vHeader)
            mHeader?.setData(it)
            if(!TextUtils.isEmpty(mSearchContent)){
                mHeader?.searchChange(mSearchContent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_header
    }
}
