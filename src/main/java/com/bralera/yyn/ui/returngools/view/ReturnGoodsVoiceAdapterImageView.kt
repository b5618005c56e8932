/*
 * Shows the pictures attached to a return-goods voice item, in one of two forms picked by setData.
 * With more than one picture it shows a horizontal RecyclerView of up to three thumbnails built by
 * ImgAdapter. With exactly one picture it shows a single AsyncImageView loaded through Fresco, and
 * ImageSizeListener resizes that view to the decoded image's proportions once loading finishes.
 * With no pictures both are hidden. init must inflate the layout before setData can look up either
 * view.
 */
package com.bralera.yyn.ui.returngools.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.bralera.yyn.R
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.utils.DisplayUtil

class ReturnGoodsVoiceAdapterImageView : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below and in setData can find them.
        LayoutInflater.from(context).inflate(R.layout.view_return_goods_voice_adapter_image, this, true)
        val imgRec = findViewById<RecyclerView>(ViewIds.item_voice_adapter_img_rv)

        imgRec?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Set up once here, so each setData call only swaps the adapter and does not stack
            // decorations.
            addItemDecoration(SpacingItemDecoration())
        }
    }


    // 单独加载一张图片，并将布局适配图片宽高
    private fun loadLocalImage(asyncImageView: AsyncImageView, url: String) {
        // 横图或方图使用的边长
        val imageW1 = PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixelsFloat(140f)
            .toInt()
        // 竖图使用的高度
        val imageW2 = PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixelsFloat(155f)
            .toInt()

        // Cast to ConstraintLayout.LayoutParams, so this requires the AsyncImageView's parent in
        // the inflated layout to be a ConstraintLayout.
        val layoutParams = asyncImageView.layoutParams as LayoutParams
        // 图片加载结果监听
        val imageSizeListener =
            ImageSizeListener(
                layoutParams,
                imageW2,
                imageW1,
                asyncImageView
            )
        val controller =
            Fresco.newDraweeControllerBuilder()
                .setControllerListener(imageSizeListener)
                .setUri("file://" + Uri.parse(url))
                .build()
        // Setting the controller starts the load; imageSizeListener then resizes the view when the
        // final image arrives.
        asyncImageView.controller = controller

    }

    fun setData(data: List<PicUploadAdapter.PicItem>) {
        val size = data.size
        // Example: five items give localUrls of the first three, and the adapter still gets
        // imageCount 5 for the count label.
        if (size > 1) {
            val localUrls: MutableList<PicUploadAdapter.PicItem> = mutableListOf()

            data.forEachIndexed { index, picItem ->
                if (index < 3) {
                    localUrls.add(picItem)
                }
            }
            findViewById<AsyncImageView>(ViewIds.item_voice_adapter_aiv).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.item_voice_adapter_img_rv)?.run {
                visibility = View.VISIBLE
                val adapter = ImgAdapter(this, size)
                adapter.addDataList(localUrls)
                // Notifying before setAdapter has no effect on display; the adapter is read fresh
                // when it is attached.
                adapter.notifyDataSetChanged()

                setAdapter(adapter)
            }
        } else if (size == 1) {
            findViewById<AsyncImageView>(ViewIds.item_voice_adapter_aiv).visibility = View.VISIBLE
            findViewById<RecyclerView>(ViewIds.item_voice_adapter_img_rv).visibility = View.GONE
            loadLocalImage(findViewById(ViewIds.item_voice_adapter_aiv), data[0].path)
        } else {
            findViewById<AsyncImageView>(ViewIds.item_voice_adapter_aiv).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.item_voice_adapter_img_rv).visibility = View.GONE
        }
    }

    inner class ImgAdapter(recyclerView: RecyclerView, private val imageCount: Int) : BaseListAdapter<PicUploadAdapter.PicItem>(recyclerView) {
        /**
         * type selects the source: 0 shows the upload placeholder drawable, 1 a local file from
         * path, 2 a remote url; any other type loads nothing.
         */
        override fun onBindViewHolderImp(holder: CommonViewHolder?, item: PicUploadAdapter.PicItem?, position: Int, viewType: Int) {
            val type = item?.type
            val asyncImageView = holder?.getView<AsyncImageView>(R.id.item_pic_async_image_view)
            val tvPicTag = holder?.getView<TextView>(R.id.item_pic_tag)
            when(type) {
                0 -> {
                    asyncImageView?.loadImageResource("", R.drawable.ic_complaint_upload_layer)
                }
                1 -> {
                    val uri = Uri.parse("file://${item?.path}")
                    asyncImageView?.loadUriWithResource(uri,
                        R.drawable.ic_complaint_upload_layer
                    )
                    asyncImageView?.visibility = View.VISIBLE
                }
                2 -> {
                    asyncImageView?.loadImageResource(item?.url, 0)
                    asyncImageView?.visibility = View.VISIBLE
                }
            }

            tvPicTag?.run {
                // The count tag shows only at position 2, the third and last thumbnail, so with
                // exactly two pictures no count is shown.
                visibility = if(position == 2) View.VISIBLE else View.GONE

                text = recyclerView.context.getString(R.string.return_goods_voice_v32_image_sum, imageCount)
            }
        }

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.item_voice_image_pic_upload
        }

    }

    /**
     * 图片结果回调
     */
    class ImageSizeListener(
        private val layoutParams: LayoutParams,
        private val imageW2: Int,
        private val imageW1: Int,
        private val asyncImageView: AsyncImageView
    ) : BaseControllerListener<ImageInfo>() {

        /**
         * Worked example with imageW2 = 615: a 300x600 portrait image gives ra 0.5, width 307 and
         * height 615. A landscape or square image is shown as an imageW1 square instead.
         */
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
            imageInfo?.run {
                if (this.width < this.height) {
                    val ra = this.width.toFloat() / this.height
                    // 图片长边固定，短边根据短边比例变化
                    layoutParams.width = (imageW2 * ra).toInt()
                    layoutParams.height = imageW2

                } else {
                    // 使用短边长
                    layoutParams.width = imageW1
                    layoutParams.height = imageW1

                }
                layoutParams.setMarginEnd(DisplayUtil.dpToPixelsFloat(8f).toInt())
                // Reassigning the params is what makes the view request a new layout with the
                // changed size.
                asyncImageView.layoutParams = layoutParams

            }
        }
    }

    class SpacingItemDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds a 1dp gap before every item except the first, so there is no leading space.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = DisplayUtil.dpToPixelsFloat(1f).toInt()
            }
        }
    }

}
