// Stand-in for the camera library's image capture use case: a capture writes the stand-in
// camera's frame, a plain solid-colour JPEG, to the given file and reports on the given executor.
package androidx.camera.core;

import android.graphics.Bitmap;

import androidx.camera.core.impl.MutableOptionsBundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class ImageCapture {

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Preview.FRAME_COLOR);
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
            executor.execute(() -> callback.onImageSaved(new OutputFileResults()));
        } catch (IOException e) {
            ImageCaptureException error = new ImageCaptureException("Cannot save the picture to " + options.file, e);
            executor.execute(() -> callback.onError(error));
        } finally {
            frame.recycle();
        }
    }

    /** Where a capture is saved: only the file is used, the other targets are null. */
    public static class OutputFileOptions {
        final File file;

        public OutputFileOptions(File file, Object resolver, Object uri, Object values, Object stream, Object metadata) {
            this.file = file;
        }
    }

    /** What a saved capture reports; the stand-in reports nothing more than the save. */
    public static class OutputFileResults {
    }

    /** Told whether a capture was saved. */
    public interface OnImageSavedCallback {
        /** The picture is saved in the options' file. */
        void onImageSaved(OutputFileResults outputFileResults);

        /** The picture could not be saved. */
        void onError(ImageCaptureException error);
    }

    public static class Builder {
        public Builder(MutableOptionsBundle options) {
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
