// Stand-in for the ad SDK's mediation adapter creator; carries nothing.
package com.google.android.gms.internal.ads;

public final class lb {
}
