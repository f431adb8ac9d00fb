// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Config (a native library that can't load
// on this JVM). It runs the machine's `ffmpeg` binary (Debian package ffmpeg) with the given
// arguments; the return code, the last command output and the statistics (time= of ffmpeg's
// progress lines) come from that real run. The statistics callback is called on the thread that
// runs ffmpeg.
package com.arthenica.mobileffmpeg;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static volatile StatisticsCallback statisticsCallback;
    private static volatile String lastCommandOutput = "";

    private static final Map<Long, Process> running = new HashMap<>();
    private static final Set<Long> cancelled = new HashSet<>();

    private Config() {
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    static int run(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        for (String argument : arguments) {
            command.add(argument);
        }
        StringBuilder output = new StringBuilder();
        int returnCode;
        Process process;
        synchronized (running) {
            if (cancelled.remove(executionId)) {
                return finish(RETURN_CODE_CANCEL, output);
            }
            try {
                // Needs an ffmpeg on the PATH, unlike mobile-ffmpeg, which carries its own; a
                // missing binary ends with code 1.
                process = new ProcessBuilder(command).redirectErrorStream(true).start();
            } catch (IOException e) {
                output.append(e.getMessage()).append('\n');
                return finish(1, output);
            }
            running.put(executionId, process);
        }
        try {
            process.getOutputStream().close();
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            // ffmpeg ends its progress lines with '\r', the others with '\n'.
            while ((c = reader.read()) != -1) {
                if (c == '\n' || c == '\r') {
                    emit(line.toString(), output);
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            emit(line.toString(), output);
            returnCode = process.waitFor();
        } catch (IOException e) {
            output.append(e.getMessage()).append('\n');
            process.destroy();
            returnCode = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            process.destroy();
            returnCode = RETURN_CODE_CANCEL;
        }
        synchronized (running) {
            running.remove(executionId);
            if (cancelled.remove(executionId)) {
                returnCode = RETURN_CODE_CANCEL;
            }
        }
        return finish(returnCode, output);
    }

    private static void emit(String line, StringBuilder output) {
        if (line.trim().isEmpty()) {
            return;
        }
        output.append(line).append('\n');
        Statistics statistics = Statistics.parse(line);
        if (statistics != null) {
            StatisticsCallback callback = statisticsCallback;
            if (callback != null) {
                callback.apply(statistics);
            }
        }
    }

    private static int finish(int returnCode, StringBuilder output) {
        lastCommandOutput = output.toString();
        return returnCode;
    }

    static void cancel(long executionId) {
        synchronized (running) {
            cancelled.add(executionId);
            Process process = running.get(executionId);
            if (process != null) {
                process.destroy();
            }
        }
    }
}
