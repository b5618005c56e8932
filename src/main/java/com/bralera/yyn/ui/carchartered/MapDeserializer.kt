package com.bralera.yyn.ui.carchartered

import com.google.gson.Gson

/**
 * Turns a request object into the field or query map the chartered-car API takes: each non-null
 * field by its serialized name, numbers and text as text, nested objects as JSON.
 */
object MapDeserializer {
    private val gson = Gson()

    fun toMap(params: Any?): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        val tree = gson.toJsonTree(params)
        if (tree.isJsonObject) {
            for ((key, value) in tree.asJsonObject.entrySet()) {
                if (value.isJsonNull) continue
                map[key] = if (value.isJsonPrimitive) value.asString else value.toString()
            }
        }
        return map
    }
}
