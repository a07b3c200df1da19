// Stand-in for the ad SDK's client API handle; carries nothing.
package com.google.android.gms.internal.ads;

public final class uk2 {
}
