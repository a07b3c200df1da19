// Small working replacement for the image loader: Glide.with(context).load(path).into(view)
// decodes the image file at path into the view.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class Glide {

    public static Glide with(Context context) {
        return new Glide();
    }

    public Request load(String path) {
        return new Request(path);
    }

    /** One image file to show. */
    public static class Request {
        private final String path;

        Request(String path) {
            this.path = path;
        }

        public void into(ImageView view) {
            view.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
        }
    }
}
