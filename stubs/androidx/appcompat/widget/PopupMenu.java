// Stand-in for AndroidX's PopupMenu: a platform PopupMenu, shown through its helper mPopup.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

public class PopupMenu {
    private final android.widget.PopupMenu menu;
    // Read by reflection in MainActivity.
    private final MenuPopupHelper mPopup;

    public PopupMenu(Context context, View anchor) {
        menu = new android.widget.PopupMenu(context, anchor);
        mPopup = new MenuPopupHelper(menu);
    }

    public Menu getMenu() {
        return menu.getMenu();
    }

    public void show() {
        menu.show();
    }
}
