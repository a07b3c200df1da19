// Stand-in for the ad SDK's native loader factory: a(...) makes the loader builder (pl2) for its unit id.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dl2 {
    private final String unitId;

    public dl2(uk2 client, Context context, String unitId, lb adapterCreator) {
        this.unitId = unitId;
    }

    public Object a(Context context, boolean flag) {
        return new pl2(unitId);
    }
}
