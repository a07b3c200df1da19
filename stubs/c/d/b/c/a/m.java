// Stand-in for the ad SDK's load error: message b, also returned by c().
package c.d.b.c.a;

public final class m {
    public final String b;

    m(String message) {
        b = message;
    }

    public String c() {
        return b;
    }
}
