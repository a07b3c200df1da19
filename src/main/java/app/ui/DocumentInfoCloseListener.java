/*
 * View click handler for the document info dialog that dismisses the dialog without saving, unlike
 * DocumentEditListener, which saves before dismissing.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.telvito.pdfscanner.view.DocumentInfoActivity;

public class DocumentInfoCloseListener implements View.OnClickListener {
    public final DocumentInfoActivity activity;
    public final AppCompatDialog dialog;

    public DocumentInfoCloseListener(DocumentInfoActivity activity, AppCompatDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
