/*
 * Dialog button handler that cancels the dialog and then finishes the batch management activity,
 * so the user leaves that screen.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.BatchManageActivity;

public class BatchCancelListener implements DialogInterface.OnClickListener {
    public final BatchManageActivity activity;

    public BatchCancelListener(BatchManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        activity.finish();
    }
}
