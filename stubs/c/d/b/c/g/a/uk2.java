// Stand-in for the ad SDK's client API handle; carries nothing.
package c.d.b.c.g.a;

public final class uk2 {
}
