// Stand-in for the ad SDK's banner view: a loaded banner shows a plain "Ad" label and reports v().
package c.d.b.c.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class h extends FrameLayout {
    private String unitId;
    private c_2 listener;

    public h(Context context) {
        super(context);
    }

    public void setAdSize(f size) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        request.answer(unitId, listener, new Runnable() {
            @Override
            public void run() {
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setGravity(Gravity.CENTER);
                addView(label);
                if (listener != null) {
                    listener.v();
                }
            }
        });
    }
}
