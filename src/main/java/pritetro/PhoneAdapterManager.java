// Stand-in for the dual-SIM SDK's solution fetch (see pelmelix.common.TMDUALSDKContext). The SDK's cloud,
// which hands out the per-phone solutions, is out of reach: the attempt is recorded and nothing is saved.
package pritetro;

public final class PhoneAdapterManager {

    /**
     * @return whether solutions were fetched and saved
     */
    public static boolean fetchSolutionAndSave() {
        SettingsStore.setLastFetchSolutionTime(System.currentTimeMillis());
        LogUtil.d("PhoneAdapterManager", "solution cloud unreachable");
        return false;
    }
}
