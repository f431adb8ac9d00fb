package app.model;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * Record with a public, mutable position; this is the input type of Converter.convert.
 */
public final class Timestamped extends DecoderInputBuffer {
    public long position;

    public Timestamped() {
        super(1);
    }
}
