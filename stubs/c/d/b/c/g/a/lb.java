// Stand-in for the ad SDK's mediation adapter creator; carries nothing.
package c.d.b.c.g.a;

public final class lb {
}
