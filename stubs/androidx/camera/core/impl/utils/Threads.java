// Stand-in for the camera library's thread check: checkMainThread() throws IllegalStateException
// when not called on the main thread.
package androidx.camera.core.impl.utils;

import android.os.Looper;

public class Threads {

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
