// Stand-in for the camera library's camera selector.
package androidx.camera.core;

public class CameraSelector {

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
