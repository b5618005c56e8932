/*
 * Runs a test order query for two given order ids as a task scheduled through DualSdkCore.runTask
 * and hands the resulting OrderCheckResult to a callback. Callers obtain the single shared helper
 * through getInstance.
 */
package dualsim.common;

import android.content.Context;

import pritetro.DualSdkCore;
import pritetro.OrderQuery;

/**
 * 双卡测试辅助单例
 */
public class TmsDualTestHelper {

    private static TmsDualTestHelper sInstance;

    private TmsDualTestHelper() {
    }

    public static TmsDualTestHelper getInstance() {
        // The second null check inside the lock keeps two callers that both saw null from each
        // creating a helper.
        if (sInstance == null) {
            synchronized (TmsDualTestHelper.class) {
                if (sInstance == null) {
                    sInstance = new TmsDualTestHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * 通过 DualSdkCore 调度执行测试订购查询，完成后回调结果
     */
    public void checkOrder4Test(
            final Context aContext,
            final String aCustomer, final String aAppKey,
            final String aTestOrderIdSim0, final String aTestOrderIdSim1, final ISimInterface.CheckOrderCallback aCallback) {
        // The caller gets no return value; the result arrives only through aCallback, from the
        // task passed to DualSdkCore.runTask under the name "checkOrder4Test".
        DualSdkCore.runTask(new Runnable() {
            @Override
            public void run() {
                // The query receives aCustomer, false, aAppKey and both slot order ids. Whatever
                // it returns is passed to the callback unchanged; with a null callback the result
                // is dropped.
                OrderCheckResult result = new OrderQuery().query(aCustomer, false, aAppKey, aTestOrderIdSim0, aTestOrderIdSim1);
                if (aCallback != null) {
                    aCallback.onFinish(result);
                }
            }
        }, "checkOrder4Test");
    }
}
