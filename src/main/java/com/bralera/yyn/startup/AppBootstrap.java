/*
 * Offers two static hooks, one taking the application and one taking a fragment; both return
 * immediately without using their argument.
 */
package com.bralera.yyn.startup;

import com.bralera.yyn.fragment.BaseFragment;
import com.bralera.yyn.system.TravelApplication;

public class AppBootstrap {
    public static void initApplication(TravelApplication app) {
        // doNothing;
    }

    public static void initCalendar(BaseFragment fragment) {
        // doNothing
    }
}
