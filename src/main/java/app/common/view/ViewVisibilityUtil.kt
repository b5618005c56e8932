package app.common.view

import android.view.View

/**
 * The visibility helpers of this package for a view that may be null; a null view is left alone
 * and never counts as visible.
 */
object ViewVisibilityUtil {

    fun isVisible(view: View?): Boolean = view?.isVisible() ?: false

    /**
     * Makes a visible view GONE and shows any other.
     */
    fun updateVisibility(view: View?) {
        view?.isVisible(!view.isVisible())
    }
}
