// Stand-in for the camera library's preview use case: once bound, it hands its surface provider
// a request carrying the stand-in camera's frame, a plain solid colour.
package androidx.camera.core;

public class Preview {

    /** The colour of every frame the stand-in camera sees. */
    static final int FRAME_COLOR = 0xFF9E9E9E;

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Called by the camera provider when it binds this preview. */
    public void bind() {
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(FRAME_COLOR));
        }
    }

    /** Where the preview wants its frames shown. */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
