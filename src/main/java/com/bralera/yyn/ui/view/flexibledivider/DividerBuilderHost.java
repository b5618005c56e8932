/*
 * Provides a self-typed builder of FlexibleDividerDecoration, so each chained setter returns
 * HorizontalDividerBuilder; the holder itself cannot be created.
 */
package com.bralera.yyn.ui.view.flexibledivider;

import android.content.Context;

/**
 * Holds the {@link HorizontalDividerBuilder} of {@link FlexibleDividerDecoration}.
 */
public final class DividerBuilderHost {

    public static class HorizontalDividerBuilder extends FlexibleDividerDecoration.Builder<HorizontalDividerBuilder> {
        public HorizontalDividerBuilder(Context context) {
            super(context);
        }
    }

    private DividerBuilderHost() {
    }
}
