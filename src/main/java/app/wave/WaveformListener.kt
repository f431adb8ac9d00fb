package app.wave

import com.dalravik.videotomp3.custom_view.music_wave.WaveformSeekBar

/**
 * Gestures of a [WaveformSeekBar]: cursor moves, handle drags while they happen, and the chosen
 * range once a handle is released. Times are in milliseconds of the whole track.
 */
interface WaveformListener {
    fun onProgressChanged(seekBar: WaveformSeekBar, progress: Float, fromUser: Boolean, position: Long)

    /**
     * Called once a handle is released, unlike onLeftChanged and onRightChanged, which fire during
     * the drag.
     */
    fun onRangeChanged(start: Long, end: Long, checkPlay: Boolean)

    fun onLeftChanged(start: Long)

    fun onRightChanged(end: Long)
}
