// Stand-in for the ad SDK's ad listener wrapper.
package c.d.b.c.g.a;

import c.d.b.c.a.c_2;

public final class ek2 {
    final c_2 listener;

    public ek2(c_2 listener) {
        this.listener = listener;
    }
}
