/*
 * Static helpers that hand out SDK services: preference services are created from the SDK's
 * application context and a caller-given name, and the system-info service is looked up in
 * ServiceManager by its implementation class.
 */
package pelmelix.common.dual;

import pelmelix.common.TMDUALSDKContext;

import pritetro.PreferenceService;
import pritetro.PreferenceServiceFactory;
import pritetro.ServiceManager;
import pritetro.SystemInfoService;
import pritetro.SystemInfoServiceImpl;

public final class TMServiceFactory {
    public static PreferenceService getPreferenceService(String str) {
        return PreferenceServiceFactory.create(TMDUALSDKContext.getApplicaionContext(), str);
    }

    public static SystemInfoService getSystemInfoService() {
        return ServiceManager.getService(SystemInfoServiceImpl.class);
    }
}
