/*
 * Stands in for the media decoders of an Android device (Stagefright / the platform's extractors), which
 * Robolectric does not have: what a device would read from a media file (duration, size, tags, video size and
 * rotation, a video frame) is read here from the real file by the machine's ffprobe and ffmpeg.
 * Used by MediaStoreProvider, ShadowMediaRetriever and MediaHost (tests and the start only).
 */
package mediahost;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Probe {
    private static final Pattern LINE = Pattern.compile("^([\\w.]+)=\"?(.*?)\"?$");
    private static final Map<String, Probe> CACHE = new ConcurrentHashMap<>();

    /** -1 when ffprobe finds no duration. */
    final long durationMs;
    final long size;
    final boolean hasVideo;
    final boolean hasAudio;
    final int width;
    final int height;
    /** Clockwise degrees, as MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION gives them. */
    final int rotation;
    final String title;
    final String artist;
    final String album;

    private Probe(File file, Map<String, String> v) {
        size = file.length();
        long d = -1;
        String duration = v.get("format.duration");
        if (duration != null && !duration.equals("N/A")) {
            d = Math.round(Double.parseDouble(duration) * 1000);
        }
        durationMs = d;
        int video = -1;
        boolean audio = false;
        for (int i = 0; v.containsKey("streams.stream." + i + ".codec_type"); i++) {
            String type = v.get("streams.stream." + i + ".codec_type");
            if (type.equals("video") && video < 0) video = i;
            if (type.equals("audio")) audio = true;
        }
        hasVideo = video >= 0;
        hasAudio = audio;
        String s = "streams.stream." + video + ".";
        width = hasVideo ? parseInt(v.get(s + "width")) : 0;
        height = hasVideo ? parseInt(v.get(s + "height")) : 0;
        int r = 0;
        if (v.containsKey(s + "tags.rotate")) {
            r = parseInt(v.get(s + "tags.rotate"));
        } else if (v.containsKey(s + "side_data_list.side_data.0.rotation")) {
            // the display matrix turns counter-clockwise; the Android key is clockwise
            r = -parseInt(v.get(s + "side_data_list.side_data.0.rotation"));
        }
        rotation = ((r % 360) + 360) % 360;
        title = v.get("format.tags.title");
        artist = v.get("format.tags.artist");
        album = v.get("format.tags.album");
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What ffprobe reads from the file, or null when the file is missing or is no media ffprobe knows. */
    static Probe of(File file) {
        if (!file.isFile()) return null;
        String key = file.getAbsolutePath() + "|" + file.length() + "|" + file.lastModified();
        Probe cached = CACHE.get(key);
        if (cached != null) return cached;
        byte[] out = run(Arrays.asList("ffprobe", "-v", "error",
                "-show_entries",
                "format=duration:format_tags=title,artist,album"
                        + ":stream=codec_type,width,height:stream_tags=rotate:stream_side_data=rotation",
                "-of", "flat", file.getAbsolutePath()));
        if (out == null) return null;
        Map<String, String> values = new ConcurrentHashMap<>();
        for (String line : new String(out, StandardCharsets.UTF_8).split("\n")) {
            Matcher m = LINE.matcher(line.trim());
            if (m.matches()) values.put(m.group(1), m.group(2));
        }
        if (!values.containsKey("streams.stream.0.codec_type")) return null;
        Probe probe = new Probe(file, values);
        CACHE.put(key, probe);
        return probe;
    }

    /**
     * One video frame near timeUs (negative: the first), decoded by ffmpeg; scaled to width x height when
     * both are positive. Null when the file has no video.
     */
    static Bitmap frame(File file, long timeUs, int width, int height) {
        Probe probe = of(file);
        if (probe == null || !probe.hasVideo) return null;
        long us = Math.max(0, timeUs);
        if (probe.durationMs > 0) {
            // past the end a device gives the last frame
            us = Math.min(us, Math.max(0, probe.durationMs * 1000 - 100_000));
        }
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error",
                "-ss", String.format(java.util.Locale.US, "%.3f", us / 1e6), "-i", file.getAbsolutePath(),
                "-frames:v", "1"));
        if (width > 0 && height > 0) {
            cmd.add("-vf");
            cmd.add("scale=" + width + ":" + height);
        }
        cmd.addAll(Arrays.asList("-f", "image2pipe", "-vcodec", "png", "-"));
        byte[] png = run(cmd);
        if (png == null || png.length == 0) return null;
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /** Runs the command, returns its standard output, or null when it fails. */
    private static byte[] run(List<String> command) {
        try {
            Process process = new ProcessBuilder(command)
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            return process.waitFor() == 0 ? out.toByteArray() : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
