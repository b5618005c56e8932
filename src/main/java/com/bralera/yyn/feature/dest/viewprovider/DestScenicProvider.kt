/*
 * Base class for the sections that show a title, a "more" label and a nested vertical list in one
 * layout. Each bind runs in a fixed order: applyTitle, applyMore, initRecyclerView, then initData
 * builds the items for a new SimpleAdapter, which registerProvider fills with item providers.
 * Subclasses supply accept and these hooks, and can override initRecyclerView.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

abstract class DestScenicProvider : ItemViewProvider<HomeFragmentItemModelV3>() {

    companion object {
        fun getModelClass(): Class<HomeFragmentItemModelV3> {
            return HomeFragmentItemModelV3::class.java;
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dest_nearby_layout
    }

    abstract fun applyTitle(titleTv: TextView, entity: HomeFragmentItemModelV3)

    abstract fun applyMore(holder: SimpleViewHolder, moreTv: TextView, entity: HomeFragmentItemModelV3)



    abstract fun initData(entity: HomeFragmentItemModelV3): Items

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: HomeFragmentItemModelV3, position: Int) {
        holder.itemView.apply {
            applyTitle(this.findViewById(ViewIds.dest_nearby_title), entity)
            val moreTv = this.findViewById<TextView>(ViewIds.dest_nearby_more)
            applyMore(holder, moreTv, entity)
            val rv = this.findViewById<RecyclerView>(ViewIds.dest_nearby_rv)
            initRecyclerView(holder, rv)
            // A new adapter and item list are built on every bind. The adapter receives the same
            // RecyclerView, looked up again by id.
            registerProvider(SimpleAdapter(holder.context, initData(entity), this.findViewById(ViewIds.dest_nearby_rv)), entity)

        }
    }

    abstract fun registerProvider(adapter: SimpleAdapter, entity: HomeFragmentItemModelV3)

    /**
     * Subclasses that override this should call super, or the list gets no layout manager.
     */
    open fun initRecyclerView(holder: SimpleViewHolder, rv: RecyclerView) {
        rv.run {
            layoutManager = LinearLayoutManager(holder.context)
        }
    }
}
