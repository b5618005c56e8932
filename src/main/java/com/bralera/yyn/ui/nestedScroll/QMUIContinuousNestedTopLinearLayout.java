package com.bralera.yyn.ui.nestedScroll;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Top area of a QMUIContinuousNestedScrollLayout: a plain LinearLayout that does not scroll itself; the
 * layout pushes it up as a whole.
 */
public class QMUIContinuousNestedTopLinearLayout extends LinearLayout {

    public QMUIContinuousNestedTopLinearLayout(Context context) {
        super(context);
    }
}
