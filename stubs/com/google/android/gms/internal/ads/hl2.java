// Stand-in for the ad SDK's client registry: holds the ad client (field b) in its static j.
package com.google.android.gms.internal.ads;

public final class hl2 {
    public static final hl2 j = new hl2();

    public final uk2 b = new uk2();
}
