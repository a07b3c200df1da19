// Stand-in for the ad SDK's native ad options, built by NativeAdOptions.Builder (the media aspect ratio choice).
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    private final int mediaRatio;

    private NativeAdOptions(int mediaRatio) {
        this.mediaRatio = mediaRatio;
    }

    public static final class Builder {
        private int mediaAspectRatio;

        public Builder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(mediaAspectRatio);
        }
    }
}
