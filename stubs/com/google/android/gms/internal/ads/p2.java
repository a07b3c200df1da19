// Stand-in for the ad SDK's native options wrapper.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public final class p2 {
    final NativeAdOptions options;

    public p2(NativeAdOptions options) {
        this.options = options;
    }
}
