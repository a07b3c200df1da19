// Stand-in for AndroidX's MenuPopupHelper: shows its platform PopupMenu at the menu's anchor
// view (the platform popup takes no x/y offset, so the requested position is not applied).
package androidx.appcompat.view.menu;

import android.widget.PopupMenu;

public class MenuPopupHelper {
    private final PopupMenu menu;

    public MenuPopupHelper(PopupMenu menu) {
        this.menu = menu;
    }

    public void show(int x, int y) {
        menu.show();
    }
}
