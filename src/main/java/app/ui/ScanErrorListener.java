package app.ui;

import android.content.Intent;

import b.e.b.q1;
import b.e.b.w1;

import c.d.b.c.d.q.k;

import com.telvito.pdfscanner.view.CutActivity;
import com.telvito.pdfscanner.view.ScanActivity;

import java.io.File;

public class ScanErrorListener implements q1.m {

	public final ScanActivity activity;
	public final File file;

	public ScanErrorListener(ScanActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	/**
	 * Only logs the error as "error->" plus its text. No retry or cleanup happens here.
	 */
	public void a(w1 error) {
		k.a(new String[]{"error->" + error});
	}

	/**
	 * The picture is saved: the crop screen opens on it, and ScanActivity waits for its result
	 * under 5051.
	 */
	public void a() {
		Intent intent = new Intent(activity, CutActivity.class);
		intent.putExtra("tmpPath", file.getAbsolutePath());
		activity.startActivityForResult(intent, 5051);
	}

}
