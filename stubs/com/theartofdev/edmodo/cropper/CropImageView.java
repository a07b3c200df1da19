// Small working replacement for the cropper's crop view: it shows an image file in an inner
// ImageView (mImageView) and crops the whole image; rotation is the View's own.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {

    private ImageView mImageView;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the image file behind a file Uri, on a later turn of the main thread. */
    public void setImageUriAsync(Uri uri) {
        new Handler(Looper.getMainLooper()).post(() -> {
            bitmap = BitmapFactory.decodeFile(uri.getPath());
            mImageView.setImageBitmap(bitmap);
        });
    }

    /** A copy of the loaded image (the crop window is the whole image), or null before it loads. */
    public Bitmap getCroppedImage() {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
