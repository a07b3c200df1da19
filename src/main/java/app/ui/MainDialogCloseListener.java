/*
 * Close button handler for a main-screen dialog; clicking it cancels the dialog and changes
 * nothing else.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.MainActivity;

public class MainDialogCloseListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
