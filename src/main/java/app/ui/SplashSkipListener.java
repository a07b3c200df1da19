/*
 * Skip button handler that drops the splash handler's pending messages with code 5000 and goes
 * straight to the main screen.
 */
package app.ui;

import android.view.View;

import com.telvito.pdfscanner.view.SplashActivity;

public class SplashSkipListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashSkipListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handler.removeMessages(5000);
        SplashActivity.navigateToMain(activity);
    }
}
