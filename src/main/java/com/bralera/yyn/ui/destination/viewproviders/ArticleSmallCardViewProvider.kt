/*
 * Renders an ArticleEntityV3 as a small two-per-row card. onCreateViewHolder sizes the picture
 * once per holder from the screen width. onBindViewHolder fills in the image and bold title, hides
 * the distance, tags and price views, and picks the text of the compound line from the two
 * constructor flags. It then attaches an ArticleClickListener, so a tap opens the article's url.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

/**
 * hiddenVisit is nullable, and only true switches to the brief. A null value takes the same path
 * as false.
 */
class ArticleSmallCardViewProvider(private val onlyShowTitle: Boolean = false, private val hiddenVisit: Boolean? = false): ItemViewProvider<ArticleEntityV3>() {

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        // Sizing happens at creation rather than at bind, because it depends only on the screen
        // width and not on the item.
        val simpleViewHolder = super.onCreateViewHolder(context, inflater, parent)
        val ivPic = simpleViewHolder.getView<AsyncImageView>(R.id.iv_base_small_card_pic)
        val pictureLayoutParams = ivPic.layoutParams as ConstraintLayout.LayoutParams
        // Two cards per row; the picture keeps a fixed aspect ratio
        pictureLayoutParams.width = (PhoneInfoManager.INSTANCE.screenWidthPx - DisplayUtil.dpToPixels(simpleViewHolder.context, 60f)) / 2
        // toInt truncates the result. For example, a width of 300 px gives a height of 199 px.
        pictureLayoutParams.height = (pictureLayoutParams.width / 1.5047619f).toInt()
        ivPic.layoutParams = pictureLayoutParams
        return simpleViewHolder
    }

    override fun getLayoutId(): Int {
        return R.layout.view_base_small_card_artilce_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, viewModel: ArticleEntityV3, position: Int) {
        val ivPic = holder.getView<AsyncImageView>(R.id.iv_base_small_card_pic)
        ivPic.setUrl(viewModel.image)
        holder.setText(R.id.tv_base_small_card_title, viewModel.title)
        val tv_base_small_card_title = holder.getView<TextView?>(R.id.tv_base_small_card_title)
        tv_base_small_card_title?.textSize = 16f
        tv_base_small_card_title?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        holder.getView<TextView?>(R.id.tv_base_small_card_distance)?.visibility = View.GONE
        holder.getView<FixedLinesFlowLayout>(R.id.flow_base_small_card_tags).visibility = View.GONE
        holder.getView<TextView>(R.id.tv_base_small_card_compound).apply {
            // onlyShowTitle takes precedence over hiddenVisit. Because the flags are fixed per
            // provider instance, every card from one provider takes the same branch.
            if(onlyShowTitle) visibility = View.GONE
            else if(hiddenVisit == true) {
                text = viewModel.brief
            }else{
                // An empty or "0" population blanks the text but leaves the view visible, so the
                // card keeps its line height.
                if(TextUtils.isEmpty(viewModel.population)|| viewModel.population == "0"){
                    text = ""
                }else{
                    text = holder.context.getString(R.string.small_card_city_visiter_formatter, viewModel.population)
                }
            }
        }
        holder.getView<TextView?>(R.id.tv_base_small_card_price)?.visibility = View.GONE
        // A new listener is set on each bind, so a recycled holder opens the url of the entity it
        // currently shows.
        holder.itemView.setOnClickListener(ArticleClickListener(holder, viewModel))
    }
}
