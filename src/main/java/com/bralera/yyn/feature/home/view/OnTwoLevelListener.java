/*
 * Declares three callbacks that each receive a non-null RefreshLayout, and only onTwoLevelRelase
 * returns a boolean to its caller.
 */
package com.bralera.yyn.feature.home.view;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnTwoLevelListener {
   void onTwoLevel(@NonNull RefreshLayout refreshLayout);

   void onTwoLevelFinish(@NonNull RefreshLayout refreshLayout);

   boolean onTwoLevelRelase(@NonNull RefreshLayout refreshLayout);
}
