// Stand-in for the ad SDK's ad size: g is the standard 320x50 banner.
package c.d.b.c.a;

public final class f {
    public static final f g = new f(320, 50);

    private final int width;
    private final int height;

    private f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
