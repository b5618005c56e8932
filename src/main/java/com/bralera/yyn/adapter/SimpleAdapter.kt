/*
 * Drives a RecyclerView from a list of items, where each map call registers a layout, a predicate
 * and a bind block under a view type equal to its registration index. getItemViewType picks the
 * first mapping whose predicate accepts the item, onCreateViewHolder inflates that mapping's
 * layout, and onBindViewHolder runs its bind block with the row's root view as receiver. update
 * diffs the current list against a new one and dispatches the changes before swapping the list in.
 * Mappings need to be registered before the RecyclerView asks for rows.
 */
package com.bralera.yyn.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open class SimpleAdapter<T>(private var items: List<T>, list: RecyclerView) : RecyclerView.Adapter<SimpleAdapter.SimpleViewHolder<T>>() {

    /**
     * Mappings in registration order; each entry's position equals its index here, so it serves as
     * the view type.
     */
    private val bindMaps = ArrayList<BindMap>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Falls back to view type 0 when no mapping matches the item
        return try {
            bindMaps.first { it.predicate(items[position]) }.position
        } catch (e: Exception) {
            0
        }
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<T>, position: Int) {
        val item = items[position]
        // The holder's view type came from getItemViewType, so this finds the same mapping that
        // chose its layout.
        val bindMap = bindMaps.first { it.position == holder.itemViewType }
        holder.bind(item, bindMap.bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val bindMap = bindMaps.first { it.position == viewType }
        val view = inflater.inflate(bindMap.layoutId, parent, false)
        return SimpleViewHolder(view)
    }

    fun map(@LayoutRes layoutId: Int, predicate: (item: T) -> Boolean, bind: View.(item: T) -> Unit): SimpleAdapter<T> {
        // Example: the first call gets view type 0 and the second gets 1; when both predicates
        // accept an item, the earlier mapping wins.
        bindMaps.add(BindMap(layoutId, bindMaps.size, predicate, bind))
        return this
    }

    fun update(newItems: List<T>, compareContent: (oldItem: T, newItem: T) -> Boolean) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is plain equals, so items that compare equal count as the same row and
                // compareContent alone decides whether it changed.
                return items[oldItemPosition] == newItems[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return compareContent(items[oldItemPosition], newItems[newItemPosition])
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun getOldListSize(): Int {
                return items.size
            }

        })
        // Updates are dispatched while items still holds the old list, and items is replaced right
        // after.
        result.dispatchUpdatesTo(this)
        items = newItems
    }

    fun clear () {
        items = emptyList()
        this.notifyDataSetChanged()
    }

    /**
     * A View.(T) -> Unit lambda from map fits this (View, T) -> Unit field, because Kotlin treats
     * both function types alike.
     */
    private inner class BindMap(val layoutId: Int, val position: Int, val predicate: (t: T) -> Boolean, val bind: (view: View, t: T) -> Unit)

    class SimpleViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: T, block: (root: View, item: T) -> Unit) {
            block(itemView, item)
        }
    }
}
