// Stand-in for the camera library's camera provider: always ready; binding a preview shows the
// stand-in camera's frame, and lifecycleCameraRepository.unbindAll() unbinds all use cases.
package androidx.camera.lifecycle;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class ProcessCameraProvider {

    public final LifecycleCameraRepository lifecycleCameraRepository = new LifecycleCameraRepository();

    public static Future<ProcessCameraProvider> getInstance(android.content.Context context) {
        return CompletableFuture.completedFuture(new ProcessCameraProvider());
    }

    public void bindToLifecycle(Object lifecycleOwner, CameraSelector cameraSelector, Object... useCases) {
        for (Object useCase : useCases) {
            lifecycleCameraRepository.bound.add(useCase);
            if (useCase instanceof Preview) {
                ((Preview) useCase).bind();
            }
        }
    }

    /** The use cases bound to the camera. */
    public static class LifecycleCameraRepository {
        final List<Object> bound = new ArrayList<>();

        public void unbindAll() {
            bound.clear();
        }
    }
}
