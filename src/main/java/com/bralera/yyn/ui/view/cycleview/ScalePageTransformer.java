/*
 * Shrinks pages vertically as they move off center: position 0 keeps full height, the scale falls
 * linearly to 0.95 at ±1 and stays there beyond, e.g. 0.5 gives 0.975.
 */
package com.bralera.yyn.ui.view.cycleview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        // 可见范围外的页面纵向缩放到0.95，范围内随位置在0.95到1之间线性变化
        if (position < -1) {
            page.setScaleY(0.95F);
        } else if (position > 1) {
            page.setScaleY(0.95F);
        } else if (position <= 1) {
            if (position < 0) {
                float scaleFactor = position * (1.0F - 0.95F);
                page.setScaleY(scaleFactor + 1.0F);
            } else {
                float scaleFactor = position * (1.0F - 0.95F);
                page.setScaleY(1.0F - scaleFactor);
            }
        }
    }
}
