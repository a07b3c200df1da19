/*
 * Opens a live back-camera feed on its own layout, bound to this activity's lifecycle. The camera
 * provider is fetched with a blocking get() on the main thread. If that fails, the stack trace is
 * printed and the screen stays open with no camera feed.
 */
package com.telvito.pdfscanner.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.telvito.pdfscanner.R;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Preview-only variant of ScanActivity. Only the preview is passed to bindToLifecycle, with no
 * capture object.
 */
public class ScanXActivity extends AppCompatActivity {

    public PreviewView previewView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_x2);
        previewView = findViewById(R.id.scan_camera_preview);
        Future cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        try {
            // Blocks the main thread until the camera provider is ready.
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            Preview preview = new Preview.Builder().build();
            // Attach the preview surface on the main thread
            Threads.checkMainThread();
            // Any child views already in the PreviewView are dropped before the new surface
            // provider is attached.
            previewView.removeAllViews();
            preview.setSurfaceProvider(request -> previewView.onSurfaceRequested(request));
            // Release previously bound use cases before binding new ones
            Threads.checkMainThread();
            cameraProvider.lifecycleCameraRepository.unbindAll();
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();        }

    }

}
