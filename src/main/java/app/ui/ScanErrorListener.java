/*
 * Callback for a CameraX capture written to a file. On success the file's path goes to CutActivity
 * for cropping; on failure the error is only logged.
 */
package app.ui;

import android.content.Intent;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import app.util.Utils;

import com.telvito.pdfscanner.view.CutActivity;
import com.telvito.pdfscanner.view.ScanActivity;

import java.io.File;

public class ScanErrorListener implements ImageCapture.OnImageSavedCallback {

	public final ScanActivity activity;
	public final File file;

	public ScanErrorListener(ScanActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	public void onError(ImageCaptureException error) {
		// Failure only logs; no dialog or retry starts, so the scan screen stays as it was.
		Utils.log(new String[]{"error->" + error});
	}

	/**
	 * The picture is saved: the crop screen opens on it, and ScanActivity waits for its result
	 * under 5051.
	 */
	public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
		Intent intent = new Intent(activity, CutActivity.class);
		// CutActivity reads this path under the same "tmpPath" key and finishes at once if it is
		// empty.
		intent.putExtra("tmpPath", file.getAbsolutePath());
		activity.startActivityForResult(intent, 5051);
	}

}
