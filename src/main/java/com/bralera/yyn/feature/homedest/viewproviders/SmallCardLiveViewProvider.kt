/*
 * Renders list entities whose item_type is "sceniclive" as live cards. The item at position 0 gets
 * a full-width cover, a view count, a divider and a clock that ticks every second, while the other
 * items get half-width covers. The clock runs through a self-rescheduling WeakHandler that writes
 * into the shared mDateView. The host must call onResume and onPause to start and stop it.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.isVisible
import app.common.view.visible
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.DisplayUtil
import java.util.Date

class SmallCardLiveViewProvider(val afterItemClick: ((ArticleEntityV3) -> Unit)? = null) :
    ItemViewProvider<ArticleEntityV3>() {

    override fun onCreateViewHolder(context: Context,
                                    inflater: LayoutInflater,
                                    group: ViewGroup): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, group)
        // adjust size
        val cover: AsyncImageView = holder.getView(R.id.iv_cover)
        val cl = cover.layoutParams as ConstraintLayout.LayoutParams
        // With a 1080px screen where 60dp is 180px, the width is (1080-180)/2 = 450 and the height
        // is 450/1.5047619 ≈ 299.
        cl.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() -
                DisplayUtil.dpToPixels(holder.context, 60.0F)) / 2
        cl.height = (cl.width / 1.5047619f).toInt()
        cover.layoutParams = cl
        return holder
    }

    // refreshes the date view every second
    private val mHandler: WeakHandler by lazy {
        WeakHandler(Handler.Callback {
            mDateView?.text = DateUtils2.formatDate(Date(), "MM月dd日 HH:mm:ss")
            // Each tick queues the next one, so the clock keeps running until onPause removes
            // every pending message.
            mHandler.sendEmptyMessageDelayed(1, 1000)
            true
        })
    }

    /**
     * Holds the date view of the most recently bound first item, and the handler writes the
     * current time into it when it is non-null.
     */
    var mDateView: TextView? = null

    /**
     * Locks on the provider instance, the same lock that onResume uses.
     */
    @Synchronized
    fun onPause() {
        mHandler.removeCallbacksAndMessages(null)
    }

    @Synchronized
    fun onResume() {
        mHandler.sendEmptyMessageDelayed(1, 1000)
    }

    /**
     * The adapter picks this provider only for entities whose item_type equals "sceniclive".
     */
    override fun accept(entity: ArticleEntityV3, position: Int): Boolean {
        return entity.item_type == "sceniclive"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val iv: AsyncImageView? = holder.getView(R.id.iv_cover)
        // Only the first item gets a full-width cover. Other positions get the half-width size
        // also set in onCreateViewHolder.
        if (position == 0) {
            val layoutParams = iv?.layoutParams as? ConstraintLayout.LayoutParams ?: null
            layoutParams?.apply {
                width =
                    PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(
                        holder.context,
                        48f)

                // With a 1080px screen where 48dp is 144px, the width is 936 and the height is
                // 936/1.786 ≈ 524.
                height = (width / 1.786f).toInt()
                iv?.layoutParams = layoutParams
            }
        } else {
            val layoutParams = iv?.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.apply {
                width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() -
                        DisplayUtil.dpToPixels(holder.context, 60.0F)) / 2
                height = (width / 1.5047619f).toInt()
                iv?.layoutParams = layoutParams
            }
        }
        iv?.loadImage(entity.image, true)

        val tvViewNum: TextView? = holder.getView(R.id.tv_view_num)
        // The count needs both position 0 and a non-empty view_num.
        tvViewNum?.visible(!TextUtils.isEmpty(entity.view_num) && position == 0) {
            it.text = holder.context.getString(R.string.dest_views_num, entity.view_num)
        }

        val isFirst = position == 0

        holder.getView<View>(R.id.v_divider)?.isVisible(isFirst)

        // Binding the first item sends an immediate tick and makes its date view the handler's
        // target.
        holder.getView<TextView>(R.id.tv_date)?.visible(isFirst) {
            mHandler.sendEmptyMessage(1)
            mDateView = it
        }

        holder.getView<TextView>(R.id.tv_title)?.text = entity.title

        holder.getView<TextView>(R.id.tv_brief)?.text = entity.brief

        // The click opens the entity url through SchemeRouter first and then calls the optional
        // afterItemClick callback.
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
            afterItemClick?.invoke(entity)
        }
    }

    /**
     * This layout is the one inflated by super.onCreateViewHolder, and it must contain every view
     * id looked up above.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_dest_multi_strategy_watch_live
    }
}
