/*
 * Defines one operation, convert, that maps a Timestamped record to a ConversionResult for
 * implementors to supply.
 */
package app.model;

import media.ConversionResult;

public interface Converter {
    ConversionResult convert(Timestamped timestamped);
}
