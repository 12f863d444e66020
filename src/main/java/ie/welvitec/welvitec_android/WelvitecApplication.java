/*
 * Keeps the application as a process-wide static Context and starts Koin once, when the
 * Application is created.
 */
package ie.welvitec.welvitec_android;

import android.app.Application;
import android.content.Context;

public class WelvitecApplication extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        new DI().start(this);
    }
}
