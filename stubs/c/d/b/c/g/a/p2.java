// Stand-in for the ad SDK's native options wrapper.
package c.d.b.c.g.a;

import c.d.b.c.a.u.c_2;

public final class p2 {
    final c_2 options;

    public p2(c_2 options) {
        this.options = options;
    }
}
