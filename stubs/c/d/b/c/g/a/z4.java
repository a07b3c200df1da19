// Stand-in for the ad SDK's loaded native ad: a placeholder headline and media, no icon;
// remembers its loader's listener so a click on its MediaView reports p().
package c.d.b.c.g.a;

import com.google.android.gms.ads.MediaContent;

import c.d.b.c.a.c_2;
import c.d.b.c.a.n;
import c.d.b.c.a.u.j;

public final class z4 extends j {
    public y2 c_4;
    public final c_2 listener;
    private final String headline;
    private final zn2 media = new zn2();

    public z4(String headline, c_2 listener) {
        this.headline = headline;
        this.listener = listener;
    }

    @Override
    public String a() {
        return headline;
    }

    @Override
    public n b() {
        return media;
    }

    @Override
    public MediaContent getMediaContent() {
        return media;
    }
}
