package com.bralera.yyn.adapter

/**
 * A cell of PicCommonSelectAdapter. type 0 is the add placeholder, 1 a local file (path), 2 an
 * image address (image); desc is shown under the picture and data is the caller's object for it.
 */
class Pic<T>(
    var type: Int,
    var path: String? = null,
    var image: String? = null,
    var desc: String? = null,
    var data: T? = null
)
