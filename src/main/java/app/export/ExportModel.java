/*
 * Serializable description of one export job: source and destination paths, the command arguments,
 * a type code, a temporary path and the total duration. toString builds an indented multi-line
 * text and then strips the shared leading indent in the way Kotlin's trimIndent does. Blank first
 * and last lines are dropped, and every other line loses the smallest indent found among non-blank
 * lines.
 */
package app.export;

import kotlin.collections.CollectionsKt;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExportModel implements Serializable {
    public String exportPath;
    public String exportTempPath;
    public String note;
    public String outputName;
    public String subtitle;
    public String videoPreview;

    /**
     * Type codes 0 to 3 map in toString to video_to_audio, video_cutter, mp3_cutter and
     * merge_audio; any other value appends the text "null".
     */
    public int exportType;
    public String[] commandArgs;
    public long totalDuration;

    public ExportModel(String srcPath, String dstPath, long totalDuration, String[] commandArgs, int exportType, String exportTempPath) {
        this.outputName = "";
        this.subtitle = "";
        this.note = "";
        // The source path is stored as videoPreview, and outputName, subtitle and note start empty
        // rather than null.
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
        int type = this.exportType;
        String text = builder.append(type != 0
                ? type != 1 ? type != 2 ? type != 3 ? null : "merge_audio" : "mp3_cutter" : "video_cutter" : "video_to_audio")
                .append("exportTempPath0=").append(this.exportTempPath).append("\n            ").toString();
        // Removes the common leading indent, as Kotlin's trimIndent does
        List lines = StringsKt.lines(text);
        ArrayList nonBlankLines = new ArrayList();
        for (Object obj : lines) {
            if (!StringsKt.isBlank((String) obj)) {
                nonBlankLines.add(obj);
            }
        }
        ArrayList indents = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonBlankLines, 10));
        Iterator it = nonBlankLines.iterator();
        while (true) {
            int indent = 0;
            if (!it.hasNext()) {
                break;
            }
            String line = (String) it.next();
            int length = line.length();
            while (true) {
                // Reaching the end of the line without a non-whitespace char marks an
                // all-whitespace line, whose indent then becomes its full length.
                if (indent >= length) {
                    indent = -1;
                    break;
                } else if (!CharsKt.isWhitespace(line.charAt(indent))) {
                    break;
                } else {
                    indent++;
                }
            }
            if (indent == -1) {
                indent = line.length();
            }
            indents.add(Integer.valueOf(indent));
        }
        Iterator indentIterator = indents.iterator();
        Comparable minIndent;
        // With no non-blank lines there is no minimum, and commonIndent falls back to 0 below.
        if (!indentIterator.hasNext()) {
            minIndent = null;
        } else {
            minIndent = (Comparable) indentIterator.next();
            while (indentIterator.hasNext()) {
                Comparable candidate = (Comparable) indentIterator.next();
                if (minIndent.compareTo(candidate) > 0) {
                    minIndent = candidate;
                }
            }
        }
        Integer minIndentValue = (Integer) minIndent;
        int commonIndent;
        if (minIndentValue != null) {
            commonIndent = minIndentValue;
        } else {
            commonIndent = 0;
        }
        // The lines.size() term is multiplied by zero, so the capacity equals the raw text length.
        int capacity = text.length() + (lines.size() * 0);
        int lastIndex = CollectionsKt.getLastIndex(lines);
        ArrayList trimmedLines = new ArrayList();
        int index = 0;
        for (Object obj : lines) {
            int nextIndex = index + 1;
            // index can only be negative after int overflow, which Kotlin's helper reports by
            // throwing.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) obj;
            String trimmed;
            // In the built text the first line is empty and the last is twelve spaces, so both are
            // dropped. Each middle line starts with 12 spaces, so commonIndent is 12 and "
            // videoPreview=x" becomes "videoPreview=x".
            if ((index != 0 && index != lastIndex) || !StringsKt.isBlank(line)) {
                if (!(commonIndent >= 0)) {
                    throw new IllegalArgumentException(("Requested character count " + commonIndent + " is less than zero.").toString());
                }
                int start = line.length();
                // Taking the smaller of commonIndent and the line length keeps substring in range
                // for blank middle lines that are shorter than the indent.
                if (commonIndent <= start) {
                    start = commonIndent;
                }
                trimmed = line.substring(start);
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                trimmedLines.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder result = new StringBuilder(capacity);
        // A limit of -1 means no truncation, so the "..." marker is never added.
        CollectionsKt.joinTo(trimmedLines, result, "\n", "", "", -1, "...", null);
        return result.toString();
    }
}
