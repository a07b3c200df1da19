// Stand-in for the ad SDK's unified native ad: a() headline, b() media; j.a_2 receives a loaded ad.
package c.d.b.c.a.u;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import c.d.b.c.a.n;

public abstract class j extends UnifiedNativeAd {

    public abstract n b();

    public interface a_2 {
        void a(j ad);
    }
}
