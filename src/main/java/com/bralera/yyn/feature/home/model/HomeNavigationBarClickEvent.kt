package com.bralera.yyn.feature.home.model

/**
 * A tap on tab index of the main navigation bar; isCurrentPage tells whether it was already shown.
 */
class HomeNavigationBarClickEvent(val index: Int, val isCurrentPage: Boolean)
