/*
 * Provides ColorDividerBuilder, a self-typed FlexibleDividerDecoration builder whose chained
 * setters return ColorDividerBuilder; the holder cannot be instantiated.
 */
package com.bralera.yyn.ui.view.flexibledivider;

import android.content.Context;

/**
 * Holds the {@link ColorDividerBuilder} of {@link FlexibleDividerDecoration}.
 */
public final class DividerBuilders {

    public static class ColorDividerBuilder extends FlexibleDividerDecoration.Builder<ColorDividerBuilder> {
        public ColorDividerBuilder(Context context) {
            super(context);
        }
    }

    private DividerBuilders() {
    }
}
