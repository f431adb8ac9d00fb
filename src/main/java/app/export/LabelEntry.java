/*
 * Immutable holder that pairs a label with a language code and an int flagRes value.
 */
package app.export;

public final class LabelEntry {
    public final int flagRes;
    public final String languageCode;
    public final String label;

    public LabelEntry(String label, String secondaryText, String languageCode, int flagRes) {
        this.label = label;
        this.languageCode = languageCode;
        this.flagRes = flagRes;
    }
}
