/*
 * Menu-item handler that asks for confirmation before a document is deleted from the main list.
 * The YES button hands the same activity and index to DocumentDeleteListener, and NO goes to
 * MainDismissListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.util.Pair;
import android.view.MenuItem;

import app.model.Document;

import com.telvito.pdfscanner.ScannerApp;
import com.telvito.pdfscanner.view.MainActivity;

public class DeleteMenuListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;
    public final int position;

    public DeleteMenuListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MainActivity a = activity;
        int index = position;

        // Only Document entries get the prompt; any other item at this index leads to no dialog.
        if (a.items.get(index) instanceof Document) {
            AlertDialog dialog = new AlertDialog.Builder(a)
                    .setTitle("WARN")
                    .setMessage("Are you sure to delete this document?")
                    .setPositiveButton("YES", new DocumentDeleteListener(a, index))
                    .setNegativeButton("NO", new MainDismissListener(a))
                    .show();
            // Logged right after show(), so the event marks that the prompt appeared, not that
            // anything was deleted.
            ScannerApp.logEvent(new Pair<>("event", "delete_popup_show"));
        }
        // True is returned for every item type, so the click counts as handled even when no dialog
        // opens.
        return true;
    }

}
