/*
 * Startup hook that takes the application instance; its body is empty, so calling it changes
 * nothing.
 */
package app.resource2;

import com.bralera.yyn.system.TravelApplication;

public class AppInitializer {
    public static void init(TravelApplication app) {
    }

}
