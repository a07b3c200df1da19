// Stand-in for the ad SDK's native ad listener wrapper.
package c.d.b.c.g.a;

import c.d.b.c.a.u.j;

public final class j5 {
    final j.a_2 listener;

    public j5(j.a_2 listener) {
        this.listener = listener;
    }
}
