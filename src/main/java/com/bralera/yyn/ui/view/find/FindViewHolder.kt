/*
 * RecyclerView holder that only wraps the item view and adds no fields.
 */
package com.bralera.yyn.ui.view.find

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FindViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {


}
