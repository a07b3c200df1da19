// Stand-in for the camera library's image capture use case: a capture writes the stand-in
// camera's frame, a plain solid-colour JPEG, to the given file and reports on the given executor.
package b.e.b;

import android.graphics.Bitmap;

import b.e.b.s2.b1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class q1 {

    public void b(n options, Executor executor, m callback) {
        Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        frame.eraseColor(e2.FRAME_COLOR);
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
            executor.execute(() -> callback.a());
        } catch (IOException e) {
            w1 error = new w1("Cannot save the picture to " + options.file, e);
            executor.execute(() -> callback.a(error));
        } finally {
            frame.recycle();
        }
    }

    /** Where a capture is saved: only the file is used, the other targets are null. */
    public static class n {
        final File file;

        public n(File file, Object resolver, Object uri, Object values, Object stream, Object metadata) {
            this.file = file;
        }
    }

    /** Told whether a capture was saved. */
    public interface m {
        /** The picture is saved in the options' file. */
        void a();

        /** The picture could not be saved. */
        void a(w1 error);
    }

    /** Builder. */
    public static class e_2 {
        public e_2(b1 options) {
        }

        public q1 c() {
            return new q1();
        }
    }
}
