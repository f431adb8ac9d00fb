// Stand-in for Amplituda's linc.com.amplituda.AmplitudaResult (native library that can't load on
// this JVM): the amplitudes of one audio source.
package linc.com.amplituda;

import java.util.ArrayList;
import java.util.List;

public final class AmplitudaResult<T> {

    private final List<Integer> amplitudes;

    AmplitudaResult(List<Integer> amplitudes) {
        this.amplitudes = amplitudes;
    }

    public List<Integer> amplitudesAsList() {
        return new ArrayList<>(amplitudes);
    }
}
