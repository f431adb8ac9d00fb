package app.export;

import java.io.Serializable;

import kotlin.text.StringsKt;

/**
 * Serializable description of one export job; the output and note fields start empty.
 */
public class ExportModel implements Serializable {
    public String exportPath;
    public String exportTempPath;
    public String note;
    public String outputName;
    public String subtitle;
    public String videoPreview;

    public int exportType;
    public String[] commandArgs;
    public long totalDuration;

    public ExportModel(String srcPath, String dstPath, long totalDuration, String[] commandArgs, int exportType, String exportTempPath) {
        this.outputName = "";
        this.subtitle = "";
        this.note = "";
        this.videoPreview = srcPath;
        this.exportPath = dstPath;
        this.commandArgs = commandArgs;
        this.exportType = exportType;
        this.totalDuration = totalDuration;
        this.exportTempPath = exportTempPath;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("\n            ExportModel exportPath=").append(this.exportPath)
                .append("\n            videoPreview=").append(this.videoPreview).append("\n            command=").append(this.commandArgs)
                .append("\n            totalDuration=").append(this.totalDuration).append("\n            typeExport=");
        // Types 0 to 3 map to names; any other value appends "null". No newline precedes
        // exportTempPath0, so it shares the line.
        int type = this.exportType;
        String str = builder.append(type != 0
                ? type != 1 ? type != 2 ? type != 3 ? null : "merge_audio" : "mp3_cutter" : "video_cutter" : "video_to_audio")
                .append("exportTempPath0=").append(this.exportTempPath).append("\n            ").toString();
        // Removes the common leading indent and the blank first and last lines.
        return StringsKt.trimIndent(str);
    }
}
