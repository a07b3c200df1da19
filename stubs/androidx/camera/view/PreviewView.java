// Stand-in for the camera library's preview view: a request from a bound preview fills it with
// the stand-in camera's frame, a plain solid colour.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onSurfaceRequested(SurfaceRequest request) {
        View frame = new View(getContext());
        frame.setBackgroundColor(request.color);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
