package app.ui;

import android.view.View;

import com.telvito.pdfscanner.view.DocumentInfoActivity;

public class DocumentInfoCloseListener implements View.OnClickListener {
    public final DocumentInfoActivity activity;
    public final b.b.k.e_2 dialog;

    public DocumentInfoCloseListener(DocumentInfoActivity activity, b.b.k.e_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the edit dialog without reading the spinner or the text input, so nothing is
        // saved.
        dialog.dismiss();
    }
}
