// Stand-in for the ad SDK's initialiser: keeps the context it is handed, nothing more.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class rn2 {
    private static final rn2 INSTANCE = new rn2();

    private Context context;

    public static rn2 c() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object listener) {
        this.context = context;
    }
}
