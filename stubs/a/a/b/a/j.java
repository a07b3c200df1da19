// Stand-in for AndroidX's main-thread check: b() throws IllegalStateException when not called on
// the main thread.
package a.a.b.a;

import android.os.Looper;

public class j {

    public static void b() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
