// Stand-in for the ad SDK's interstitial holder: e is null until an ad has loaded.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class sn2 {
    public Ad e;

    public static final class Ad {
        public boolean a0() throws RemoteException {
            return true;
        }
    }
}
