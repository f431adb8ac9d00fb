/*
 * Two static helpers for caption text size. One strips any size from a Caption.Builder, both its
 * size fields and the size spans inside its text. The other turns a stored size into an absolute
 * value according to its size type.
 */
package app.ui2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import captions.Caption;

import java.util.Objects;

public final class SubtitleSpans {

    // -3.4028235E38f (-Float.MAX_VALUE) stands for an unset size.
    public static void clearSizeSpans(Caption.Builder builder) {
        builder.textSize = -3.4028235E38f;
        // Integer.MIN_VALUE marks the size type as unset, paired with the unset size above.
        builder.textSizeType = Integer.MIN_VALUE;
        CharSequence text = builder.text;
        // Text without spans is left alone. Spanned text that cannot be edited is first copied
        // into a SpannableString so spans can be removed from it.
        if (text instanceof Spanned) {
            if (!(text instanceof Spannable)) {
                builder.text = SpannableString.valueOf(text);
            }
            CharSequence spannedText = builder.text;
            Objects.requireNonNull(spannedText);
            Spannable spannable = (Spannable) spannedText;
            // Only AbsoluteSizeSpan and RelativeSizeSpan are removed; spans of any other kind
            // stay.
            for (Object span : spannable.getSpans(0, spannable.length(), Object.class)) {
                boolean isSizeSpan = false;
                if ((span instanceof AbsoluteSizeSpan) || (span instanceof RelativeSizeSpan)) {
                    isSizeSpan = true;
                }
                if (isSizeSpan) {
                    spannable.removeSpan(span);
                }
            }
        }
    }

    public static float scaleBySizeType(int sizeType, float size, int secondaryHeight, int primaryHeight) {
        // An unset size stays unset whatever the type. Otherwise type 0 scales by primaryHeight,
        // type 1 by secondaryHeight, type 2 returns the size unchanged and any other type yields
        // unset. Example: size 0.05f with type 0 and primaryHeight 720 gives 36.0f.
        if (size == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        if (sizeType == 0) {
            return size * primaryHeight;
        }
        if (sizeType != 1) {
            if (sizeType != 2) {
                return -3.4028235E38f;
            }
            return size;
        }
        return size * secondaryHeight;
    }
}
