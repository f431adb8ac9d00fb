package app.export;

/**
 * Holds one bitrate, in kb/s.
 */
public final class IndexHolder {
    public final int kbps;

    public IndexHolder(int kbps) {
        this.kbps = kbps;
    }
}
