package com.bralera.yyn.ui.view.slidecardview;

import com.bralera.yyn.utils.DensityUtils;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u0012\n\0\n\u0002\u0010\u0007\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0007\u001a\u0012\u0010\t\u001a\u00020\u0001*\u00020\u00012\u0006\u0010\n\u001a\u00020\u0005\u001a\u0012\u0010\u000b\u001a\u00020\u0001*\u00020\u00012\u0006\u0010\n\u001a\u00020\u0005\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0\"\u0011\u0010\u0006\u001a\u00020\u0001\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\f", d2 = {"ROTATE_DEGREE", "", "SCALE_X_FACTOR", "SCALE_Y_FACTOR", "SHOW_NUM", "", "TRANSLATE_X", "getTRANSLATE_X", "()F", "interval", "n", "nMultiply", "app_normalRelease"})
public final class CardScaleKt {
    private static final float translateDp = DensityUtils.dpToPx(5.0F);

    public static final float scaleForX(float nMultiply, int n) {
        if (nMultiply == 1L) {
            switch (n) {
                case 1:
                    return 1.0308642F;
                case 2:
                    return 1.0617284F;
            }
        } else if (nMultiply == -1L) {
            switch (n) {
                case 1:
                    return 0.9F;
                case 2:
                    return 0.8F;
            }
        }
        return 1.0F;
    }

    public static final float scaleForY(float nMultiply, int n) {
        if (nMultiply == 1L) {
            switch (n) {
                case 1:
                    return 1.0308642F;
                case 2:
                    return 1.0299401F;
            }
        } else if (nMultiply == -1L) {
            switch (n) {
                case 1:
                    return 0.9F;
                case 2:
                    return 0.8888889F;
            }
        }
        return 1.0F;
    }
}
