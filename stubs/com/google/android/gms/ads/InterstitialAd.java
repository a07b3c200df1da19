// Stand-in for the ad SDK's interstitial: a loaded ad makes a.e ready and reports onAdLoaded();
// show() shows a placeholder dialog whose dismissal reports onAdClosed().
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.internal.ads.sn2;

/**
 * The real interstitial shows a full-screen ad activity; here show() opens a local AlertDialog and
 * calls onAdOpened itself, right after the dialog is shown.
 */
public final class InterstitialAd {
    public final sn2 a = new sn2();
    private final Context context;
    private String unitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(unitId, listener, new Runnable() {
            @Override
            public void run() {
                a.e = new sn2.Ad();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (a.e == null) {
            return;
        }
        // An interstitial is shown once.
        a.e = null;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Ad")
                .setMessage("Placeholder interstitial ad")
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdOpened();
        }
    }
}
