package com.bralera.yyn.ui.view.slide

/**
 * What a vertical drag in a [SlideLayout] moves: the slider over the header, or the header with
 * the content scrolled to its end.
 */
enum class SlideGesture {
    SCROLL,
    SLIDE
}
