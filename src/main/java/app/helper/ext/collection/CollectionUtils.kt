package app.helper.ext.collection

/**
 * Runs the block with the list when it holds at least one element.
 */
object CollectionUtils {
    inline fun <T, L : List<T>> process(list: L?, block: (L) -> Unit) {
        if (list != null && list.isNotEmpty()) {
            block(list)
        }
    }
}
