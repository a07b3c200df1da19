// Stand-in for the ad SDK's media content type of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
}
