// Stand-in for the Tinker hot-patch library, which Bugly's Beta.installTinker() loads: no patch is ever applied
// here, so it only holds the application it was made for.
package com.tencent.tinker.entry;

import android.app.Application;

public abstract class ApplicationLike {
    private final Application application;

    public ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
