// Stand-in for the analytics SDK's settings: keeps the flags, app context and app id it is given.
package c.c;

import android.content.Context;

public final class k {
    public static boolean i;
    public static Context k_2;
    public static String c_4;
    private static boolean autoInit;

    public static void a(boolean enabled) {
        autoInit = enabled;
    }
}
