/*
 * Builds the home-feed card of type scene_assemble: one large header tile and up to four smaller
 * tiles in two rows. onBindViewHolder rebuilds the card only when the item's force-refresh flag is
 * set. It sends the first button to the header and remaps each later button to a slot for addItem.
 * The header step stores a z value in mDefaultZ, which addItem reads later, so index 0 has to be
 * bound first.
 */
package com.bralera.yyn.feature.home.viewprovider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.view.visible
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.feature.home.model.AggretionButton
import com.bralera.yyn.feature.home.model.HomeItemV4
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.AppUtils2
import com.bralera.yyn.utils.ListUtils
import java.util.Properties

class HomeSceneAssembleProvider : ItemViewProvider<HomeItemV4>() {

    override fun accept(item: HomeItemV4?, position: Int): Boolean {
        return item?.type == "scene_assemble"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_fragment_scene_assemble
    }

    /**
     * Shared by every card this provider binds and keeps its last value; it stays 0 until a header
     * is bound where elevation is supported.
     */
    var mDefaultZ = 0f

    override fun onBindViewHolder(holder: SimpleViewHolder?, item: HomeItemV4?, position: Int) {
        (holder?.itemView?.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true

        // Rebuilds once per forced refresh: later binds of the same item keep the tiles already
        // added, and both rows are emptied first so tiles don't pile up.
        if (item?.isForceRefesh == true) {
            item.isForceRefesh = false
            holder?.itemView?.findViewById<LinearLayout>(R.id.llLineOne)?.removeAllViews()
            holder?.itemView?.findViewById<LinearLayout>(R.id.llLineTwo)?.removeAllViews()

            var listData = item.data?.aggretionButton?.toMutableList()
            // Keeps at most five buttons: the header plus four tiles.
            if (ListUtils.size(listData) > 5) {
                listData = listData?.subList(0, 5)
            }

            if (!ListUtils.isEmpty(listData)) {
                val count = ListUtils.size(listData)
                if (holder != null) {
                    listData?.forEachIndexed { index, aggretionButton ->
                        if (index == 0) {
                            holder.getView<View>(R.id.flHeader)?.apply {
                                val button = ListUtils.get(listData, 0)
                                val layoutParams = layoutParams
                                // Sizes the header from the screen width at a 124:140 ratio; for
                                // example, a 1080 px screen gives a width of 1080*124/375 = 357
                                // and a height of 357*140/124 = 403 after integer division.
                                layoutParams.width = PhoneInfoManager.INSTANCE.screenWidthPx * 124 / 375
                                layoutParams.height = layoutParams.width * 140 / 124
                                this.layoutParams = layoutParams

                                findViewById<AsyncImageView>(R.id.ivHead).loadImageResource(button.icon, 0)

                                setTextTag(findViewById(R.id.tvHeadTag), button.tag)
                                setClick(this, index, button)

                                if (AppUtils2.supportsElevation()) {
                                    mDefaultZ = holder.getView<View>(R.id.clHeaderShadow)?.z ?: 0f
                                    holder.getView<View>(R.id.clHeader)?.z = mDefaultZ
                                }
                            }
                        } else {
                            // Slots 1 and 2 fill the first row, and 3 and 4 fill the second; with
                            // three buttons, index 1 goes to slot 1 and index 2 goes to slot 3,
                            // each alone on its row.
                            var targetIndex = index
                            if (count == 3 && index == 2) {
                                // 三个按钮时，第二个按钮放到第二行
                                targetIndex = index + 1
                            }
                            // With five buttons, indexes 3 and 4 swap slots; because index 3 is
                            // added first, the second row reads slot 4, spacer, slot 3.
                            if (count == 5) {
                                when (targetIndex) {
                                    3 -> targetIndex = 4
                                    4 -> targetIndex = 3
                                }
                            }

                            addItem(holder, targetIndex, index, aggretionButton)
                        }
                    }
                }
            }
        }
    }

    /**
     * The slot decides the tile's icon colour, row, spacer and elevation; index is only passed on
     * to the click analytics.
     */
    private fun addItem(holder: SimpleViewHolder, targetIndex: Int, index: Int, aggretionButton: AggretionButton) {
        val view = LayoutInflater.from(holder.context).inflate(R.layout.view_home_fragment_scene_item, null)

        // 设置 title
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = aggretionButton.name

        // 设置 subTitle
        val tvSubtitle = view.findViewById<TextView>(R.id.tvSubTitle)
        tvSubtitle.text = aggretionButton.brief

        // 设置 icon
        val bgResId = when (targetIndex) {
            1 -> R.drawable.ic_home_scene_blue
            2 -> R.drawable.ic_home_scene_purple
            3 -> R.drawable.ic_home_scene_green
            else -> R.drawable.ic_home_scene_red
        }
        view.findViewById<ImageView>(R.id.ivIcon)?.setImageResource(bgResId)

        // 往 LienarLayout 父容器添加 item view
        val llContainerId = when (targetIndex) {
            1, 2 -> R.id.llLineOne
            else -> R.id.llLineTwo
        }
        val layoutContainer = holder.itemView.findViewById<LinearLayout>(llContainerId)
        layoutContainer?.clipChildren = false

        // An 8 dp spacer goes before slot 2 and after slot 4, so each full row has exactly one gap
        // whichever tile is added first.
        if (targetIndex == 2) {
            addSpaceView(layoutContainer)
        }
        // Weight 1 splits the free space among the tiles, while spacers keep weight 0 and their
        // fixed width.
        layoutContainer?.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        })
        if (targetIndex == 4) {
            addSpaceView(layoutContainer)
        }

        // 处理阴影
        val clItemRoot = view.findViewById<ConstraintLayout>(R.id.clItemRoot)
        if (AppUtils2.supportsElevation()) {
            // Slots 1 and 4 sit one unit above mDefaultZ, and the other slots sit at it.
            clItemRoot.z = when (targetIndex) {
                1, 4 -> mDefaultZ + 1
                else -> mDefaultZ
            }
        }

        setTextTag(view.findViewById(R.id.tvFlag), aggretionButton.tag, clItemRoot)
        setClick(view, index, aggretionButton)
    }

    /**
     * Does nothing if the row container wasn't found.
     */
    private fun addSpaceView(layoutContainer: LinearLayout?) {
        layoutContainer?.let {
            val view = View(it.context)
            val layoutParams = LinearLayout.LayoutParams(
                DensityUtil.dp(8),
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                weight = 0f
            }
            it.addView(view, layoutParams)
        }
    }

    /**
     * Logs sequence as index + 1, the button's position in the trimmed list rather than its slot,
     * so the header reports 1.
     */
    private fun setClick(view: View, index: Int, aggretionButton: AggretionButton) {
        view.setOnClickListener {
            SchemeRouter.openUrl(view.context, aggretionButton.url)

            Properties().apply {
                put("title", aggretionButton.name)
                put("sequence", index + 1)
                AnalyticsManager.onEvent("home_function2_click", this)
            }
        }
    }

    /**
     * The tag takes the tile root's z; with no root, as for the header, it falls back to 1f.
     */
    private fun setTextTag(
        textView: TextView?,
        text: String?,
        clItemRoot: ViewGroup? = null
    ) {
        textView?.apply {
            visible(!TextUtils.isEmpty(text)) {
                it.text = text
                if (AppUtils2.supportsElevation()) {
                    it.z = clItemRoot?.z ?: 1f
                }
            }
        }
    }
}
