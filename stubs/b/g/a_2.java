// Stand-in for AndroidX's ArrayMap: a plain java.util.HashMap.
package b.g;

import java.util.HashMap;

public class a_2<K, V> extends HashMap<K, V> {
}
