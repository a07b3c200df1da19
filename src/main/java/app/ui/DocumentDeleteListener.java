/*
 * Confirm handler on the main screen that deletes the document at a stored list position. It
 * removes the item from activity.items, deletes its row by title, refreshes docAdapter and logs
 * delete_success.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Pair;

import com.telvito.pdfscanner.ScannerApp;
import com.telvito.pdfscanner.view.MainActivity;

import app.cache.store.DocumentDatabase;
import app.model.Document;
import app.model.ListItem;

public class DocumentDeleteListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int position;

    public DocumentDeleteListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ListItem item = (ListItem) activity.items.remove(position);
        // The cast requires the item at this position to be a Document.
        DocumentDatabase.deleteDocument(((Document) item).title);
        activity.docAdapter.notifyDataSetChanged();
        dialogInterface.cancel();
        ScannerApp.logEvent(new Pair<>("event", "delete_success"));
    }
}
