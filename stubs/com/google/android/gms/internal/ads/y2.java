// Stand-in for the ad SDK's native ad icon: its Drawable b.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class y2 {
    public Drawable b;
}
