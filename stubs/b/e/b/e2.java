// Stand-in for the camera library's preview use case: once bound, it hands its surface provider
// a request carrying the stand-in camera's frame, a plain solid colour.
package b.e.b;

public class e2 {

    /** The colour of every frame the stand-in camera sees. */
    static final int FRAME_COLOR = 0xFF9E9E9E;

    private SurfaceProvider surfaceProvider;

    public void a(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Called by the camera provider when it binds this preview. */
    public void bind() {
        if (surfaceProvider != null) {
            surfaceProvider.a(new Request(FRAME_COLOR));
        }
    }

    /** Where the preview wants its frames shown. */
    public interface SurfaceProvider {
        void a(Request request);
    }

    /** A request to show the camera's frames. */
    public static class Request {
        public final int color;

        Request(int color) {
            this.color = color;
        }
    }

    /** Builder. */
    public static class c_2 {
        public e2 c() {
            return new e2();
        }
    }
}
