// Stand-in for the ad SDK's initialiser: keeps the context it is handed, nothing more.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static Context context;

    public static void initialize(Context context) {
        MobileAds.context = context;
    }
}
