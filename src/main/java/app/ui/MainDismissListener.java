/*
 * Dismiss button handler for a main-screen dialog that cancels the dialog without any other
 * action.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.MainActivity;

public class MainDismissListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
