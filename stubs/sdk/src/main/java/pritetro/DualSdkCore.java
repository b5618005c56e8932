// Stand-in for the dual-SIM SDK's core (see dualsim.common.ISimInterface): the application context, this
// install's GUID (made once and kept in the SDK's preferences) and the SDK's worker thread.
package pritetro;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DualSdkCore {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static volatile DualSdkCore instance;
    private final Context context;
    private final String guid;

    private DualSdkCore(Context context) {
        this.context = context;
        PreferenceService prefs = PreferenceServiceFactory.create(context, "dual_sdk");
        String saved = prefs.getString("guid", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.putString("guid", saved);
        }
        guid = saved;
    }

    public static void init(Context context) {
        instance = new DualSdkCore(context.getApplicationContext());
    }

    /**
     * @return null until the SDK is started
     */
    public static DualSdkCore getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getGuid() {
        return guid;
    }

    public static void runTask(Runnable task, String name) {
        WORKER.execute(task);
    }
}
