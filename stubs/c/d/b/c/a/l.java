// Stand-in for the ad SDK's interstitial: a loaded ad makes a.e ready and reports v();
// a() shows a placeholder dialog whose dismissal reports m().
package c.d.b.c.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import c.d.b.c.g.a.sn2;

public final class l {
    public final sn2 a = new sn2();
    private final Context context;
    private String unitId;
    private c_2 listener;

    public l(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        request.answer(unitId, listener, new Runnable() {
            @Override
            public void run() {
                a.e = new sn2.Ad();
                if (listener != null) {
                    listener.v();
                }
            }
        });
    }

    public void a() {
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
                    listener.m();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.z();
        }
    }
}
