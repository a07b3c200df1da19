// Stand-in for the ad SDK's ad request (built by e_2.a_2): answers a load on the main thread,
// loading a placeholder for a ca-app-pub-<digits>/<digits> unit id and refusing any other id.
package c.d.b.c.a;

import android.os.Handler;
import android.os.Looper;

public final class e_2 {

    private e_2() {
    }

    void answer(final String unitId, final c_2 listener, final Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unitId != null && unitId.matches("ca-app-pub-\\d+/\\d+")) {
                    loaded.run();
                } else if (listener != null) {
                    listener.a(new m("No ad unit with id " + unitId));
                }
            }
        });
    }

    public static final class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
