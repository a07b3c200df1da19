// Stand-in for the camera library's options bundle: an empty set of options for a use case.
package b.e.b.s2;

public class b1 {

    public static b1 f() {
        return new b1();
    }
}
