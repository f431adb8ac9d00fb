package app.export;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable bundle for an export run: command strings, a list of ExportModel items, an int
 * mode, the output and temporary paths, and the total duration. All fields are fixed at
 * construction.
 */
public final class ExportTask implements Serializable {
    public final String[] commands;
    public final ArrayList<ExportModel> items;
    public final int mode;
    public final String exportPath;
    public final String exportTempPath;
    public final long totalDuration;

    public ExportTask(String[] commands, ArrayList<ExportModel> items, int mode, String label, String exportPath, String exportTempPath, long totalDuration) {
        this.commands = commands;
        // The caller's list object is stored as is, so later changes to that list show through
        // items.
        this.items = items;
        this.mode = mode;
        this.exportPath = exportPath;
        this.exportTempPath = exportTempPath;
        this.totalDuration = totalDuration;
    }
}
