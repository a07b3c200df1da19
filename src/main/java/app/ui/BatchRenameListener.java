/*
 * Rename-confirm handler for the batch screen. It gives every selected Document the entered name
 * and writes each one to the database. It then logs rename_success, clears the selection and
 * refreshes the adapter.
 */
package app.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.EditText;

import com.telvito.pdfscanner.ScannerApp;
import com.telvito.pdfscanner.view.BatchManageActivity;

import app.cache.store.DocumentDatabase;
import app.model.Document;
import app.model.ListItem;

public class BatchRenameListener implements DialogInterface.OnClickListener {
    public final BatchManageActivity activity;
    public final EditText textInput;

    public BatchRenameListener(final BatchManageActivity activity, final EditText textInput) {
        this.activity = activity;
        this.textInput = textInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String name = textInput.getText().toString();
        // An empty name renames nothing and keeps the selection; the dialog is cancelled either
        // way.
        if (!TextUtils.isEmpty(name)) {
            for (ListItem item : activity.adapter.selectedItems) {
                if (item instanceof Document) {
                    Document document = (Document) item;
                    document.name = name;
                    // updateDocument also sets update_time to the current time for each renamed
                    // row.
                    DocumentDatabase.updateDocument(document);
                }
            }
            ScannerApp.logEvent(new Pair<>("event", "rename_success"));
            activity.adapter.selectedItems.clear();
            activity.adapter.notifyDataSetChanged();
        }
        dialogInterface.cancel();
    }
}
