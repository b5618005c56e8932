@file:JvmName("CollectionExtensionsKt")

package app.common.view

/**
 * Runs the block with this collection when it holds at least one element.
 */
inline fun <C : Collection<*>> C.ifNotEmpty(block: (C) -> Unit) {
    if (isNotEmpty()) {
        block(this)
    }
}

inline fun <T> Iterable<T>.forEachItem(action: (T) -> Unit) {
    for (item in this) {
        action(item)
    }
}
