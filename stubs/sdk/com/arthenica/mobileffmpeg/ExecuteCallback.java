// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.ExecuteCallback (native library that
// can't load on this JVM).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
