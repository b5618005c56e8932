/*
 * Binds each CarItem into a recycled list row. A row shows a car image, a name, a price taken from
 * the site rate, a wrapping set of car spec tags, and a pickup-site block with a logo, name,
 * distance and styled tags. The base adapter supplies the holder and calls onBindViewHolderImp for
 * each position, and getLayoutResId gives the single row layout. Colors, sizes and margins are
 * resolved once from the RecyclerView's context and shared by every bind. Because rows are reused,
 * each bind clears the tag containers and blanks the site views when there is no site.
 */
package com.bralera.yyn.ui.carrental

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.bralera.yyn.R
import com.bralera.yyn.network.model.CarItem
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.CurrencyTextView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import java.util.LinkedList

class CarAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<CarItem>(recyclerView) {
    private val mContext = recyclerView.context
    /**
     * Both text sizes are in sp, because they are applied with COMPLEX_UNIT_SP. Car tags use 12
     * and site tags use 9.
     */
    private val mCarTextSize = 12f
    private val mCarTextColor = ContextCompat.getColor(mContext, R.color.color_9b9b9b)
    /**
     * Resolved to pixels once at construction. It is also reused as the top margin of site tags,
     * which spaces their wrapped rows.
     */
    private val mCarTextMargin = mContext.resources.getDimensionPixelSize(R.dimen.px_20)
    private val mSiteTextSize = 9f
    private val mSiteTextColor = ContextCompat.getColor(mContext, R.color.color_4a4a4a)
    private val mSiteTextRedColor = ContextCompat.getColor(mContext, R.color.color_f56666)
    private val mSiteTextMargin = mContext.resources.getDimensionPixelSize(R.dimen.px_10)

    override fun onBindViewHolderImp(holder: BaseViewHolder?, data: CarItem?, position: Int, scrollState: Int) {
        // A null item returns at once and leaves the row showing whatever an earlier bind put
        // there.
        data ?: return

        holder?.let {
            // car
            val carIv = it.getView<AsyncImageView>(R.id.item_carrental_car_list_asiv)
            carIv.setUrl(data.image)

            val carNameTv = it.getView<TextView>(R.id.item_carrental_car_list_name_text)
            carNameTv.text = data.name
            var rate = 0
            // Integer division drops the remainder, so a rate of 12345 shows as 123. A missing
            // site or rate shows 0.
            data.site?.rate?.let { rate = it / 100 }
            val carPriceTv = it.getView<CurrencyTextView>(R.id.item_carrental_car_list_price_text)
            // The value gets a leading space before it is passed on, so 123 becomes " 123".
            carPriceTv.setTextByCurrency(" " + rate)

            val carTagsFl = it.getView<FlexboxLayout>(R.id.item_carrental_car_list_tags_fl)
            // Rows are recycled, so old tags must be removed before adding new ones. This runs
            // on every bind, before intro is checked.
            carTagsFl.removeAllViews()
            data.intro?.let { intro ->
                val tags = LinkedList<String>()
                if (!TextUtils.isEmpty(intro.transmission_type)) tags.add(intro.transmission_type!!)
                if (!TextUtils.isEmpty(intro.carriage)) tags.add(intro.carriage!!)
                if (!TextUtils.isEmpty(intro.passenger_num)) tags.add(intro.passenger_num!!)
                if (!TextUtils.isEmpty(intro.displacement)) tags.add(intro.displacement!!)
                tags.forEach {
                    // A new TextView is built for every tag on every bind. Nothing is reused
                    // across binds.
                    val tagTv = TextView(mContext)
                    tagTv.text = it
                    tagTv.setTextColor(mCarTextColor)
                    tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCarTextSize)
                    val lp = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    lp.marginEnd = mCarTextMargin
                    carTagsFl.addView(tagTv, lp)

                }

            }

            // site
            data.site?.let { site ->
                val siteAv = it.getView<AsyncImageView>(R.id.item_carrental_car_list_site_asiv)
                siteAv.setUrl(site.ota_logo_url)

                val siteNameTv = it.getView<TextView>(R.id.item_carrental_car_list_site_name_text)
                siteNameTv.text = site.site_name

                val siteDistanceTv = it.getView<TextView>(R.id.item_carrental_car_list_site_distance_text)
                siteDistanceTv.text = site.pickup_site_distance

                val siteTagsFl = it.getView<FlexboxLayout>(R.id.item_carrental_car_list_site_tags_fl)
                siteTagsFl.removeAllViews()
                site.site_tag?.forEach {
                    val tagTv = TextView(mContext)
                    // Only type "3" gets red text and its own background. A null type or any other
                    // value takes the default style.
                    if (it.type != null &&  it.type == "3") {
                        tagTv.setTextColor(mSiteTextRedColor)
                        tagTv.setBackgroundResource(R.drawable.bg_carrental_9bfba1a1_tag_border_radius_1)
                    } else {
                        tagTv.setTextColor(mSiteTextColor)
                        tagTv.setBackgroundResource(R.drawable.bg_carrental_tag_border)
                    }
                    tagTv.text = it.title
                    tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSiteTextSize)
                    val lp = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    lp.marginEnd = mSiteTextMargin
                    lp.topMargin = mCarTextMargin
                    siteTagsFl.addView(tagTv, lp)
                }
            }
            // Without this block, a recycled row would keep the previous car's site logo, name,
            // distance and tags when the new item has no site.
            if (data.site == null) {
                it.getView<AsyncImageView>(R.id.item_carrental_car_list_site_asiv).setUrl(null)
                it.getView<TextView>(R.id.item_carrental_car_list_site_name_text).text = ""
                it.getView<TextView>(R.id.item_carrental_car_list_site_distance_text).text = ""
                it.getView<FlexboxLayout>(R.id.item_carrental_car_list_site_tags_fl).removeAllViews()
            }

        }
    }

    /**
     * Every viewType maps to the same row layout.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_carrental_car_list;
    }

}
