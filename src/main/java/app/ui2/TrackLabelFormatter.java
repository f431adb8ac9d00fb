/*
 * Contract for turning a TrackFormat into a display string; ResourceTrackLabelFormatter implements
 * it.
 */
package app.ui2;

import media.TrackFormat;

public interface TrackLabelFormatter {
    String formatTrackLabel(TrackFormat format);
}
