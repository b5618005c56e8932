package app.common.view

import android.animation.ValueAnimator
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.manager.PhoneInfoManager

/**
 * 切换视图 可见或gone
 */
inline fun View.visiable(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

inline fun <V : View> V.visible(
    visible: Boolean,
    visibleAction: (v: V) -> Unit
) {
    visibility = if (visible) View.VISIBLE else View.GONE
    if (visible) {
        visibleAction(this)
    }
}

inline fun <V : View> V.visibleElseInvisible(
    visible: Boolean,
    visibleAction: (v: V) -> Unit
) {
    // INVISIBLE keeps the view's space in the layout, unlike the GONE variants above and below.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
    if (visible) {
        visibleAction(this)
    }
}

inline fun View.visiable(
    visible: Boolean,
    visibleAction: (v: View) -> Unit
) {
    visibility = if (visible) View.VISIBLE else View.GONE
    if (visible) {
        visibleAction(this)
    }
}

/**
 * 根据一个比例和宽高比应用到Layout params
 */
inline fun <T : ViewGroup.LayoutParams> T.recalculateRespectRatio(
    widthRatio: Float,
    aspectWidth: Float,
    aspectHeight: Float
): T {
    this.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() * widthRatio).toInt()
    // Height keeps the aspect ratio. For example, a width of 540 with 16:9 gives 540 / 1.777,
    // which is 303 after truncation.
    this.height = (this.width / (aspectWidth / aspectHeight)).toInt()
    return this
}

/**
 * 应用宽度比例到[ViewGroup.LayoutParams]
 * @param sidePadding 左右边距
 * @param itemSpacing item 中间间距
 * @param spanNum Item 的 跨度
 * @param aspectWidth 宽的比例
 * @param aspectHeight 高的比例
 */
inline fun <T : ViewGroup.LayoutParams> T.recalculateRespectRatio(
    sidePadding: Float,
    itemSpacing: Float,
    spanNum: Int,
    aspectWidth: Float,
    aspectHeight: Float
): T {
    // The width is the screen width minus both side paddings and the gaps between spans, shared
    // evenly. For example, a 1080px screen with 30px padding per side and 2 spans with a 20px gap
    // gives (1080 - 80) / 2 = 500.
    this.width = (
        (PhoneInfoManager.INSTANCE.getScreenWidthPx() - (dp2px(sidePadding) * 2 + dp2px(itemSpacing) * (spanNum - 1)))
            / spanNum
        ).toInt()
    this.height = (this.width / (aspectWidth / aspectHeight)).toInt()
    return this
}

/**
 * 删除RecyclerView 所有的ItemDecoration
 */
fun RecyclerView.removeItemDecorationAll() {
    if (itemDecorationCount > 0) {
        // Removal runs from the last index down, so the remaining indices stay valid as the count
        // shrinks.
        for (i in itemDecorationCount - 1 downTo 0) {
            removeItemDecorationAt(i)
        }
    }
}

/**
 * Reads the view's attributes of [styleable] in [block]; the TypedArray is recycled afterwards.
 */
inline fun View.read(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.() -> Unit) {
    val typedArray = context.obtainStyledAttributes(attrs, styleable)
    try {
        typedArray.block()
    } finally {
        typedArray.recycle()
    }
}

/**
 * Cancels the animation. With [removeListeners] its listeners are dropped first, so the cancelled
 * animation reports nothing more.
 */
fun ValueAnimator.cancelAnimator(removeListeners: Boolean) {
    if (removeListeners) {
        removeAllListeners()
        removeAllUpdateListeners()
    }
    cancel()
}
