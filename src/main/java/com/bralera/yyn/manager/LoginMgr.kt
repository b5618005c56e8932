package com.bralera.yyn.manager

/**
 * The name the Kotlin screens use for [LoginManager]; it hands out the same instance.
 */
object LoginMgr {
    @JvmStatic
    fun getInstance(): LoginManager = LoginManager.getInstance()
}
