package com.bralera.yyn.feature.guide.presenter

/**
 * Right click action that does nothing.
 */
class RightClickAction : () -> Unit {

    /**
     * Empty body, so invoking it changes nothing.
     */
    override fun invoke() {
    }
}
