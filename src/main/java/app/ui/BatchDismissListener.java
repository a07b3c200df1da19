/*
 * Dialog button handler for the batch screen whose click only cancels the dialog, leaving
 * selection and items as they were.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.BatchManageActivity;

public class BatchDismissListener implements DialogInterface.OnClickListener {
    public final BatchManageActivity activity;

    public BatchDismissListener(BatchManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
