/*
 * Runnable that reloads the main screen's documents by calling refreshDocuments on the held
 * activity when run.
 */
package app.ui;

import com.telvito.pdfscanner.view.MainActivity;

public class MainRefreshRunnable implements Runnable {
    public final MainActivity activity;

    public MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshDocuments();
    }
}
