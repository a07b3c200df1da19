// Stand-in for the analytics SDK's event logger: loggerImpl.logEvent(event, bundle) writes the
// event to the Android log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * activateApp only keeps the context, and newLogger ignores its context; the real SDK queues
 * logged events and sends them to its servers, not the Android log.
 */
public final class AppEventsLogger {
    private static Context appContext;

    public final AppEventsLoggerImpl loggerImpl = new AppEventsLoggerImpl();

    public static void activateApp(Context context) {
        appContext = context;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static final class AppEventsLoggerImpl {
        public void logEvent(String event, Bundle params) {
            StringBuilder line = new StringBuilder(String.valueOf(event));
            if (params != null) {
                for (String key : params.keySet()) {
                    line.append(' ').append(key).append('=').append(params.get(key));
                }
            }
            Log.i("Analytics", line.toString());
        }
    }
}
