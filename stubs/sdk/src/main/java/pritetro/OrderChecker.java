// Stand-in for the dual-SIM SDK's carrier order check (see dualsim.common.ISimInterface): runs the query
// on the SDK's worker and reports its result there.
package pritetro;

import android.content.Context;

import dualsim.common.ISimInterface;

public final class OrderChecker {

    public static void checkOrder(Context context, final String customer, final String appKey, final String orderId,
                                  final ISimInterface.CheckOrderCallback callback) {
        DualSdkCore.runTask(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(new OrderQuery().query(customer, false, appKey, orderId, orderId));
            }
        }, "checkOrder");
    }

    public static void checkOrderAuto(Context context, final String customer, final String appKey,
                                      final ISimInterface.CheckOrderCallback callback) {
        DualSdkCore.runTask(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(new OrderQuery().query(customer, true, appKey, null, null));
            }
        }, "checkOrderAuto");
    }
}
