/*
 * Wraps a YunTabLayout in a frame and draws one floating cloud image above the tabs. When the tab
 * layout reports an item's cloud, that item's own cloud is hidden. The first report creates the
 * floating cloud at the item's position. Later reports fade it out and, after 400 ms, slide it to
 * the new item's x. A scroll listener shifts the cloud by each scroll delta so it follows the
 * items. The public methods forward to the inner tab layout.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.model.TabBean

/**
 * 描述： 带有一朵缓慢移动的云的Tab
 */
class MoveYunTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val tabLayout: YunTabLayout = YunTabLayout(context)
    private var yunView: AppCompatImageView? = null

    private var lastPos = 0

    init {
        tabLayout.layoutParams = (LayoutParams(MATCH_PARENT, MATCH_PARENT))
        tabLayout.recycledViewPool.setMaxRecycledViews(0, 10)
        addView(tabLayout)

        tabLayout.setOnYunLocationListener { holder, pos ->
            val yun = holder.itemView.findViewById<AppCompatImageView>(R.id.ivYun).also {
                it.isInvisible = true
            }
            // Reading the position after a post lets the item's layout settle. The x adds the
            // cloud's offset within its parent to that parent's offset, e.g. 12 + 200 = 212.
            post {
                val parentView = yun.parent as View
                val x = yun.x + parentView.x
                val y = yun.y + parentView.y
                if (yunView == null) {
                    yunView = AppCompatImageView(context).apply {
                        setImageResource(R.drawable.ic_tab_yun)
                        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                        addView(this)
                        // Moving tabLayout to the end of the child order makes it draw over the
                        // cloud.
                        bringChildToFront(tabLayout)
                        (this).x = x
                        (this).y = y
                    }
                } else {
                    // The cloud hides at once, then slides and fades back in over 400 ms; y is
                    // never updated.
                    yunView?.alpha = 0f
                    postDelayed({
                        // Computed inside the delayed block, so this uses the item's position 400
                        // ms later.
                        val aimX = yun.x + parentView.x
                        yunView?.animate()?.x(aimX)?.setDuration(400)?.start()
                        yunView?.animate()?.alpha(1f)?.setDuration(400)?.start()
                    }, 400)
                    lastPos = pos
                }
            }
        }
        tabLayout.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Idle-state callbacks are skipped, and scrolling moves the cloud opposite to dx:
                // with dx 30, x goes from 212 to 182.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    val x = yunView?.x ?: 0F
                    yunView?.x = x - dx
                }
            }
        })
    }

    fun setNewDatas(datas: List<TabBean>) {
        tabLayout.setNewDatas(datas)
    }

    /**
     * Takes a two-argument lambda that is handed to tabLayout, not to this frame's own click
     * handling.
     */
    fun setOnClickListener(listener: (View?, TabBean) -> Unit) {
        tabLayout.setOnClickListener { view, tabBean -> listener(view, tabBean) }
    }

    fun setSelectState(state: YunTabLayout.SelectedState) {
        tabLayout.setSelectState(state)
    }
}
