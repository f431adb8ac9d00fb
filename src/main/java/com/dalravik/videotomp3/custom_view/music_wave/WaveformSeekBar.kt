package com.dalravik.videotomp3.custom_view.music_wave

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.wave.WaveformListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Waveform of an audio file with a selected range between two draggable handles and a play
 * cursor. The handles are kept as ratios of the whole track (0..1), the cursor as a percent
 * (0..100); the range is kept at least [MIN_RANGE_MS] wide.
 */
class WaveformSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Start of the selection as a ratio of the track, 0..1. */
    var leftRatio: Float = 0f
        set(value) {
            // Out-of-range values are clamped rather than rejected, so callers may pass raw
            // ratios.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /** End of the selection as a ratio of the track, 0..1. */
    var rightRatio: Float = 1f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /** Horizontal inset in pixels at both ends, so the handles are not cut by the view edges. */
    var progressOffset: Float = 0f
        set(value) {
            // Negative insets become 0, so xOf and trackWidth never reach outside the view.
            field = max(0f, value)
            invalidate()
        }

    private var listener: WaveformListener? = null
    /**
     * Starts empty, so onDraw draws only the shading, handles and cursor until samples arrive.
     */
    private var samples: IntArray = IntArray(0)
    private var maxSample = 1
    private var durationMs = 0L
    private var cursorPercent = 0f
    private var dragTarget = DRAG_NONE

    private val density = resources.displayMetrics.density
    private val handleTouchSlop = 24 * density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF6F00") }
    private val outsideBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#9E9E9E") }
    private val shadePaint = Paint().apply { color = Color.parseColor("#55000000") }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1E2A78")
        strokeWidth = 3 * density
    }
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * density
    }

    fun setOnSeekBarProgressChanged(listener: WaveformListener) {
        this.listener = listener
    }

    /** Length of the track in ms; the handles and the cursor are converted with it. */
    fun setDuration(duration: Long) {
        durationMs = duration
    }

    /** Amplitudes to draw, one bar per sample. */
    fun setSampleFrom(samples: IntArray) {
        this.samples = samples
        // At least 1, so the bar height division in onDraw never divides by zero. This holds for
        // an empty array, where maxOrNull gives null, and for all-zero samples.
        maxSample = max(1, samples.maxOrNull() ?: 1)
        invalidate()
    }

    /** Moves the play cursor, as a percent 0..100 of the track. */
    fun setProgress(percent: Float) {
        cursorPercent = percent.coerceIn(0f, 100f)
        invalidate()
    }

    /** Moves the play cursor during playback, as a percent 0..100 of the track. */
    fun setCurrentProgress(percent: Float) {
        setProgress(percent)
    }

    /** Moves the left handle, as a ratio 0..1 of the track. */
    fun setLeftProgress(ratio: Float) {
        leftRatio = ratio
    }

    /** Moves the right handle, as a ratio 0..1 of the track. */
    fun setRightProgress(ratio: Float) {
        rightRatio = ratio
    }

    /**
     * At least 1 px, so ratioOf never divides by zero before layout (width 0) or when the insets
     * are wider than the view.
     */
    private val trackWidth: Float
        get() = max(1f, width - 2 * progressOffset)

    private fun xOf(ratio: Float): Float = progressOffset + ratio * trackWidth

    /**
     * Touches in the insets or outside the view map to the ends. Example: width 1000, offset 50
     * gives a 900 px track, and x = 500 gives 450 / 900 = 0.5.
     */
    private fun ratioOf(x: Float): Float = ((x - progressOffset) / trackWidth).coerceIn(0f, 1f)

    /**
     * Truncates toward zero. Example: ratio 0.5 of 61 001 ms gives 30 500 ms.
     */
    private fun msOf(ratio: Float): Long = (ratio * durationMs).toLong()

    /** The smallest range as a ratio; the whole track when it is shorter than that. */
    private val minRangeRatio: Float
        get() = if (durationMs <= 0) 0f else min(1f, MIN_RANGE_MS.toFloat() / durationMs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val mid = h / 2
        if (samples.isNotEmpty()) {
            // Bars are spread evenly over the track. Each bar is 70% of its slot, leaving a gap,
            // and never thinner than 1 px.
            val step = trackWidth / samples.size
            val barWidth = max(1f, step * 0.7f)
            for (i in samples.indices) {
                val x = progressOffset + i * step
                // Scaled to the largest sample, with a 2 dp margin at top and bottom. At least 1
                // px, so silent samples still show as a line.
                val half = max(1f, samples[i].toFloat() / maxSample * (h / 2 - 2 * density))
                // A bar's colour follows its centre. Example: with 100 samples, bar 10 is centred
                // at 0.105.
                val ratio = (i + 0.5f) / samples.size
                val paint = if (ratio in leftRatio..rightRatio) barPaint else outsideBarPaint
                canvas.drawRect(x, mid - half, x + barWidth, mid + half, paint)
            }
        }
        // The parts outside the selection are shaded.
        canvas.drawRect(0f, 0f, xOf(leftRatio), h, shadePaint)
        canvas.drawRect(xOf(rightRatio), 0f, width.toFloat(), h, shadePaint)
        canvas.drawLine(xOf(leftRatio), 0f, xOf(leftRatio), h, handlePaint)
        canvas.drawLine(xOf(rightRatio), 0f, xOf(rightRatio), h, handlePaint)
        // The knobs sit at opposite ends, one top and one bottom, so they do not cover each other
        // when the handles meet.
        canvas.drawCircle(xOf(leftRatio), 6 * density, 6 * density, handlePaint)
        canvas.drawCircle(xOf(rightRatio), h - 6 * density, 6 * density, handlePaint)
        val cursorX = xOf(cursorPercent / 100f)
        canvas.drawLine(cursorX, 0f, cursorX, h, cursorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no duration there is nothing to convert to ms, so the gesture is not consumed.
        if (durationMs <= 0) return false
        val x = event.x
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer handle within 24 dp wins, and a tie goes to the left. Any other touch
                // moves the cursor.
                val toLeft = abs(x - xOf(leftRatio))
                val toRight = abs(x - xOf(rightRatio))
                dragTarget = when {
                    toLeft <= handleTouchSlop && toLeft <= toRight -> DRAG_LEFT
                    toRight <= handleTouchSlop -> DRAG_RIGHT
                    else -> DRAG_CURSOR
                }
                // Keeps a scrolling parent from taking the gesture in the middle of a drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The down itself moves the target, so a plain tap seeks the cursor.
                moveTo(x)
            }

            MotionEvent.ACTION_MOVE -> moveTo(x)

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // onLeftChanged and onRightChanged fire on every move. The range is reported once,
                // at release.
                moveTo(x)
                if (dragTarget == DRAG_LEFT || dragTarget == DRAG_RIGHT) {
                    listener?.onRangeChanged(msOf(leftRatio), msOf(rightRatio), true)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
                dragTarget = DRAG_NONE
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun moveTo(x: Float) {
        val ratio = ratioOf(x)
        when (dragTarget) {
            DRAG_LEFT -> {
                // The left handle cannot come closer than minRangeRatio to the right one. Example:
                // right 0.5 on a 60 s track gives left ≤ 0.5 − 0.0167 ≈ 0.483.
                leftRatio = min(ratio, rightRatio - minRangeRatio)
                listener?.onLeftChanged(msOf(leftRatio))
            }

            DRAG_RIGHT -> {
                // Mirror of the left rule: the right handle stays at least minRangeRatio after the
                // left one.
                rightRatio = max(ratio, leftRatio + minRangeRatio)
                listener?.onRightChanged(msOf(rightRatio))
            }

            DRAG_CURSOR -> {
                // Reports the clamped percent together with the same position in ms.
                setProgress(ratio * 100)
                listener?.onProgressChanged(this, cursorPercent, true, msOf(ratio))
            }
        }
    }

    companion object {
        /** Smallest selection, matching the cutter's one-second minimum. */
        const val MIN_RANGE_MS = 1000L
        private const val DRAG_NONE = 0
        private const val DRAG_LEFT = 1
        private const val DRAG_RIGHT = 2
        private const val DRAG_CURSOR = 3
    }
}
