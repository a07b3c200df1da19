// Stand-in for the analytics SDK's event logger: a.a(event, bundle) writes the event to the Android log.
package c.c.g0;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class m {
    private static Context appContext;

    public final Logger a = new Logger();

    public static void a(Context context) {
        appContext = context;
    }

    public static m b(Context context) {
        return new m();
    }

    public static final class Logger {
        public void a(String event, Bundle params) {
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
