// Stand-in for Amplituda's linc.com.amplituda.Amplituda (a native ffmpeg library that can't load on
// this JVM): decodes the file with the machine's `ffmpeg` to 8 kHz mono 16-bit PCM and gives one
// amplitude per 50 ms window, the window's peak on a 0..100 scale.
package linc.com.amplituda;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class Amplituda {

    private static final int SAMPLE_RATE = 8000;
    private static final int SAMPLES_PER_WINDOW = SAMPLE_RATE / 20;

    public Amplituda(Context context) {
    }

    /** Decodes at once, on the calling thread, as the library does. */
    public AmplitudaProcessingOutput<String> processAudio(String audioPath) {
        try {
            return new AmplitudaProcessingOutput<>(new AmplitudaResult<>(decode(audioPath)), null);
        } catch (IOException e) {
            return new AmplitudaProcessingOutput<>(null, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new AmplitudaProcessingOutput<>(null, e);
        }
    }

    private static List<Integer> decode(String audioPath) throws IOException, InterruptedException {
        // This needs an ffmpeg executable on the PATH. Since stderr is discarded, a failure shows
        // only as a non-zero exit.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-nostdin", "-i", audioPath,
                "-vn", "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-f", "s16le", "-")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        List<Integer> amplitudes = new ArrayList<>();
        try (InputStream in = new BufferedInputStream(process.getInputStream())) {
            int peak = 0;
            int samples = 0;
            int low;
            while ((low = in.read()) != -1) {
                int high = in.read();
                if (high == -1) {
                    break;
                }
                int sample = (short) ((high << 8) | low);
                peak = Math.max(peak, Math.abs(sample));
                if (++samples == SAMPLES_PER_WINDOW) {
                    amplitudes.add(peak * 100 / 32768);
                    peak = 0;
                    samples = 0;
                }
            }
            if (samples > 0) {
                amplitudes.add(peak * 100 / 32768);
            }
        }
        if (process.waitFor() != 0) {
            throw new IOException("ffmpeg could not decode " + audioPath);
        }
        return amplitudes;
    }
}
