// Stand-in for Amplituda's linc.com.amplituda.AmplitudaProcessingOutput (native library that can't
// load on this JVM): the result of one processAudio call.
package linc.com.amplituda;

public final class AmplitudaProcessingOutput<T> {

    private final AmplitudaResult<T> result;
    private final Exception error;

    AmplitudaProcessingOutput(AmplitudaResult<T> result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** The amplitudes; a file that could not be decoded throws. */
    public AmplitudaResult<T> get() {
        if (error != null) {
            throw new IllegalStateException("Amplituda could not process the audio", error);
        }
        return result;
    }
}
