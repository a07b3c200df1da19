// Stand-in for AndroidX's PagerAdapter: the pages a ViewPager shows; notifyDataSetChanged makes
// the pager show its current page again.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    // The pager showing this adapter, set by ViewPager.setAdapter.
    ViewPager pager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    // Subclasses make the page for position (adding its view to container) and return it.
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem not overridden");
    }

    // Subclasses remove the page object made by instantiateItem.
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem not overridden");
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.populate();
        }
    }
}
