// Stand-in for the ad SDK's native ad loader: a loaded ad is a placeholder z4 handed to the
// native listener, then v() is reported.
package c.d.b.c.a;

import android.content.Context;

import c.d.b.c.g.a.pl2;
import c.d.b.c.g.a.z4;

public final class d_2 {
    private final pl2 config;

    public d_2(Context context, pl2 config) {
        this.config = config;
    }

    public void a(e_2 request) {
        final c_2 listener = config.adListener;
        request.answer(config.unitId, listener, new Runnable() {
            @Override
            public void run() {
                if (config.nativeListener != null) {
                    config.nativeListener.a(new z4("Placeholder ad", listener));
                }
                if (listener != null) {
                    listener.v();
                }
            }
        });
    }
}
