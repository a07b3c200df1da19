/*
 * Dialog button handler that calls BatchManageActivity.openPdfListWithPermission for the held
 * activity and then finishes that activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.BatchManageActivity;

public class BatchDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final BatchManageActivity activity;

    public BatchDeleteConfirmListener(BatchManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        BatchManageActivity.openPdfListWithPermission(activity);
        activity.finish();
    }
}
