// Stand-in for AndroidX's LinearLayoutManager: tells a RecyclerView to stack its items in one
// vertical column; findViewByPosition gives the item view at that position, or null.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    // Set by RecyclerView.setLayoutManager.
    RecyclerView recyclerView;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    public View findViewByPosition(int position) {
        if (recyclerView == null || position < 0 || position >= recyclerView.itemViews.size()) {
            return null;
        }
        return recyclerView.itemViews.get(position);
    }
}
