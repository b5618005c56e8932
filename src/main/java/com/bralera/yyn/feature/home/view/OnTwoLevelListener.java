package com.bralera.yyn.feature.home.view;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.a.f;

/**
 * Every callback receives the non-null refresh layout that raised it.
 */
public interface OnTwoLevelListener {
   void onTwoLevel(@NonNull f refreshLayout);

   void onTwoLevelFinish(@NonNull f refreshLayout);

   boolean onTwoLevelRelase(@NonNull f refreshLayout);
}
