// Stand-in for the ad SDK's native ad listener wrapper.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class j5 {
    final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public j5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
