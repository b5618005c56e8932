/*
 * Lets a component hand out the bottom recycler view used in continuous nested scrolling, and
 * @CheckResult flags callers that ignore it.
 */
package com.bralera.yyn.ui.live;

import androidx.annotation.CheckResult;

import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;

public interface NestedRecyclerProvider {

    @CheckResult
    QMUIContinuousNestedBottomRecyclerView getRecyclerView();
}
