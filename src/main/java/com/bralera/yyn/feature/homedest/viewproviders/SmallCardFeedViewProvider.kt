/*
 * Binds article entities into the small-picture home feed card. onCreateViewHolder sizes the
 * picture once per holder from the screen width. onBindViewHolder fills the picture, title, a type
 * tag coloured by item_type, author avatar and name, and a view or audience count. It shows a
 * spacer when any of those optional blocks ran. A click logs an analytics event with the tag and
 * title, then passes the entity to BaseCardViewProvider.dispatch.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.view.isVisible
import app.common.view.visible
import com.facebook.imagepipeline.common.Priority
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DensityUtil
import java.util.Properties

// 首页feed流视图(小图)
class SmallCardFeedViewProvider : ItemViewProvider<ArticleEntityV3>() {

    /**
     * The three tag colours are resolved once per provider from the application context and picked
     * per item by item_type during bind.
     */
    val colorNormal: Int = ContextCompat.getColor(TravelApplication.getInstance(), R.color.color_4a4a4a)
    val colorVideo: Int = ContextCompat.getColor(TravelApplication.getInstance(), R.color.color_008743)
    val colorLive: Int = ContextCompat.getColor(TravelApplication.getInstance(), R.color.color_e68d12)
    val marginStart: Int = DensityUtil.dpToPx(14f).toInt()

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        return super.onCreateViewHolder(context, inflater, parent).apply {
            val bigPic = getView<AsyncImageView>(R.id.iv_base_small_card_pic)
            val layoutParam = (bigPic.layoutParams as ConstraintLayout.LayoutParams)
            // Two cards share the row: width = (screen width − 60dp) / 2. For example, a 1080px
            // screen at 3x density gives (1080 − 180) / 2 = 450px.
            layoutParam.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DensityUtil.dpToPx(getContext(), 60F)) / 2
            // Height follows the fixed ratio: 450 / 1.5047619 ≈ 299.05, which truncates to 299px.
            layoutParam.height = (layoutParam.width / 1.5047619f).toInt()
            bigPic.layoutParams = layoutParam
        }
    }

    override fun getLayoutId(): Int = R.layout.view_base_small_card_artilce_h5_layout

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        // 底图
        holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic)?.apply {
            loadImageWithPriority(entity.image, true, Priority.LOW)
        }

        // 标题
        holder.getView<TextView>(R.id.tv_base_small_card_title)?.apply {
            // Text size and line limits are set on every bind because holders are reused across
            // items.
            this.textSize = 14F

            text = entity.title

            maxLines = 2
            minLines = 1
        }

        // 文章类型
        val tag = entity.tag
        holder.getView<TextView>(R.id.tv_base_small_card_type)?.apply {
            // The tag view is made visible on every bind, even when tag is null or empty.
            visible()

            textSize = 10F
            text = tag
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            setTextColor(when(entity.item_type) {
                "video" -> colorVideo
                "live" -> colorLive
                else -> colorNormal
            })
        }

        // 作者信息展示状态
        val article_type = entity.item_type
        // Live and video items never show author info. Other items hide it only when head_img_url
        // and author are both empty.
        var bShowAuthorInfo = true
        when (article_type) {
            "live", "video" -> {
                bShowAuthorInfo = false
            }
            else -> {
                if (TextUtils.isEmpty(entity.head_img_url) && TextUtils.isEmpty(entity.author)) {
                    bShowAuthorInfo = false
                }
            }
        }
        // Set from inside the visible(...) blocks below and read last to decide the spacer's
        // visibility.
        var bHasShowRes = false

        // 作者头像
        holder.getView<AsyncImageView>(R.id.iv_base_small_card_avator)?.apply {
            visible(bShowAuthorInfo) {
                setUrl(entity.author_head)
                bHasShowRes = true
            }
        }

        // 作者昵称
        holder.getView<TextView>(R.id.tv_base_small_card_author)?.apply {
            visible(bShowAuthorInfo) {
                text = entity.author
                bHasShowRes = true
            }
        }

        holder.getView<TextView>(R.id.tv_base_small_card_visit)?.apply {
            // && binds tighter than ||, so this is true when audience is non-empty and not "0", or
            // when view_num is non-empty and not "0".
            val hasNumShowInfo = !TextUtils.isEmpty(entity.audience) && entity.audience != "0" || !TextUtils.isEmpty(entity.view_num) && entity.view_num != "0"
            visible(hasNumShowInfo) {
                var drawableRes: Int
                // Live and video items show audience with the play icon. All other items show
                // view_num with the watch icon.
                if ( article_type == "live" || article_type == "video") {
                    drawableRes = R.drawable.ic_home_play_list
                    text = entity.audience
                } else {
                    text = entity.view_num
                    drawableRes = R.drawable.home_ic_watch
                }
                // Only the start drawable is set; the other three sides are cleared with 0.
                setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
                bHasShowRes = true
            }
        }

        // 空白区域
        holder.getView<View>(R.id.iv_base_small_card_space)?.isVisible(bHasShowRes)

        holder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val properties = Properties()
                // Null tag and title become "" because Properties is a Hashtable, and
                // Hashtable.put throws on null values.
                properties.put("type", tag ?: "")
                properties.put("title", entity.title ?: "")
                AnalyticsManager.trackEvent("yyn_home_content2_category_name", properties)
                // The analytics event is sent before dispatch handles the click.
                BaseCardViewProvider.dispatch(holder, entity)
            }
        })
    }
}
