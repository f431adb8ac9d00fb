package app.export;

public final class LabelEntry {
    public final int count;
    public final String filePath;
    public final String label;

    /**
     * secondaryText is accepted but not stored.
     */
    public LabelEntry(String label, String secondaryText, String filePath, int count) {
        this.label = label;
        this.filePath = filePath;
        this.count = count;
    }
}
