// Stand-in for the push SDK's remote message: b is the delivered Bundle, c_4 its data map
// (null until the service builds it).
package c.d.d.t;

import android.os.Bundle;

import java.util.Map;

public final class s {
    public final Bundle b;
    public Map<String, String> c_4;

    public s(Bundle b) {
        this.b = b;
    }
}
