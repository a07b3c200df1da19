package com.telvito.pdfscanner.view;

import a.a.b.a.j;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import b.e.b.e2;
import b.e.b.i1;
import b.e.b.q1;
import b.e.b.s2.b1;
import b.e.c.c_2;

import app.ui.BaseAdActivity;
import app.ui.ScanErrorListener;

import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Camera screen that saves each capture as a separate JPEG in app-private storage. It hands a
 * result back to its caller only under the rule in onActivityResult.
 */
public class ScanActivity extends BaseAdActivity implements View.OnClickListener {

    public PreviewView previewView;
    public Button captureButton;
    public q1 imageCapture;
    public ProgressDialog progressDialog;

    public ScanActivity() {
        new Handler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public boolean showAds() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewView = (PreviewView) findViewById(R.id.scan_camera_preview);
        captureButton = (Button) findViewById(R.id.btn_capture);
        captureButton.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the back key cannot dismiss the progress dialog once a capture has
        // started.
        progressDialog.setCancelable(false);

        Future cameraProviderFuture = c_2.a(this);

        try {
            // get() blocks the main thread until the provider is ready. On either exception
            // nothing below runs, so nothing is bound and the screen closes.
            c_2 cameraProvider = (c_2) cameraProviderFuture.get();
            e2 preview = new e2.c_2().c();
            PreviewView previewView1 = previewView;
            // Attach the preview surface on the main thread
            j.b();
            previewView1.removeAllViews();
            preview.a(request -> previewView1.a(request));
            // Release previously bound use cases before binding new ones
            j.b();
            cameraProvider.a_5.b();
            // imageCapture has to be assigned here, before binding, because onClick later uses
            // this same instance.
            imageCapture = new q1.e_2(b1.f()).c();
            cameraProvider.a(this, i1.b, preview, imageCapture);
        } catch (ExecutionException e) {
            e.printStackTrace();
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with a non-empty "file" extra is forwarded, and that closes this
        // screen. Any other reply keeps the user on the camera.
        if (requestCode == 5051) {
            if (data != null) {
                String fileName = data.getStringExtra("file");
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(fileName)) {
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here so the dialog does not outlive the activity's window.
        progressDialog.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog.isShowing()) {
            // hide() rather than dismiss, so the same dialog object can be shown again on the next
            // capture.
            progressDialog.hide();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_capture:
                ScannerApp.logEvent(
                        new Pair<>("event", "scan_pic")
                );

                progressDialog.setMessage("Preparing....");
                progressDialog.show();

                // A random UUID name keeps every capture from overwriting an earlier file in
                // getFilesDir().
                String fileName = UUID.randomUUID().toString() + ".jpg";
                File file = new File(getFilesDir(), fileName);
                File finalFile = file;
                q1.n outputFileOptions =
                        new q1.n(file, null, null, null, null, null);

                imageCapture.b(outputFileOptions, ContextCompat.getMainExecutor(this),
                        new ScanErrorListener(this, finalFile));
                break;
        }
    }


}
