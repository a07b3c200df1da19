/*
 * Menu item handler that opens the rename dialog for the document at the stored list position.
 */
package app.ui;

import android.view.MenuItem;

import com.telvito.pdfscanner.view.MainActivity;

public class MainMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;
    public final int position;

    public MainMenuItemListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity.showRenameDialog(activity, position);
        // Returning true marks the click as handled.
        return true;
    }
}
