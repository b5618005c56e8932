/*
 * Holds two lookup tables, filled once when the class loads, that turn an OrderState ordinal into
 * a small case number for switches on the order state.
 */
package com.bralera.yyn.ui.carrental;

public final class OrderStateSwitchMap {
    public static final int[] $SwitchMap$com$bralera$yyn$ui$carrental$CarRentalOrderDetailActivity$OrderState = new int[CarRentalOrderDetailActivity.OrderState.values().length];
    /**
     * This blank final field is assigned only in the static block below, which Java allows.
     */
    public static final int[] $SwitchMap$com$bralera$yyn$ui$carrental$CarRentalOrderDetailActivity$OrderState$;

    static {
        $SwitchMap$com$bralera$yyn$ui$carrental$CarRentalOrderDetailActivity$OrderState[CarRentalOrderDetailActivity.OrderState.WP.ordinal()] = 1;
        $SwitchMap$com$bralera$yyn$ui$carrental$CarRentalOrderDetailActivity$OrderState[CarRentalOrderDetailActivity.OrderState.CD.ordinal()] = 2;
        // The second table marks WP and HC instead of CD. Every other constant, in either table,
        // keeps the default 0, which matches no case.
        $SwitchMap$com$bralera$yyn$ui$carrental$CarRentalOrderDetailActivity$OrderState$ = new int[CarRentalOrderDetailActivity.OrderState.values().length];
        $SwitchMap$com$bralera$yyn$ui$carrental$CarRentalOrderDetailActivity$OrderState$[CarRentalOrderDetailActivity.OrderState.WP.ordinal()] = 1;
        $SwitchMap$com$bralera$yyn$ui$carrental$CarRentalOrderDetailActivity$OrderState$[CarRentalOrderDetailActivity.OrderState.HC.ordinal()] = 2;
    }
}
