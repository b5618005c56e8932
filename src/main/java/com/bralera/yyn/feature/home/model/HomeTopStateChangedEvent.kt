package com.bralera.yyn.feature.home.model

/**
 * The page at tab index scrolled to (isTop true) or away from its top.
 */
class HomeTopStateChangedEvent(val index: Int, val isTop: Boolean)
