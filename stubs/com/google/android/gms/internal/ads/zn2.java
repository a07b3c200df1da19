// Stand-in for the ad SDK's native media content: placeholder media without video.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;

public final class zn2 implements MediaContent {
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
