/*
 * Item decoration that gives every row in the list a 2-pixel bottom gap and no other offset.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.pdfscanner.view.MainActivity;

public class PageSpacingDecoration extends RecyclerView.ItemDecoration {
    public final MainActivity activity;

    public PageSpacingDecoration(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        // This second call overrides the zero rect set above, so each item gets the same offset
        // whatever its position.
        outRect.set(0, 0, 0, 2);
    }
}
