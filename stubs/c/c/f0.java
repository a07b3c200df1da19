// Stand-in for the analytics SDK's user settings: setting d (value b, time d), a = initialised.
package c.c;

import java.util.concurrent.atomic.AtomicBoolean;

public final class f0 {
    public static final Setting d = new Setting();
    public static final AtomicBoolean a = new AtomicBoolean(false);

    public static void b(Setting setting) {
        // Settings live in memory only.
    }

    public static void c() {
        a.set(true);
    }

    public static final class Setting {
        public boolean b;
        public long d;
    }
}
