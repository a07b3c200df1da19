/*
 * Delete-confirm handler for the batch screen. It removes the selected documents from the database
 * and from the activity's list, and logs delete_success. It then clears the selection and
 * refreshes the adapter so the removed rows disappear.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Pair;

import com.telvito.pdfscanner.ScannerApp;
import com.telvito.pdfscanner.view.BatchManageActivity;

import app.cache.store.DocumentDatabase;
import app.model.Document;
import app.model.ListItem;

public class BatchDeleteListener implements DialogInterface.OnClickListener {

    public final BatchManageActivity activity;

    public BatchDeleteListener(BatchManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Deletes each selected Document from the database and from activity.items.
        // Other item kinds are skipped.
        for (ListItem item : activity.adapter.selectedItems) {
            if (item instanceof Document) {
                DocumentDatabase.deleteDocument(((Document) item).title);
                activity.items.remove(item);
            }
        }
        // Logged even when the selection held no Document.
        ScannerApp.logEvent(new Pair<>("event", "delete_success"));
        activity.adapter.selectedItems.clear();
        activity.adapter.notifyDataSetChanged();
        dialogInterface.cancel();
    }
}
