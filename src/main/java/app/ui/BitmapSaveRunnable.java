package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telvito.pdfscanner.view.CutActivity;

import java.io.FileOutputStream;

public class BitmapSaveRunnable implements Runnable {
    public final CutActivity activity;
    public final Bitmap bitmap;

    public BitmapSaveRunnable(CutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Writes JPEG at quality 100 to tmpPath. A write failure is logged and the result is
        // RESULT_CANCELED, so no page is added.
        boolean saved;
        try (FileOutputStream fOut = new FileOutputStream(activity.tmpPath)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        // Recycled after compressing, so the bitmap must not be used after this point.
        bitmap.recycle();
        Intent data = new Intent();
        data.putExtra("file", activity.tmpPath);
        activity.setResult(saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
