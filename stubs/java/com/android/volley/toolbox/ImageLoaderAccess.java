/*
 * Stand-in for the success path of the request listener that Volley's ImageLoader makes in
 * makeImageRequest (an anonymous class of ImageLoader): it hands a loaded bitmap to the loader's
 * protected onGetImageSuccess, which caches it and answers every waiting container.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

public final class ImageLoaderAccess {

    private ImageLoaderAccess() {
    }

    public static void onGetImageSuccess(ImageLoader loader, String cacheKey, Bitmap bitmap) {
        loader.onGetImageSuccess(cacheKey, bitmap);
    }
}
