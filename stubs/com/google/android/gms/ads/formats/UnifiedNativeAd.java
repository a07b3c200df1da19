// Stand-in for the ad SDK's native ad type: a() headline, getMediaContent() its media.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

public abstract class UnifiedNativeAd {

    public abstract String a();

    public abstract MediaContent getMediaContent();
}
