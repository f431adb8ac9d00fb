package app.model;

/** How the selected range of a video is used: TRIM keeps it, CUT removes it. */
public enum TrimMode {
    /**
     * Declaration order fixes ordinal(): TRIM is 0, CUT is 1.
     */
    TRIM,
    CUT
}
