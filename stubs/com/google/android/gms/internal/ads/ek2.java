// Stand-in for the ad SDK's ad listener wrapper.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public final class ek2 {
    final AdListener listener;

    public ek2(AdListener listener) {
        this.listener = listener;
    }
}
