// Stand-in for the camera library's surface request: a request to show the camera's frames.
package androidx.camera.core;

public class SurfaceRequest {
    public final int color;

    SurfaceRequest(int color) {
        this.color = color;
    }
}
