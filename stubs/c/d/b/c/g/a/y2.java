// Stand-in for the ad SDK's native ad icon: its Drawable b.
package c.d.b.c.g.a;

import android.graphics.drawable.Drawable;

public final class y2 {
    public Drawable b;
}
