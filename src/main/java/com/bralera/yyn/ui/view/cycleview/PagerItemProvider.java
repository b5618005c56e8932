/*
 * Supplies the page count and builds each page view on demand; createItemView must not return
 * null.
 */
package com.bralera.yyn.ui.view.cycleview;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class PagerItemProvider {

    public abstract int getItemCount();

    @NonNull
    public abstract View createItemView(int position);
}
