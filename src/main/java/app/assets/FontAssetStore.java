/*
 * Holds the AssetManager used to load typefaces from assets, taken from the context of the View
 * that owns the drawable. It also keeps maps for cached typefaces, one keyed by FontKey and one
 * keyed by family name.
 */
package app.assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import fonts.FontKey;

import logging.Logger;

public class FontAssetStore {
    @Nullable public final AssetManager assets;
    public final FontKey fontKey = new FontKey();
    public final Map<FontKey, Typeface> fontCache = new HashMap<>();
    public final Map<String, Typeface> fontFamilies = new HashMap<>();
    /**
     * The default file extension for font assets; it is not final and can be changed.
     */
    public String fontExtension = ".ttf";

    public FontAssetStore(Drawable.Callback drawableCallback) {
        // When the callback is not a View, assets stays null, so any code using it must check for
        // null.
        if (!(drawableCallback instanceof View)) {
            // We can't get a context from anywhere so fonts as assets won't work.
            Logger.warning(
                    "LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) drawableCallback).getContext().getAssets();
    }
}
