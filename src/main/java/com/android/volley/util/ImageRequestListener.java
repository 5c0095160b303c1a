/*
 * Loads a remote image into an ImageView with a plain Volley ImageRequest, falling back to a
 * resource when the URL is empty or the request fails. One shared instance holds defaultResId.
 * Each setImageUrl call overwrites that value, and the error callback reads it when the error
 * arrives, so a failure shows the resource passed to the latest call.
 */
package com.android.volley.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.http.RequestManager;
import com.android.volley.toolbox.ImageRequest;

public class ImageRequestListener {

    private static ImageRequestListener instance;
    private int defaultResId;

    public static ImageRequestListener getInstance() {
        if (instance == null) {
            instance = new ImageRequestListener();
        }
        return instance;
    }

    public void setImageUrl(String imgUrl, ImageView imageView, int resId) {
        defaultResId = resId;
        // TextUtils.isEmpty is true for both null and "", so neither one queues a request.
        if (TextUtils.isEmpty(imgUrl)) {
                imageView.setImageResource(defaultResId);
        } else {
            ResponseListener responseListener = new ResponseListener(imageView);
            ErrorListener errorListener = new ErrorListener(imageView);

            // Zero width and height leave the bitmap unscaled. At ARGB_8888's four bytes per
            // pixel, a 1000×800 image decodes to 3,200,000 bytes.
            int maxWidth = 0;
            int maxHeight = 0;
            Bitmap.Config decodeConfig = Bitmap.Config.ARGB_8888;

            ImageRequest imageRequest = new ImageRequest(imgUrl, responseListener, maxWidth, maxHeight, decodeConfig, errorListener);
            RequestManager.getRequestQueue().add(imageRequest);
        }

    }

    private class ResponseListener implements Response.Listener<Bitmap> {

        private ImageView imageView;

        public ResponseListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onResponse(Bitmap response) {
            imageView.setImageBitmap(response);
        }
    }

    private class ErrorListener implements Response.ErrorListener {

        private ImageView imageView;

        public ErrorListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            imageView.setImageResource(defaultResId);

        }
    }
}
