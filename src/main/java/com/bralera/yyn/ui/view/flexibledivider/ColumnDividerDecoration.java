/*
 * Gives FlexibleDividerDecoration a self-typed Builder, so chained setters return this Builder;
 * the holder class has only a private constructor.
 */
package com.bralera.yyn.ui.view.flexibledivider;

import android.content.Context;

/**
 * Holds the {@link Builder} of {@link FlexibleDividerDecoration}.
 */
public final class ColumnDividerDecoration {

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }
    }

    private ColumnDividerDecoration() {
    }
}
