package app.common.view

/**
 * @description 关于 list 的一些操作
 *
 */

inline fun <T> List<T>.isNotNullOrEmpty(block: (List<T>) -> Unit) {
    // An empty list skips the block; otherwise the block receives this same list.
    if (isNullOrEmpty()) return
    block(this)
}
