// Stand-in for the camera library's camera provider: always ready; binding a preview shows the
// stand-in camera's frame, and a_5.b() unbinds all use cases.
package b.e.c;

import b.e.b.e2;
import b.e.b.i1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class c_2 {

    public final Bindings a_5 = new Bindings();

    public static Future<c_2> a(android.content.Context context) {
        return CompletableFuture.completedFuture(new c_2());
    }

    public void a(Object lifecycleOwner, i1 cameraSelector, Object... useCases) {
        for (Object useCase : useCases) {
            a_5.bound.add(useCase);
            if (useCase instanceof e2) {
                ((e2) useCase).bind();
            }
        }
    }

    /** The use cases bound to the camera. */
    public static class Bindings {
        final List<Object> bound = new ArrayList<>();

        public void b() {
            bound.clear();
        }
    }
}
