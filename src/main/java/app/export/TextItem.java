/*
 * Text with a size and a mutable bold flag.
 */
package app.export;

public final class TextItem {
    public final int textSize;
    public final String text;
    public boolean bold;

    public TextItem(String text, int textSize, boolean bold, boolean extraFlag) {
        this.text = text;
        this.textSize = textSize;
        this.bold = bold;
    }

    // Bits set in defaultsMask replace the matching arguments with their defaults
    public TextItem(String text, int textSize, boolean bold, boolean extraFlag, int defaultsMask) {
        // Bit 4 forces bold to true and bit 8 forces extraFlag to false; text and textSize always
        // pass through, so mask 4 with bold false still yields bold text.
        this(text, textSize, (defaultsMask & 4) != 0 ? true : bold, (defaultsMask & 8) != 0 ? false : extraFlag);
    }
}
