// Stand-in for the ad SDK's native media content: placeholder media without video.
package c.d.b.c.g.a;

import android.os.RemoteException;

import c.d.b.c.a.n;

public final class zn2 implements n {
    public final Video a = new Video();

    public Video a() {
        return a;
    }

    public static final class Video {
        public boolean f1() throws RemoteException {
            return false;
        }

        public void a() {
        }
    }
}
