// Stand-in for AndroidX's RecyclerView: a vertical ScrollView holding a column of item views,
// one holder per adapter position (spanCount to a row under a GridLayoutManager), all made
// again from the adapter on every change notice. Decoration offsets become item margins.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter position gets a fresh holder on each rebuild, triggered by setAdapter,
 * setLayoutManager, addItemDecoration or notifyDataSetChanged; the real RecyclerView extends
 * ViewGroup and creates, binds and recycles only the holders it needs on screen.
 */
public class RecyclerView extends ScrollView {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    // The item views by adapter position, read by LinearLayoutManager.findViewByPosition.
    final List<View> itemViews = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private final LinearLayout column;
    private Adapter adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.views.add(this);
        }
        rebuild();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        // No check is made that the layout manager already belongs to another RecyclerView, which
        // the real class rejects with IllegalArgumentException.
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    /**
     * Unlike the real class, nothing is recycled: onCreateViewHolder and onBindViewHolder run once
     * for every position, visible or not, each time this runs.
     */
    void rebuild() {
        column.removeAllViews();
        itemViews.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int span = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).spanCount : 1;
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            View view = holder.itemView;
            ViewGroup.LayoutParams inflated = view.getLayoutParams();
            if (inflated == null) {
                inflated = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            LayoutParams params = new LayoutParams(inflated, position);
            view.setLayoutParams(params);
            adapter.onBindViewHolder(holder, position);
            // The real class applies these offsets as insets around the child during layout; here
            // they are added onto the item's own inflated margins.
            for (ItemDecoration decoration : decorations) {
                Rect offsets = new Rect();
                decoration.getItemOffsets(offsets, view, this, state);
                params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                        params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
            }
            itemViews.add(view);
            if (span == 1) {
                column.addView(view);
                continue;
            }
            if (position % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                column.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            params.width = 0;
            params.weight = 1;
            row.addView(view);
        }
    }

    public abstract static class Adapter {
        // Tells every RecyclerView showing this adapter that the data changed.
        final Observable observable = new Observable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    static class Observable {
        final List<RecyclerView> views = new ArrayList<>();

        void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    // Carried by every item view, with the item's adapter position.
    public static class LayoutParams extends LinearLayout.LayoutParams {
        private final int position;

        LayoutParams(ViewGroup.LayoutParams source, int position) {
            super(source.width, source.height);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin,
                        margins.bottomMargin);
            }
            this.position = position;
        }

        public int getViewLayoutPosition() {
            return position;
        }
    }
}
