package com.bralera.yyn.utils

import android.net.Uri
import android.net.UrlQuerySanitizer
import debug.log.ErrorLogger
import java.util.HashMap

/**
 * uri 参数获取工具类
 */
fun getQueryParams(uri: Uri, params: List<String>): Map<String, String> {
    val result = HashMap<String, String>()
    val sanitizer = UrlQuerySanitizer()
    // Accepts any parameter name, keeping every character of its value except NUL.
    sanitizer.allowUnregisteredParamaters = true
    sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal())
    sanitizer.parseUrl(uri.toString())
    try {
        for (param in params) {
            // A param absent from the URL gives null here and is skipped,
            // so the params after it are still returned.
            val value: String = sanitizer.getValue(param) ?: continue
            result[param] = value
        }
    } catch (e: Exception) {
        ErrorLogger.error(e)
    }
    return result
}
