package com.bralera.yyn.utils;

public final class DoubleZeroCheck {

    /**
     * 判断一个浮点数是否可视为0
     *
     * @param data 浮点数
     * @return true: 可视为0, false: 不可视为0
     */
    public static final boolean isZero(double data) {
        // The tolerance is inclusive, 1e-6 on either side; NaN never counts as zero.
        return (data >= -1e-6 && data <= 1e-6);
    }

}
