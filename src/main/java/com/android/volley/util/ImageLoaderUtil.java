/*
 * Lazily builds one process-wide Volley request queue and image loader, then forwards image
 * fetches to that loader. The instance, queue and loader are static, so every caller shares them.
 * getInstance (or getImageLoader) must run before any get overload, because the overloads call the
 * static loader directly and only those two methods create it.
 */
package com.android.volley.util;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ImageLoaderUtil {

    private static ImageLoaderUtil instance;
    private static RequestQueue mRequestQueue;
    private static ImageLoader imageLoader = null;

    private ImageLoader.ImageListener listener = null;

    public ImageLoaderUtil(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * The context is used only on the first call, when the constructor builds the instance and its
     * queue; later calls reuse both and ignore the argument.
     */
    public static ImageLoaderUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderUtil(context);
        }

        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }

        if (imageLoader == null) {
            imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
        }

        return instance;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
        }
        return imageLoader;
    }

    public void get(String requestUrl, ImageLoader.ImageListener listener) {
        // Each overload stores its listener in this field, replacing whatever the previous call
        // stored.
        this.listener = listener;
        imageLoader.get(requestUrl, listener);
    }

    public void get(String requestUrl, ImageView imageView, int defaultImageResId, int errorImageResId) {
        // getImageListener shows the default resource at once, then the loaded bitmap, or the
        // error resource if the request fails.
        listener = ImageLoader.getImageListener(imageView, defaultImageResId, errorImageResId);
        imageLoader.get(requestUrl, listener);
    }

    public void get(String requestUrl, ImageView imageView, int defaultImageResId, int errorImageResId, int maxWidth, int maxHeight) {
        listener = ImageLoader.getImageListener(imageView, defaultImageResId, errorImageResId);
        imageLoader.get(requestUrl, listener, maxWidth, maxHeight);
    }
}
