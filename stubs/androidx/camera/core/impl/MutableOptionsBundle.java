// Stand-in for the camera library's options bundle: an empty set of options for a use case.
package androidx.camera.core.impl;

public class MutableOptionsBundle {

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }
}
