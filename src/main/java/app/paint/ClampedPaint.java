/*
 * A Paint whose setAlpha passes the value through MathUtils.clamp with bounds 0 and 255, and whose
 * setTextLocales ignores its argument. Its constructors can also set a starting color, a
 * PorterDuff transfer mode, or both.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.utils.MathUtils;

public class ClampedPaint extends Paint {

    @Override
    public void setTextLocales (LocaleList localeList) {
        // Locale changes are ignored.
    }

    @Override
    public void setAlpha(int a) {
        // Below Android R the alpha is put into the color itself. For example, color 0xFF112233
        // with alpha 0x40 keeps RGB 0x112233 and becomes 0x40112233.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            final int color = getColor();
            int alpha = MathUtils.clamp(a, 0, 255);
            int rgb = color & 0x00FFFFFF;
            // Shift binds tighter than OR, so the clamped alpha fills the top byte over the
            // cleared RGB bits.
            setColor(rgb | alpha << 24);
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    public ClampedPaint() {}

    public ClampedPaint(int color) { super(color);}

    /**
     * Wraps the mode in a PorterDuffXfermode; the color keeps Paint's default.
     */
    public ClampedPaint(PorterDuff.Mode mode) { setXfermode(new PorterDuffXfermode(mode)); }

    public ClampedPaint(int color, PorterDuff.Mode mode) {
        super(color);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
