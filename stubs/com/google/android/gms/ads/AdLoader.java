// Stand-in for the ad SDK's native ad loader: a loaded ad is a placeholder z4 handed to the
// native listener, then onAdLoaded() is reported.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.pl2;
import com.google.android.gms.internal.ads.z4;

public final class AdLoader {
    private final pl2 config;

    public AdLoader(Context context, pl2 config) {
        this.config = config;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = config.adListener;
        request.answer(config.unitId, listener, new Runnable() {
            @Override
            public void run() {
                if (config.nativeListener != null) {
                    config.nativeListener.onUnifiedNativeAdLoaded(new z4("Placeholder ad", listener));
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
