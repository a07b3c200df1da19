/*
 * Camera screen that binds a back-camera preview and an image capture use case to this activity's
 * lifecycle in onCreate, then saves a JPEG to app-private storage each time the capture button is
 * pressed. onClick depends on the imageCapture that onCreate sets, so binding must finish first.
 * Each saved file is handed to a ScanErrorListener. A result for request code 5051 that carries
 * RESULT_OK and a non-empty "file" extra is passed back to this activity's own caller, and the
 * screen then closes. The progress dialog is hidden on pause and cancelled on destroy.
 */
package com.telvito.pdfscanner.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import app.ui.BaseAdActivity;
import app.ui.ScanErrorListener;

import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class ScanActivity extends BaseAdActivity implements View.OnClickListener {

    public PreviewView previewView;
    public Button captureButton;
    /**
     * Null until onCreate binds the camera; if getting the provider fails it stays null, but the
     * activity finishes in that case.
     */
    public ImageCapture imageCapture;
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
        previewView = findViewById(R.id.scan_camera_preview);
        captureButton = findViewById(R.id.btn_capture);
        captureButton.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the back key cannot dismiss it while a capture is in progress.
        progressDialog.setCancelable(false);

        Future cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        try {
            // get() blocks the main thread until the provider is ready. On either exception
            // nothing below runs, so nothing is bound and the screen closes.
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            Preview preview = new Preview.Builder().build();
            // Attach the preview surface on the main thread
            Threads.checkMainThread();
            previewView.removeAllViews();
            preview.setSurfaceProvider(request -> previewView.onSurfaceRequested(request));
            // Release previously bound use cases before binding new ones
            Threads.checkMainThread();
            cameraProvider.lifecycleCameraRepository.unbindAll();
            // Built from an empty options bundle, so every capture setting keeps its default.
            imageCapture = new ImageCapture.Builder(MutableOptionsBundle.create()).build();
            // Binding to this activity's lifecycle makes the camera open and close with it, which
            // is why onDestroy does not release the camera itself.
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture);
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
        if (requestCode == 5051) {
            if (data != null) {
                String fileName = data.getStringExtra("file");
                // Both checks are needed: a cancelled result or one with no file name leaves this
                // screen open.
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(fileName)) {
                    // Forwards the same intent, so the caller receives the "file" extra unchanged.
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressDialog.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog.isShowing()) {
            // hide() keeps the dialog object so it can be shown again; onDestroy cancels it for
            // good.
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

                // A random UUID name keeps each capture from overwriting an earlier one in
                // getFilesDir(): a 36-character id plus ".jpg".
                String fileName = UUID.randomUUID().toString() + ".jpg";
                File file = new File(getFilesDir(), fileName);
                ImageCapture.OutputFileOptions outputFileOptions =
                        new ImageCapture.OutputFileOptions(file, null, null, null, null, null);

                // Callbacks run on the main executor, so the listener can work with views and this
                // activity directly.
                imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this),
                        new ScanErrorListener(this, file));
                break;
        }
    }


}
