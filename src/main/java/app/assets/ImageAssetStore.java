/*
 * Holds an animation's image assets by id, together with the owning View's context, the images
 * folder and an optional delegate. putBitmap stores a decoded bitmap on an existing asset entry
 * under a lock shared by all stores.
 */
package app.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import animation.ImageAsset;
import animation.ImageAssetDelegate;

import logging.Logger;

public class ImageAssetStore {
    /**
     * The lock is static, so putBitmap calls on every store serialize on one monitor.
     */
    public static final Object LOCK = new Object();
    @Nullable public final Context context;
    public final Map<String, ImageAsset> imageAssets;
    @Nullable public final String imageFolder;
    @Nullable public ImageAssetDelegate imageDelegate;

    public ImageAssetStore(Drawable.Callback callback,
                           @Nullable String imagesFolder,
                           @Nullable ImageAssetDelegate delegate,
                           Map<String, ImageAsset> imageAssets) {
        // "images" becomes "images/"; a name already ending in '/' is kept, and null or empty is
        // stored unchanged.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            imagesFolder += '/';
        }
        imageFolder = imagesFolder;

        if (!(callback instanceof View)) {
            // We can't get a context from anywhere so images as assets won't work.
            Logger.warning(
                            "LottieDrawable must be inside of a view for images to work.");
            // The given map and delegate are dropped here, leaving an empty map and no delegate.
            this.imageAssets = new HashMap<>();
            context = null;
            return;
        }
        context = ((View) callback).getContext();
        this.imageAssets = imageAssets;
        this.imageDelegate = delegate;
    }
    @Nullable
    public final Bitmap putBitmap(String id, @Nullable Bitmap bitmap) {
        synchronized (LOCK) {
            // The id must already be in the map; an unknown id gives a null entry and a
            // NullPointerException. The bitmap passed in, which may be null, is returned.
            imageAssets.get(id).bitmap = bitmap;
            return bitmap;
        }
    }
}
