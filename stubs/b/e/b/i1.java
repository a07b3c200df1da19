// Stand-in for the camera library's camera selector: b is the back camera.
package b.e.b;

public class i1 {

    public static final i1 b = new i1();

    private i1() {
    }
}
