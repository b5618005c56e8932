package com.bralera.yyn.manager;

import android.app.Application;

/**
 * A process-wide manager: set up once with the application, cleared when the app exits.
 */
public interface ManagerLifecycle {

    void init(Application application);

    void clear(Application application);
}
