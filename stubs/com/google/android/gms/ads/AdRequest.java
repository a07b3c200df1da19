// Stand-in for the ad SDK's ad request (built by AdRequest.Builder): answers a load on the main thread,
// loading a placeholder for a ca-app-pub-<digits>/<digits> unit id and refusing any other id.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

    private AdRequest() {
    }

    void answer(final String unitId, final AdListener listener, final Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unitId != null && unitId.matches("ca-app-pub-\\d+/\\d+")) {
                    loaded.run();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError("No ad unit with id " + unitId));
                }
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
