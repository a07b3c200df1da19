/*
 * Dialog button handler that cancels the dialog and keeps the batch management activity open.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.BatchManageActivity;

public class BatchCloseListener implements DialogInterface.OnClickListener {
    public final BatchManageActivity activity;

    public BatchCloseListener(BatchManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
