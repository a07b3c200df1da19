// Stand-in for the ad SDK's ad listener: a(failed), v(loaded), p(clicked), m(closed), z(opened).
package c.d.b.c.a;

public abstract class c_2 {

    public void a(m error) {
    }

    public void v() {
    }

    public void p() {
    }

    public void m() {
    }

    public void z() {
    }
}
