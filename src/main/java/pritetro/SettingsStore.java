// Stand-in for the dual-SIM SDK's settings (see pelmelix.common.TMDUALSDKContext), kept in the SDK's
// preference service.
package pritetro;

import pelmelix.common.dual.TMServiceFactory;

public final class SettingsStore {
    private static final String KEY_LAST_FETCH = "last_fetch_solution_time";

    public static long getLastFetchSolutionTime() {
        return TMServiceFactory.getPreferenceService("dual_settings").getLong(KEY_LAST_FETCH, 0L);
    }

    static void setLastFetchSolutionTime(long time) {
        TMServiceFactory.getPreferenceService("dual_settings").putLong(KEY_LAST_FETCH, time);
    }
}
