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
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int overlayId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // Skip wrapping again when the context already carries this overlay
        boolean alreadyWrapped = context instanceof ThemeContextWrapper
                && ((ThemeContextWrapper) context).themeResource == overlayId;
        if (overlayId == 0 || alreadyWrapped) {
            return context;
        }
        ThemeContextWrapper themeContextWrapper = new ThemeContextWrapper(context, overlayId);
        // The view's own theme is read from the original attrs after wrapping, so android:theme or
        // app:theme applies on top of the overlay and wins.
        TypedArray themeArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeId = themeArray.getResourceId(0, 0);
        int appThemeId = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme takes precedence; app:theme is used only when android:theme is absent.
        if (themeId == 0) {
            themeId = appThemeId;
        }
        if (themeId != 0) {
            themeContextWrapper.getTheme().applyStyle(themeId, true);
        }
        return themeContextWrapper;
    }
}
