package com.bralera.yyn.ui.view.horizontaltagbar;

import android.view.View;

/**
 * What a {@link HorizontalTagBar} asks of its user: bind each tag view, show a tag's selected
 * state, and act on the tag the user taps.
 */
public interface TagBarCallback<T> {
    void onBindTag(int index, View view, T item);

    void onSelectedChanged(View view, boolean selected);

    void onTagClick(T item);
}
