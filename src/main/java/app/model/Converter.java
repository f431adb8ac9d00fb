package app.model;

import androidx.media3.common.Metadata;

/**
 * Single-method conversion from a Timestamped record to a Metadata.
 */
public interface Converter {
    Metadata convert(Timestamped timestamped);
}
