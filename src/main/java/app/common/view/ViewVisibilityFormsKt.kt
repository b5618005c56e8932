@file:JvmName("ViewVisibilityFormsKt")

package app.common.view

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group

/*
 * The other names callers use for the visibility helpers of this package. Each "bare" form takes
 * the view as its first argument and does nothing for a null view. "Or gone" forms make a hidden
 * view GONE; "invisible" forms keep its space.
 */

fun View.setVisible() {
    visible()
}

@JvmName("setVisibleOf")
fun setVisible(view: View?) {
    view?.visible()
}

fun View.setVisible(visible: Boolean) {
    isVisible(visible)
}

fun <V : View> V.setVisible(visible: Boolean, block: (V) -> Unit) {
    visible(visible, block)
}

fun View.setGone() {
    gone()
}

@JvmName("setGoneOf")
fun setGone(view: View?) {
    view?.gone()
}

fun View.setInvisible() {
    invisible()
}

@JvmName("setInvisibleOf")
fun setInvisible(view: View?) {
    view?.invisible()
}

fun View.setVisibleOrGone(visible: Boolean) {
    isVisible(visible)
}

@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(view: View?, visible: Boolean) {
    view?.isVisible(visible)
}

fun <V : View> V.setVisibleOrGoneThen(visible: Boolean, block: (V) -> Unit) {
    visible(visible, block)
}

@JvmName("setVisibleOrGoneThenOf")
fun <V : View> setVisibleOrGoneThen(view: V?, visible: Boolean, block: (V) -> Unit) {
    view?.visible(visible, block)
}

fun <V : View> V.setVisibleThen(visible: Boolean, block: (V) -> Unit) {
    visible(visible, block)
}

@JvmName("setVisibleThenOf")
fun <V : View> setVisibleThen(view: V?, visible: Boolean, block: (V) -> Unit) {
    view?.visible(visible, block)
}

fun <V : View> V.visibleIf(visible: Boolean, block: (V) -> Unit) {
    visible(visible, block)
}

fun <V : View> V.setVisibleIf(visible: Boolean, block: (V) -> Unit) {
    visible(visible, block)
}

fun <V : View> V.setVisibleElseInvisibleThen(visible: Boolean, block: (V) -> Unit) {
    visibleElseInvisible(visible, block)
}

fun View.applyToView(visible: Boolean, block: (View) -> Unit) {
    visiable(visible, block)
}

fun View.setVisibleIfGoneElse(visible: Boolean) {
    visibleIfGoneElse(visible)
}

@JvmName("setVisibleIfGoneElseOf")
fun setVisibleIfGoneElse(view: View?, visible: Boolean) {
    view?.visibleIfGoneElse(visible)
}

fun View.setInvisibleIf(invisible: Boolean) {
    isInvisible(invisible)
}

@JvmName("setInvisibleIfOf")
fun setInvisibleIf(view: View?, invisible: Boolean) {
    view?.isInvisible(invisible)
}

fun View.setGoneIf(gone: Boolean) {
    isGone(gone)
}

fun View.showIf(visible: Boolean) {
    isVisible(visible)
}

fun View.setVisibleForRecyclerItem(visible: Boolean = true) {
    visibleIfGoneElseForRecyclerViewItemView(visible)
}

fun View.visibleForItem() {
    visibleIfGoneElseForRecyclerViewItemView(true)
}

fun View.show() {
    visible()
}

fun View.hide() {
    gone()
}

fun View.makeVisible() {
    visible()
}

fun View.makeGone() {
    gone()
}

fun View.makeInvisible() {
    invisible()
}

fun View.ensureVisible() {
    visible()
}

fun View.isViewVisible(): Boolean = isVisible()

fun View.isViewGone(): Boolean = isGone()

val View.isViewGone: Boolean
    @JvmName("isViewGoneValue") get() = isGone()

/**
 * Reads true while the view is VISIBLE; setting it shows the view or makes it GONE.
 */
var View.visibleIfNotGone: Boolean
    get() = isVisible()
    set(value) = isVisible(value)

/**
 * Shows the group and runs the block, or makes it GONE.
 */
fun setGroupVisibility(group: Group?, visible: Boolean, block: (Group) -> Unit) {
    group?.visible(visible, block)
}

fun toggleGroupVisibility(group: Group?, visible: Boolean) {
    group?.isVisible(visible)
}

/**
 * Shown, the weather layout gets the visible block; gone, the gone block runs instead.
 */
fun <V : View> toggleWeatherLayout(view: V, visible: Boolean, visibleBlock: (V) -> Unit, goneBlock: () -> Unit) {
    view.visible(visible, visibleBlock)
    if (!visible) {
        goneBlock()
    }
}

fun <T : ViewGroup.LayoutParams> T.applyScreenWidthRatio(widthRatio: Float, aspectWidth: Float, aspectHeight: Float): T =
    recalculateRespectRatio(widthRatio, aspectWidth, aspectHeight)

@JvmName("applyScreenWidthRatioOf")
fun <T : ViewGroup.LayoutParams> applyScreenWidthRatio(layoutParams: T, widthRatio: Float, aspectWidth: Float, aspectHeight: Float): T =
    layoutParams.recalculateRespectRatio(widthRatio, aspectWidth, aspectHeight)

/**
 * Sizes the view as one of spanNum grid items across the screen, see the five-argument
 * [recalculateRespectRatio].
 */
fun applyGridItemRatio(view: View, sidePadding: Float, itemSpacing: Float, spanNum: Int, aspectWidth: Float, aspectHeight: Float) {
    view.layoutParams = view.layoutParams.recalculateRespectRatio(sidePadding, itemSpacing, spanNum, aspectWidth, aspectHeight)
}
