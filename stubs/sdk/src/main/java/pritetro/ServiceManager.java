// Stand-in for the dual-SIM SDK's service registry (see dualsim.common.ISimInterface): one instance of each
// service class, made on first request.
package pritetro;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static synchronized <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + type, e);
            }
            SERVICES.put(type, service);
        }
        return type.cast(service);
    }
}
