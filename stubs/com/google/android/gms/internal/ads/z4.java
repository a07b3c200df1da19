// Stand-in for the ad SDK's loaded native ad: a placeholder headline and media, no icon;
// remembers its loader's listener so a click on its MediaView reports onAdClicked().
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class z4 extends UnifiedNativeAd {
    public y2 c_4;
    public final AdListener listener;
    private final String headline;
    private final zn2 media = new zn2();

    public z4(String headline, AdListener listener) {
        this.headline = headline;
        this.listener = listener;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public MediaContent getMediaContent() {
        return media;
    }
}
