package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dalravik.mp3cutter.videotoaudio.R;

import view.ThemeContextWrapper;

public class ThemeOverlayWrapper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Wraps the context with the overlay style from materialThemeOverlay, then applies any
     * android:theme or app:theme set on the view on top of it.
     */
    public static Context applyThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only the overlay attribute is read here, resolved against the default style attribute
        // and resource so a style can supply the overlay.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Skip wrapping again when the context already carries this overlay
        boolean alreadyWrapped = context instanceof ThemeContextWrapper
                && ((ThemeContextWrapper) context).themeResource == resourceId;
        if (resourceId == 0 || alreadyWrapped) {
            return context;
        }
        ThemeContextWrapper themeContextWrapper = new ThemeContextWrapper(context, resourceId);
        // The view's own theme is read from the original attrs after wrapping, so android:theme or
        // app:theme applies on top of the overlay and wins.
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        // android:theme takes precedence; app:theme is used only when android:theme is absent.
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 != 0) {
            themeContextWrapper.getTheme().applyStyle(resourceId2, true);
        }
        return themeContextWrapper;
    }
}
