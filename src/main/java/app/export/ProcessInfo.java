/*
 * Immutable Serializable record of a command string, its input path and an int progress value.
 */
package app.export;

import java.io.Serializable;

public final class ProcessInfo implements Serializable {
    public final String command;
    public final String inputPath;
    public final int progress;

    public ProcessInfo(String command, String inputPath, int progress) {
        this.command = command;
        this.inputPath = inputPath;
        this.progress = progress;
    }
}
