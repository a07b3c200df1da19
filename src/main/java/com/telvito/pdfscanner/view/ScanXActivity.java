package com.telvito.pdfscanner.view;

import a.a.b.a.j;

import android.os.Bundle;

import androidx.camera.view.PreviewView;

import androidx.appcompat.app.AppCompatActivity;
import b.e.b.e2;
import b.e.b.i1;
import b.e.c.c_2;

import com.telvito.pdfscanner.R;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Preview-only variant of ScanActivity. Only the preview is passed to cameraProvider.a, with no
 * capture object.
 */
public class ScanXActivity extends AppCompatActivity {

    public PreviewView previewView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_x2);
        previewView = (PreviewView) findViewById(R.id.scan_camera_preview);
        Future cameraProviderFuture = c_2.a(this);

        try {
            // get() blocks the main thread until the provider is ready. If it throws, nothing
            // below runs and the preview stays blank.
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
            cameraProvider.a(this, i1.b, preview);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();        }

    }

}
