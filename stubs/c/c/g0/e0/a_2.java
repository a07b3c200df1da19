// Stand-in for the analytics SDK's app-event tracker init: keeps the app and id (either may be null).
package c.c.g0.e0;

import android.app.Application;

public final class a_2 {
    private static Application application;
    private static String appId;

    public static void a(Application app, String id) {
        application = app;
        appId = id;
    }
}
