/*
 * Crop screen for a captured picture whose file path arrives as the "tmpPath" extra. The user can
 * rotate in 90-degree steps and then save, which logs an event, shows a blocking progress dialog
 * and hands the cropped bitmap to BitmapSaveRunnable on a new thread. Without a path the activity
 * finishes during onCreate, before any view or dialog is set up.
 */
package com.telvito.pdfscanner.view;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import app.ui.BaseAdActivity;
import app.ui.BitmapSaveRunnable;

import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.lang.reflect.Field;

public class CutActivity extends BaseAdActivity  implements View.OnClickListener {

    public CropImageView cropView;
    public View saveButton;
    public View rotateLeftButton;
    public View rotateRightButton;
    public String tmpPath;
    /**
     * Cumulative angle in degrees, for example two left presses give -180; it is applied to the
     * crop view with View.setRotation.
     */
    public float rotation = 0;
    public ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.tmpPath = getIntent().getStringExtra("tmpPath");
        if(TextUtils.isEmpty(tmpPath)) {
            // Returns straight away, so cropView, the buttons and progressDialog stay null for
            // this instance.
            finish();
            return;
        }

        this.cropView = findViewById(R.id.image_clip);
        // The path is turned into a file URI, and the image loads asynchronously.
        this.cropView.setImageUriAsync(Uri.parse("file://" + tmpPath));

        try {
            // reach the crop view's inner image view to fit the image to the view
            Field field = cropView.getClass().getDeclaredField("mImageView");
            field.setAccessible(true);
            ImageView img = (ImageView) field.get(cropView);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } catch (Exception e) {
            // If the inner view can't be reached, the error is only printed and the crop view
            // keeps its default scale type.
            e.printStackTrace();
        }

        this.rotateLeftButton = findViewById(R.id.roate_left);
        this.rotateRightButton = findViewById(R.id.roate_right);
        this.rotateLeftButton.setOnClickListener(this);
        this.rotateRightButton.setOnClickListener(this);
        this.saveButton = findViewById(R.id.btn_save);
        this.saveButton.setOnClickListener(this);

        this.progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("save.....");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the save dialog if the activity is destroyed while it is still showing. It is
        // null when onCreate finished early without a path.
        if (this.progressDialog != null) {
            this.progressDialog.cancel();
        }
    }

    @Override
    public boolean showAds() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.roate_left:
                this.rotation -= 90;
                this.cropView.setRotation(this.rotation);
                break;
            case R.id.roate_right:
                this.rotation += 90;
                this.cropView.setRotation(this.rotation);
                break;
            case R.id.btn_save: {
                ScannerApp.logEvent(new Pair<>("event", "next_pic"));
                // The dialog is shown before the work starts and can't be cancelled by the user.
                this.progressDialog.show();
                // The crop is taken on the UI thread; only the saving of the bitmap runs on the
                // new thread.
                Bitmap clip = this.cropView.getCroppedImage();
                new Thread(new BitmapSaveRunnable(this, clip)).start();
                break;
            }
            default:
                break;
        }
    }

}
