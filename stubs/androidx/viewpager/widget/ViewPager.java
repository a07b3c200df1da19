// Stand-in for AndroidX's ViewPager: a FrameLayout showing only the adapter's current page,
// made with instantiateItem and dropped with destroyItem; a horizontal swipe moves one page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int current;
    private Object page;
    private int pagePosition;
    private float downX;
    private float downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        dropPage();
        if (this.adapter != null) {
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
        }
        populate();
    }

    public void setCurrentItem(int item) {
        if (page != null && item == current) {
            return;
        }
        current = item;
        populate();
    }

    // Drops the shown page and makes the current one again, e.g. after a data change.
    void populate() {
        dropPage();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        current = Math.max(0, Math.min(current, count - 1));
        pagePosition = current;
        page = adapter.instantiateItem(this, current);
    }

    private void dropPage() {
        if (page != null) {
            Object old = page;
            page = null;
            adapter.destroyItem(this, pagePosition, old);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && adapter != null) {
            float dx = event.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(dx) > Math.max(slop, getWidth() / 5) && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                int next = dx < 0 ? current + 1 : current - 1;
                if (next >= 0 && next < adapter.getCount()) {
                    setCurrentItem(next);
                }
            }
        }
        super.dispatchTouchEvent(event);
        // Keeps receiving the gesture even when no page view takes the touch.
        return true;
    }
}
