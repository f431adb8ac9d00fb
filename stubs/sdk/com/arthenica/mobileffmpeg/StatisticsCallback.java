// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.StatisticsCallback (native library that
// can't load on this JVM).
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
