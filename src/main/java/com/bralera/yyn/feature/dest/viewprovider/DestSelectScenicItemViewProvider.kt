/*
 * Binds one scenic spot cell in the destination selection list: picture, title, three visitor
 * counts and a crowd-level label. A click on the cell logs an analytics event and passes the spot
 * id to onClick. The picture's layout params are adjusted once when a holder is created, and each
 * bind then fills the cell from a DestSecnicBean. The label text and color come from setHot, which
 * runs only after onBindViewHolder has filtered out entries that show no label.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.common.view.recalculateRespectRatio
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.DestSecnicBean
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class DestSelectScenicItemViewProvider(var onClick: (scenicId: String?) -> Unit) : ItemViewProvider<DestSecnicBean>() {
    /**
     * Image sizing uses only fixed ratio values, not any entity, so it runs once per created
     * holder instead of on every bind.
     */
    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val viewHolder = super.onCreateViewHolder(context, inflater, parent)
        // 设置iv的宽高比例
        val imageView: ImageView = viewHolder.getView<AsyncImageView>(R.id.list_dest_grid_iv)
        val layoutParams = imageView.layoutParams
        layoutParams.recalculateRespectRatio(129f / 375f, 129f, 86f)
        // Assigning the params back makes the view apply the changed size.
        imageView.layoutParams = layoutParams
        return viewHolder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: DestSecnicBean?, position: Int) {
        val iv = holder.itemView.findViewById<View>(R.id.list_dest_grid_iv) as AsyncImageView
        val topIv = holder.itemView.findViewById<View>(R.id.list_dest_grid_top_iv) as AppCompatImageView
        val nameTv = holder.itemView.findViewById<View>(R.id.list_dest_grid_name_tv) as TextView
        val hotTv = holder.itemView.findViewById<View>(R.id.list_dest_grid_tag_tv) as TextView
        val tagFlow = holder.itemView.findViewById<View>(R.id.list_dest_grid_tag_flow) as FixedLinesFlowLayout
        val visitCountTv = holder.itemView.findViewById<View>(R.id.list_dest_grid_visit_tv) as TextView
        val bestCountTv = holder.itemView.findViewById<View>(R.id.list_dest_grid_best_tv) as TextView
        val maxCountTv = holder.itemView.findViewById<View>(R.id.list_dest_grid_max_tv) as TextView

        iv.setUrl(entity?.pic)
        nameTv.text = entity?.title

        // TextUtils.isEmpty is true for both null and empty strings, so either case puts this
        // placeholder into the formatted count text.
        val emptyStr: String = holder.context.getString(R.string.dest_capacity_level_empty)
        visitCountTv.text = holder.context.getString(R.string.dest_visitor_real_count_str, if (TextUtils.isEmpty(entity?.population)) emptyStr else entity?.population)
        bestCountTv.text = holder.context.getString(R.string.dest_visitor_best_count_str, if (TextUtils.isEmpty(entity?.fit_capacity)) emptyStr else entity?.fit_capacity)
        maxCountTv.text = holder.context.getString(R.string.dest_visitor_max_count_str, (if (!TextUtils.isEmpty(entity?.max_capacity)) entity?.max_capacity else emptyStr))
        // For example, hot "3" with population "1200" shows the label, while hot "0", or an empty
        // population with any hot, hides it. INVISIBLE keeps the label's space, so the cell layout
        // does not shift.
        if ("0" == entity?.hot || TextUtils.isEmpty(entity?.population)) { // 不展示标签的两条规则
            hotTv.visibility = View.INVISIBLE
        } else {
            hotTv.visibility = View.VISIBLE
            // A null hot becomes an empty string, which setHot treats as an unknown level and
            // hides.
            setHot(entity?.hot ?: "", hotTv)
        }

        holder.itemView.setOnClickListener {
            AnalyticsManager.trackEvent("yyn_destination_hot_scenic_item_click")
            // A missing id is sent as an empty string, so onClick never receives null from this
            // listener.
            onClick(entity?.id ?: "")
        }
    }

    /**
     * Maps levels "1" to "5" to a text and a color: 1 and 2 share color_3fc298, 3 uses
     * color_f7b241, and 4 and 5 share color_f56666. It never sets VISIBLE itself and relies on the
     * caller having done so first.
     */
    private fun setHot(hot: String, hotTv: TextView) {
        when (hot) {
            "1" -> {
                hotTv.setText(R.string.dest_confort_level_comfort)
                hotTv.setTextColor(ContextCompat.getColor(hotTv.context, R.color.color_3fc298))
            }
            "2" -> {
                hotTv.setText(R.string.dest_confort_level_more_comfort)
                hotTv.setTextColor(ContextCompat.getColor(hotTv.context, R.color.color_3fc298))
            }
            "3" -> {
                hotTv.setText(R.string.dest_confort_level_good)
                hotTv.setTextColor(ContextCompat.getColor(hotTv.context, R.color.color_f7b241))
            }
            "4" -> {
                hotTv.setText(R.string.dest_confort_level_more_busy)
                hotTv.setTextColor(ContextCompat.getColor(hotTv.context, R.color.color_f56666))
            }
            "5" -> {
                hotTv.setText(R.string.dest_confort_level_busy)
                hotTv.setTextColor(ContextCompat.getColor(hotTv.context, R.color.color_f56666))
            }
            else -> {
                // Any other value, including empty, hides the label even though the caller has
                // just made it visible.
                hotTv.visibility = View.INVISIBLE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_dest_select_scenic_cell_layout
    }
}
