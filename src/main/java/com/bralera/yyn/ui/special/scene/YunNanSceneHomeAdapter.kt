/*
 * Binds scene-home list rows, each showing a cover image, title, brief and an optional view count,
 * with a footer only on the last row. The base adapter calls onBindViewHolderImp for each row, and
 * every view type uses the same layout. A tap first reports a click event and logs any failure, so
 * navigation still happens. It then opens the model's url through SchemeRouter, or the recommend
 * screen by id when the url is empty.
 */
package com.bralera.yyn.ui.special.scene

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.R
import com.bralera.yyn.manager.EventTrackManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder

import debug.log.ErrorLogger

class YunNanSceneHomeAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<YunnanSceneHomeItemModel>(recyclerView) {

    /**
     * Taken once from the recyclerView and used for string formatting and for starting navigation.
     */
    private val mContext: Context = recyclerView.context

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.list_scene_home_item
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolderImp(holder: BaseViewHolder, model: YunnanSceneHomeItemModel?, position: Int, scrollState: Int) {
        if (model == null) {
            return
        }
        val coverImageView = holder.getView<AsyncImageView>(R.id.scene_home_item_iv)
        coverImageView.setUrl(model.image)

        val titleTextView = holder.getView<TextView>(R.id.scene_home_item_title_tv)
        titleTextView.text = model.title

        val tvViewNum = holder.getView<TextView>(R.id.scene_home_item_view_nums_tv)
        // A count of "0" or an empty one hides the label, while "15" shows it formatted. INVISIBLE
        // keeps the label's space so the row layout stays the same.
        if (!TextUtils.isEmpty(model.viewNum) && !TextUtils.equals(model.viewNum, "0")) {
            tvViewNum.visibility = View.VISIBLE
            tvViewNum.text = mContext.getString(R.string.activity_sence_view, model.viewNum)
        } else {
            tvViewNum.visibility = View.INVISIBLE
        }

        val briefTextView = holder.getView<TextView>(R.id.scene_home_item_content_tv)
        briefTextView.text = model.brief

        // 仅最后一项显示底部
        val footView = holder.getView<LinearLayout>(R.id.scene_home_item_footer)
        // Checked against itemCount when the row is bound, so with 5 items only position 4 shows
        // the footer.
        footView?.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            try {
                EventTrackManager.ReportEvent().run {
                    itemId = model.id
                    itemType = model.itemType
                    action = EventTrackManager.ReportAction.CLICK.value
                    EventTrackManager.INSTANCE.trackEvent(this)
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
            if (TextUtils.isEmpty(model.url)) {
                // A null id is passed as an empty string.
                YunNanSceneRecommendActivity.startIntent(mContext, model.id ?: "")
            } else {
                SchemeRouter.openUrl(mContext, model.url)
            }
        }
    }
}
