/*
 * Asks PhoneAdapterManager to fetch and save a solution, either directly or through a guarded path
 * that only fetches when isAdapter() is false and the last saved fetch time is more than a day
 * old.
 */
package pelmelix.common.dual.module.phoneadapter;

import android.content.Context;

import dualsim.common.DualSimManager;

import pritetro.LogUtil;
import pritetro.PhoneAdapterManager;
import pritetro.SettingsStore;

public class PhoneAdapterUtil {
    public static final boolean fetchSoluAndSave() {
        return PhoneAdapterManager.fetchSolutionAndSave();
    }

    public static final boolean fetchSoluAndSaveSafely(Context context) {
        LogUtil.d("PhoneAdapterUtil", "fetchSoluAndSaveSafely called");
        // Both checks must pass: the interval is 86400000 ms, which is 24 × 60 × 60 × 1000.
        if (!DualSimManager.getSinglgInstance().isAdapter()) {
            // Fetch at most once per day
            if (System.currentTimeMillis() - SettingsStore.getLastFetchSolutionTime() > 86400000L) {
                LogUtil.d("PhoneAdapterUtil", "fetchSoluAndSaveSafely executed");
                return PhoneAdapterManager.fetchSolutionAndSave();
            }
        }
        // A skipped fetch returns false.
        return false;
    }
}
