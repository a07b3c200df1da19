// Stand-in for the ad SDK's native ad options, built by c_2.a_2 (field f: the media ratio choice).
package c.d.b.c.a.u;

public final class c_2 {
    private final int mediaRatio;

    private c_2(int mediaRatio) {
        this.mediaRatio = mediaRatio;
    }

    public static final class a_2 {
        public int f;

        public c_2 a() {
            return new c_2(f);
        }
    }
}
