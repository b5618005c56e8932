package com.bralera.yyn.fragment

/**
 * What a find content page tells its parent (MainFindFragment, FindTabFragment) about the title
 * header.
 */
interface OnTitleCallback {

    /**
     * The page at [index] shows the header in [mode] (a FindTitleHeader.modeFlag value, 0 while it
     * has no data).
     */
    fun onItemAction(index: Int?, mode: Int)

    /**
     * The page's list has scrolled to [scrollY] pixels from its top.
     */
    fun onItemSelected(scrollY: Int)
}
