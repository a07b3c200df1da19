/*
 * Click handler that forwards a button click to the splash activity's mediaView, so tapping the
 * button acts like tapping that view.
 */
package app.ui;

import android.view.View;

import com.telvito.pdfscanner.view.SplashActivity;

public class SplashButtonClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashButtonClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mediaView.callOnClick();
    }
}
