/*
 * Fills one special-recommendation card in a home list row from a SpecialList. It sets the card
 * title, then walks the contents and sends each entry, by its id string, to one of four fixed
 * slots. Each slot gets an image and a title, and slots 1 and 4 also get a brief text. The image's
 * click listener is cleared first and is set again with a slot-specific listener only when the
 * entry has a url.
 */
package com.bralera.yyn.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DensityUtil

class SpecialRecBinder(
    val adapter: HomeFragmentAdapter,
    val data: HomeFragmentResp.SpecialList?,
    val holder: BaseViewHolder
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        val titleTV = holder.getView(R.id.item_home_fragment_special_rec_title) as TextView?
        titleTV?.text = data?.title

        val contentList = data?.contents

        // Null entries are skipped. Ids other than "1" to "4" match no branch and leave the views
        // as they were. If two entries share an id, the later one overwrites that slot.
        contentList?.forEach { bean ->
            if (bean == null) return@forEach
            when (bean.id) {
                "1" -> {
                    // Slots 1 and 4 load their image with loadImage(image, true), while slots 2
                    // and 3 use setUrl.
                    val leftImage = holder.getView(R.id.item_home_fragment_special_left_img) as AsyncImageView?
                    leftImage?.let { img ->
                        img.loadImage(bean.image, true)
                        // The image still loads when url is null, but the click listener is cleared
                        // here.
                        img.setOnClickListener(null)
                        bean.url?.let {
                            img.setOnClickListener(
                                SpecialRecFirstClickListener(it, img, bean, this@SpecialRecBinder)
                            )
                        }
                    }

                    val leftTitle = holder.getView(R.id.item_home_fragment_special_rec_left_title) as TextView?
                    leftTitle?.text = bean.title

                    val leftContent = holder.getView(R.id.item_home_fragment_special_rec_left_content) as TextView?
                    leftContent?.text = bean.brief
                }
                "2" -> {
                    // Slot 2 fills only an image and a title and has no brief text.
                    val middleImage = holder.getView(R.id.item_home_fragment_special_rec_right_left_img) as AsyncImageView?
                    middleImage?.let { img ->
                        img.setUrl(bean.image)
                        // Clearing before the optional set means a null url leaves the image with
                        // no listener, rather than one kept from an earlier bind of the same
                        // holder.
                        img.setOnClickListener(null)
                        bean.url?.let {
                            img.setOnClickListener(
                                SpecialRecSecondClickListener(it, img, bean, this@SpecialRecBinder)
                            )
                        }
                    }

                    val middleTitle = holder.getView(R.id.item_home_fragment_special_rec_right_left_title) as TextView?
                    middleTitle?.text = bean.title
                }
                "3" -> {
                    val rightImage = holder.getView(R.id.item_home_fragment_special_rec_right_right_img) as AsyncImageView?
                    rightImage?.let { img ->
                        img.setUrl(bean.image)
                        img.setOnClickListener(null)
                        bean.url?.let {
                            img.setOnClickListener(
                                SpecialRecThirdClickListener(it, img, bean, this@SpecialRecBinder)
                            )
                        }
                    }

                    val rightTitle = holder.getView(R.id.item_home_fragment_special_rec_right_right_title) as TextView?
                    rightTitle?.text = bean.title
                }
                "4" -> {
                    val bottomImage = holder.getView(R.id.item_home_fragment_special_rec_right_bottom_img) as AsyncImageView?
                    bottomImage?.let { img ->
                        img.loadImage(bean.image, true)
                        img.setOnClickListener(null)
                        bean.url?.let {
                            img.setOnClickListener(
                                SpecialRecFourthClickListener(it, img, bean, this@SpecialRecBinder)
                            )
                        }

                        // Only the bottom image gets an explicit width: the screen width in dp
                        // minus 47, times 0.57012194, converted by dp2px and truncated to an Int.
                        // On a 360 dp screen that is 313 × 0.57012194 ≈ 178.45 dp before
                        // conversion. The height wraps its content.
                        val layoutParams = img.layoutParams
                        layoutParams.width = DensityUtil.dp2px((PhoneInfoManager.INSTANCE.screenWidthDp - 20 - 20 - 7) * 0.57012194f).toInt()
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    val bottomTitle = holder.getView(R.id.item_home_fragment_special_rec_right_bottom_title) as TextView?
                    bottomTitle?.text = bean.title

                    val bottomContent = holder.getView(R.id.item_home_fragment_special_rec_right_bottom_content) as TextView?
                    bottomContent?.text = bean.brief
                }
            }
        }
    }
}
