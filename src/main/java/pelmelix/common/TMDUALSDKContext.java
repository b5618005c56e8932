// Stand-in for TMDUALSDKContext, the entry of the dual-SIM adapter SDK (dualsim / pelmelix / pritetro)
// whose DualSimManager and PhoneAdapterUtil are in this tree. init keeps the application context, starts
// the SDK core, reports onInitFinished, then fetches the adapter solutions once a day on the SDK's worker
// and reports onAdapterFetchFinished. Callbacks arrive on the main thread.
package pelmelix.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dualsim.common.InitCallback;
import pelmelix.common.dual.module.phoneadapter.PhoneAdapterUtil;
import pritetro.AdapterState;
import pritetro.DualSdkCore;
import pritetro.LogUtil;

public final class TMDUALSDKContext {
    private static Context sContext;

    public static void setPELMELIXLogEnable(boolean enable) {
        LogUtil.setEnabled(enable);
    }

    public static Context getApplicaionContext() {
        return sContext;
    }

    public static void init(Context context, final InitCallback callback) {
        sContext = context.getApplicationContext();
        DualSdkCore.init(sContext);
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onInitFinished();
            }
        });
        DualSdkCore.runTask(new Runnable() {
            @Override
            public void run() {
                final boolean fetched = PhoneAdapterUtil.fetchSoluAndSaveSafely(sContext);
                AdapterState.fetchSuccessAfterStartup = fetched;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdapterFetchFinished(fetched);
                    }
                });
            }
        }, "fetchAdapterAfterStartup");
    }
}
