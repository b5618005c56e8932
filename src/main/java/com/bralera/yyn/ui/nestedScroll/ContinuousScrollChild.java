package com.bralera.yyn.ui.nestedScroll;

/**
 * A child of the continuous nested scroll that scrolls its own content: the layout moves it by
 * consumeScroll(int) and reads where it stands.
 */
public interface ContinuousScrollChild {

    /**
     * How far the content can scroll, 0 when it fits.
     */
    int getScrollOffsetRange();

    /**
     * Scrolls the content by dy pixels, as far as it can go.
     */
    void consumeScroll(int dy);

    int getCurrentScroll();

    int getContentHeight();

    void stopScroll();

    /**
     * Sets the listener told of each change of the content's scroll.
     */
    void injectScrollNotifier(NestedScrollHelper.OnScrollListener listener);
}
