// Stand-in for the analytics SDK's app-event tracker: keeps the app and id (either may be null).
package com.facebook.appevents.internal;

import android.app.Application;

public final class ActivityLifecycleTracker {
    private static Application application;
    private static String appId;

    public static void startTracking(Application app, String id) {
        application = app;
        appId = id;
    }
}
