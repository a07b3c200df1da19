// Stand-in for the ad SDK's banner view: a loaded banner shows a plain "Ad" label and reports onAdLoaded().
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * setAdSize ignores its size here, whereas the real AdView needs both size and unit id set before
 * loadAd and fetches its banner over the network.
 */
public class AdView extends FrameLayout {
    private String unitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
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
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setGravity(Gravity.CENTER);
                addView(label);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
