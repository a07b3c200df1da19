/*
 * Dialog button handler for the main screen that only cancels the dialog and does not touch the
 * held activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.MainActivity;

public class MainDialogCancelListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
