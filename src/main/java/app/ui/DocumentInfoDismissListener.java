/*
 * Dialog button handler on the document info screen that dismisses the clicked dialog and makes no
 * change to the document.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.DocumentInfoActivity;

public class DocumentInfoDismissListener implements DialogInterface.OnClickListener {

    public final DocumentInfoActivity activity;

    public DocumentInfoDismissListener(DocumentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
