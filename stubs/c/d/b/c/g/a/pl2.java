// Stand-in for the ad SDK's native loader builder: collects the unit id and listeners that
// the loader c.d.b.c.a.d_2 reads when it loads.
package c.d.b.c.g.a;

import android.os.RemoteException;

import c.d.b.c.a.c_2;
import c.d.b.c.a.u.j;

public final class pl2 {
    public final String unitId;
    public c_2 adListener;
    public j.a_2 nativeListener;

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
