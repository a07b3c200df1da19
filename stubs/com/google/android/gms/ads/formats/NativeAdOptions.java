// Stand-in for the ad SDK's native ad options, built by NativeAdOptions.Builder; the placeholder
// ads have no media to fit, so the aspect ratio choice is not kept.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
