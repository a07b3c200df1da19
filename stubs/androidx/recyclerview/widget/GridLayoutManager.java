// Stand-in for AndroidX's GridLayoutManager: tells a RecyclerView to put spanCount items, of
// equal width, in each row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount must be 1 or more, got " + spanCount);
        }
        this.spanCount = spanCount;
    }
}
