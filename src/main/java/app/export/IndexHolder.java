package app.export;

/**
 * Holds one position value.
 */
public final class IndexHolder {
    public final int position;

    public IndexHolder(int position) {
        this.position = position;
    }
}
