package com.bralera.yyn.adapter

/**
 * Tag types of the travel line tags, by the type string the server sends.
 */
enum class TagTypeEnum(val str: String) {
    NORMAL("normal"),
    SPECIAL("special"),
    LINETOPIC("linetopic");

    companion object {
        fun fromType(type: String): TagTypeEnum? = values().firstOrNull { it.str == type }
    }
}
