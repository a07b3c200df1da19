// Stand-in for the analytics SDK's settings: keeps the flags, app context and app id it is given.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static boolean isFullyInitialized;
    public static Context applicationContext;
    public static String applicationId;
    private static boolean autoInitEnabled;

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
