/*
 * Binds one collected item to the item_collection_type4 card. It fills the thumbnail, category,
 * title and content, and shows the author and view-count rows only for some item types. A tap on
 * the card opens a web page, a broadcast detail or a destination detail, depending on item_type.
 * The delete label forwards to whatever listener was set through setOnDeleteClickListener, and
 * does nothing if none was set.
 */
package com.bralera.yyn.feature.collection

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity
import com.bralera.yyn.ui.WebView.BaseWebViewActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.BroadcastNavigator

class CollectionType4Provider : ItemViewProvider<CollectionDataBean>() {

  /**
   * Kept across every bind and shared by all rows; null until setOnDeleteClickListener is called.
   */
  private var onDeleteClickListener: OnCollectionDeleteListener? = null

  fun setOnDeleteClickListener(listener: OnCollectionDeleteListener) {
    this.onDeleteClickListener = listener
  }

  override fun getLayoutId(): Int {
    return R.layout.item_collection_type4
  }

  /**
   * Holder and entity may both be null. With a null holder every view lookup yields null, so
   * nothing is bound and no click listeners are attached. With a null entity the texts are set to
   * null and the author and view-count rows are hidden.
   */
  override fun onBindViewHolder(holder: SimpleViewHolder?, entity: CollectionDataBean?, position: Int) {
    val ivCollection = holder?.getView(R.id.iv_item_collection_type4) as AsyncImageView?
    val tvCategory = holder?.getView(R.id.tv_item_collection_type4_flag) as TextView?
    val tvTitle = holder?.getView(R.id.tv_item_collection_type4_title) as TextView?
    val tvContent = holder?.getView(R.id.tv_item_collection_type4_content) as TextView?
    val ivAuthor = holder?.getView(R.id.iv_item_collection_type4_user_icon) as AsyncImageView?
    val tvAuthor = holder?.getView(R.id.tv_item_collection_type4_user_name) as TextView?
    val tvViewCount = holder?.getView(R.id.iv_item_collection_type4_pv) as TextView?
    val clCollection = holder?.getView(R.id.cl_item_collection_type4) as ConstraintLayout?
    clCollection?.setOnClickListener {
      // The entity is read when the card is tapped. A null or unrecognised item_type matches no
      // branch and does nothing, and image entries fall into an empty branch.
      when (entity?.item_type) {
        ITEM_TYPE_GUIDE, ITEM_TYPE_TRAVLE_NOTE, ITEM_TYPE_ARTICLE, ITEM_TYPE_TIPS -> {
          // holder!! does not fail here, because the listener can only be attached to a view that
          // was obtained from a non-null holder.
          BaseWebViewActivity.startIntent(holder!!.context, entity?.h5_url);
        }
        ITEM_TYPE_VIDEO -> {
          BroadcastNavigator.startBroadcastDetail(holder!!.context, entity?.id, ITEM_TYPE_VIDEO)
        }
        ITEM_TYPE_IMAGE -> {
        }
        ITEM_TYPE_SCENIC -> {
          // Scenic, city and district entries open the destination detail with their own type
          // constant, and only when id is non-null.
          entity?.id?.let {
            DestnationDetailActivity.startIntent(
                holder!!.context, ITEM_TYPE_SCENIC, it)
          }
        }
        ITEM_TYPE_CITY -> {
          entity?.id?.let {
            DestnationDetailActivity.startIntent(
                holder!!.context, ITEM_TYPE_CITY, it)
          }
        }
        ITEM_TYPE_DISTRICT -> {
          entity?.id?.let {
            DestnationDetailActivity.startIntent(
                holder!!.context, ITEM_TYPE_DISTRICT, it)
          }
        }
      }
    }
    // Author avatar and name show only for travel notes and articles with a non-empty author_name.
    // Every path sets visibility explicitly, so a reused view does not keep a previous item's
    // author row.
    if (entity != null && (ITEM_TYPE_TRAVLE_NOTE.equals(entity.item_type) || ITEM_TYPE_ARTICLE.equals(entity.item_type))) {
      if (!TextUtils.isEmpty(entity.author_name)) {
        ivAuthor?.visibility = View.VISIBLE
        tvAuthor?.visibility = View.VISIBLE
        ivAuthor?.loadImageResource(entity.author_avatar, R.drawable.my_moren)
        tvAuthor?.text = entity?.author_name
      } else {
        ivAuthor?.visibility = View.GONE
        tvAuthor?.visibility = View.GONE
      }
    } else {
      ivAuthor?.visibility = View.GONE
      tvAuthor?.visibility = View.GONE
    }
    // The view count shows only for travel notes, and pv_view is formatted through the
    // collection_pv string resource.
    if (entity != null && ITEM_TYPE_TRAVLE_NOTE.equals(entity.item_type)) {
      tvViewCount?.visibility = View.VISIBLE
      tvViewCount?.text = holder?.context?.getString(R.string.collection_pv, entity.pv_view)
    } else {
      tvViewCount?.visibility = View.GONE
    }
    tvContent?.text = entity?.content

    // The thumbnail below is requested at 140 by 80 dp, converted to pixels for the holder's
    // context.
    val tvDelete = holder?.getView(R.id.tv_item_collection_type4_delete) as TextView?
    ivCollection?.loadThumbnail(entity?.thumb_img,
        DisplayUtil.dpToPixels(holder?.context, 140f),
        DisplayUtil.dpToPixels(holder?.context, 80f))
    tvCategory?.text = entity?.category
    tvTitle?.text = entity?.title
    // The delete callback receives the holder, entity and position captured at bind time.
    tvDelete?.setOnClickListener({
      onDeleteClickListener?.onClick(holder, entity, position)
    })
  }

  /**
   * These strings are compared against entity.item_type, both for click routing and for the
   * visibility rules.
   */
  companion object {

    //游记
    const val ITEM_TYPE_TRAVLE_NOTE = "travel_notes"

    //攻略
    const val ITEM_TYPE_GUIDE = "guides"

    //贴士
    const val ITEM_TYPE_TIPS = "tips"

    // 视频
    const val ITEM_TYPE_VIDEO = "video"

    // 图集
    const val ITEM_TYPE_IMAGE = "image"

    // 文章
    const val ITEM_TYPE_ARTICLE = "article"

    const val ITEM_TYPE_CITY = "city"

    // 省市
    const val ITEM_TYPE_DISTRICT = "district"

    // 景点
    const val ITEM_TYPE_SCENIC = "scenic"
  }
}
