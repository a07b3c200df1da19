// Stand-in for the ad SDK's native loader builder: collects the unit id and listeners that
// the AdLoader reads when it loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class pl2 {
    public final String unitId;
    public AdListener adListener;
    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;

    pl2(String unitId) {
        this.unitId = unitId;
    }

    public void a(p2 options) throws RemoteException {
    }

    public void a(ek2 listener) throws RemoteException {
        adListener = listener.listener;
    }

    public void a(j5 listener) throws RemoteException {
        nativeListener = listener.listener;
    }

    public pl2 Y0() throws RemoteException {
        return this;
    }
}
