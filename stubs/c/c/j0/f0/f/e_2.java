// Stand-in for the SDK's argument check helper: a not-null check.
package c.c.j0.f0.f;

public final class e_2 {

    public static void a(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
