package model;

/**
 * The tool the user picked on the home screen. It travels between screens as its name in the
 * extra "extra_current_tool" and is read back with valueOf.
 */
public enum ToolType {
    /**
     * The names are stored in extras, so renaming a constant makes valueOf fail on them.
     */
    NONE,
    VIDEO_CUTTER,
    VIDEO_TO_AUDIO,
    MERGE_AUDIO,
    MP3_CUTTER,
    SET_RINGTONE,
    STUDIO,
    EXTRACT_AUDIO
}
