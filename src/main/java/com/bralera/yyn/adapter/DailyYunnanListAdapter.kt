/*
 * Binds each Article to one list row: cover and background images, an optional author header and
 * city label, title, brief, counts and click handlers. Taps are passed to the
 * OnDailyYunnanClickListener set through setDailyYunnanListener, except the city label, which
 * opens a destination page itself. Liking plays a Lottie animation, and its listener swaps the
 * animation with the static like icon while it runs.
 */
package com.bralera.yyn.adapter

import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import com.airbnb.lottie.LottieAnimationView
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.model.Article
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.StringUtil
import com.bralera.yyn.video.manager.VideoMediaPlayer

/**
 * 每日一云南 ListAdapter
 */
class DailyYunnanListAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<Article>(recyclerView) {

    private var currentPlayer: VideoMediaPlayer? = null

    private var onListener: OnDailyYunnanClickListener? = null

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_fragment_daily_yun_nan_list
    }

    override fun onBindViewHolderImp(holder: BaseViewHolder, data: Article, position: Int, scrollState: Int) {
        val context = holder.itemView.context
        holder.itemView.run {
            // The cover uses auto_play_url when it is not blank and falls back to pic otherwise.
            if (StringUtil.isBlank(data.auto_play_url)) {
                findViewById<AsyncImageView>(R.id.daily_yun_nan_cover_iv).loadImage(data.pic, true)
            } else {
                findViewById<AsyncImageView>(R.id.daily_yun_nan_cover_iv).loadImage(data.auto_play_url, true)
            }
            // The author avatar and name are shown together or hidden together, based only on
            // headImgUrl; the name becomes empty when author is null.
            if (!StringUtil.isBlank(data.headImgUrl)) {
                findViewById<AsyncImageView>(R.id.ivHead).setUrl(data.headImgUrl ?: "")
                findViewById<TextView>(R.id.tvName).text = data.author ?: ""
                findViewById<AsyncImageView>(R.id.ivHead).visible()
                findViewById<TextView>(R.id.tvName).visible()
            } else {
                findViewById<AsyncImageView>(R.id.ivHead).gone()
                findViewById<TextView>(R.id.tvName).gone()
            }
            if (!StringUtil.isBlank(data.city_name)) {
                findViewById<TextView>(R.id.tv_daily_secnic_address).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_daily_secnic_address).text = data.city_name
            } else {
                // INVISIBLE keeps the label's space in the row, unlike the GONE used for the
                // author header. The click listener below is still attached in this case.
                findViewById<TextView>(R.id.tv_daily_secnic_address).visibility = View.INVISIBLE
            }
            findViewById<TextView>(R.id.tv_daily_secnic_address).setOnClickListener(DailyYunnanItemClickListener(data, context))
            findViewById<TextView>(R.id.tv_daily_secnic_name).text = data.title
            findViewById<TextView>(R.id.tv_daily_secnic_intro).text = data.brief
            // Only the exact string "0" is shown as empty text; any other value, including null,
            // is set as it is.
            if (data.comment == "0") {
                findViewById<TextView>(R.id.tv_comment_count).text = ""
            } else {
                findViewById<TextView>(R.id.tv_comment_count).text = data.comment
            }
            if (data.like == "0") {
                findViewById<TextView>(R.id.tv_like_count).text = ""
            } else {
                findViewById<TextView>(R.id.tv_like_count).text = data.like
            }
            findViewById<AsyncImageView>(R.id.daily_yun_nan_bg).loadImageWithSize(data.pic, 25, 4, 4)
            // onArticleClick always fires before the specific callback. Comment, like and share
            // taps all follow this order.
            findViewById<TextView>(R.id.tv_comment_count).setOnClickListener {
                onListener?.onArticleClick(data)
                onListener?.onCommentClick(data)
            }
            // The count text and the heart icon share this listener. The listener receives
            // data.__ref and the count TextView so it can update the shown number.
            val likeClickListener = View.OnClickListener {
                onListener?.onArticleClick(data)
                onListener?.onLikeClick(data.__ref, findViewById<TextView>(R.id.tv_like_count))
                findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.VISIBLE
                findViewById<LottieAnimationView>(R.id.lav_like).playAnimation()
            }
            // Rows are recycled, so clearing listeners first stops a rebound row from piling up
            // one more LikeAnimatorListener on every bind.
            findViewById<LottieAnimationView>(R.id.lav_like).removeAllAnimatorListeners()
            findViewById<LottieAnimationView>(R.id.lav_like).addAnimatorListener(LikeAnimatorListener(this))
            findViewById<TextView>(R.id.tv_like_count).setOnClickListener(likeClickListener)
            findViewById<ImageView>(R.id.iv_like).setOnClickListener(likeClickListener)
            findViewById<ImageView>(R.id.iv_share_hint).setOnClickListener {
                onListener?.onArticleClick(data)
                onListener?.onShareClick(data)
            }
            // The position is captured at bind time and is passed as it is.
            findViewById<FrameLayout>(R.id.daily_yun_nan_click_fl).setOnClickListener {
                onListener?.onItemClick(position)
            }
        }
    }

    /**
     * Passing null makes every row tap do nothing.
     */
    fun setDailyYunnanListener(onClick: OnDailyYunnanClickListener?) {
        this.onListener = onClick
    }

    /**
     * Neither lifecycle call does anything while currentPlayer is null.
     */
    fun onResume() {
        currentPlayer?.pause()
    }

    fun onPause() {
        currentPlayer?.stop()
    }

    /**
     * While the animation plays, the static iv_like icon is made invisible, keeping its space. On
     * end or cancel the icon comes back and the animation view is removed from layout.
     */
    private class LikeAnimatorListener(val itemView: View) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {

        }

        override fun onAnimationEnd(animator: Animator) {
            itemView.findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
            itemView.findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {
            itemView.findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
            itemView.findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.GONE
        }

        override fun onAnimationStart(animator: Animator) {
            itemView.findViewById<ImageView>(R.id.iv_like).visibility = View.INVISIBLE
            itemView.findViewById<LottieAnimationView>(R.id.lav_like).visibility = View.VISIBLE
        }
    }

    /**
     * 点击具体tag标签事件监听
     */
    private class DailyYunnanItemClickListener(val article: Article, val context: Context) : View.OnClickListener {
        override fun onClick(v: View?) {
            AnalyticsManager.trackEvent("yyn_video_recommd_realize_click_count")
            if (article.goto_type == 0) {
                DestnationDetailActivity.startIntent(context, "scenic", article.scenic_id)
            } else {
                DestnationDetailActivity.startIntent(context, "city", article.city_id)
            }
        }
    }

    /**
     * Row callbacks supplied by the host; each method except onItemClick is preceded by an
     * onArticleClick call for the same article.
     */
    interface OnDailyYunnanClickListener {
        fun onItemClick(position: Int)
        fun onCommentClick(article: Article)
        fun onLikeClick(id: String, likeTV: TextView)
        fun onArticleClick(article: Article)
        fun onShareClick(article: Article)
    }
}
