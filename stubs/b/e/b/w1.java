// Stand-in for the camera library's capture exception: why a picture could not be saved.
package b.e.b;

public class w1 extends Exception {

    public w1(String message, Throwable cause) {
        super(message, cause);
    }
}
