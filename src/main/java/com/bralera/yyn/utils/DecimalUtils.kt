/*
 * Divides BigDecimal values at a fixed scale with HALF_DOWN rounding, treating a null dividend as
 * zero and rejecting a null or zero divisor with ArithmeticException.
 */
package com.bralera.yyn.utils

import java.math.BigDecimal
import java.math.RoundingMode

object DecimalUtils {

    /**
     * 两个BigDecimal保留
     * @param b1
     * @param b2
     * @param scale
     */
    fun divide(b1: BigDecimal?, b2: BigDecimal?, scale: Int): BigDecimal {
        if (b1 == null) {
            return BigDecimal(0)
        }
        if (b2 == null || BigDecimal(0) == b2) {
            throw ArithmeticException("b2 is zero ! ")
        }
        return b1.divide(b2, scale, RoundingMode.HALF_DOWN)
    }

    fun divideDoubles(d1: Double, d2: Double): BigDecimal {
        if (d2 == 0.0) {
            throw ArithmeticException("b2 is zero ! ")
        }
        // BigDecimal(double) keeps the exact binary value, so 1.0 / 3.0 gives 0.33 at scale 2.
        return divide(BigDecimal(d1), BigDecimal(d2), 2)
    }

}
