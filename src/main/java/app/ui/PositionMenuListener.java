/*
 * Menu-item handler bound to one list position; a click passes the activity and that position to
 * MainActivity.onExportRequest.
 */
package app.ui;

import android.view.MenuItem;

import com.telvito.pdfscanner.view.MainActivity;

public class PositionMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;
    public final int position;

    public PositionMenuListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity.onExportRequest(activity, position);
        // Returning true marks the menu click as handled.
        return true;
    }
}
