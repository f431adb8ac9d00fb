/*
 * Draws a horizontal time bar between two text labels and turns touches into seek calls. xOf maps
 * a time in ms, clamped to 0..maxDuration, to a pixel between trackLeft and trackRight, and
 * percentAt does the reverse for a touch. Down and move events update currentDuration and report a
 * percent through onSeekPercent; lifting reports the final time in ms through onSeek. Each setter
 * calls invalidate, so onDraw repaints from the fields.
 */
package com.dalravik.videotomp3.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Seek bar of the video screens: the played part, a thumb at the current position, the start of
 * the kept range, and the current time and the length as labels. Dragging seeks by percent while
 * the finger moves and by milliseconds when it lifts.
 */
public final class VideoControllerView extends View {
    public interface OnChangeListener {
        void onSeek(int seekProgress);

        void onSeekPercent(float progress);
    }

    /** Start of the kept range in ms; a marker is drawn there. */
    public long startPosition;
    /**
     * Length of the track in ms; at 0 or less xOf puts every time at the track's left end.
     */
    public int maxDuration;
    /**
     * Current position in ms, drawn as the filled part and the thumb; xOf clamps it when drawing.
     */
    public long currentDuration;
    private OnChangeListener listener;
    private final float density;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#9E9E9E"));
        progressPaint.setColor(Color.parseColor("#FF6F00"));
        markerPaint.setColor(Color.parseColor("#1E2A78"));
        textPaint.setColor(Color.parseColor("#212121"));
        textPaint.setTextSize(12 * density);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        invalidate();
    }

    public void setCurrentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
        invalidate();
    }

    /** "mm:ss" of a time in ms. */
    public static String formatTime(long ms) {
        // Negative times show as 00:00; minutes are not capped at 59, so 3,725,000 ms gives 62:05.
        long seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private float trackLeft() {
        // The track begins after room for one "00:00" label plus 12 dp, and trackRight mirrors
        // that gap so the right label fits too.
        return textPaint.measureText("00:00") + 12 * density;
    }

    private float trackRight() {
        return getWidth() - trackLeft();
    }

    private float xOf(long ms) {
        if (maxDuration <= 0) {
            return trackLeft();
        }
        // Example: maxDuration 60,000 and ms 15,000 give fraction 0.25, a quarter of the way from
        // trackLeft to trackRight.
        float fraction = Math.min(Math.max(ms, 0), maxDuration) / (float) maxDuration;
        return trackLeft() + (trackRight() - trackLeft()) * fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = 2 * density;
        canvas.drawRect(trackLeft(), centerY - half, trackRight(), centerY + half, trackPaint);
        float x = xOf(currentDuration);
        canvas.drawRect(trackLeft(), centerY - half, x, centerY + half, progressPaint);
        float start = xOf(startPosition);
        // The start marker is 2 dp wide and four times the track's 4 dp height, 16 dp in all.
        canvas.drawRect(start - density, centerY - 4 * half, start + density, centerY + 4 * half, markerPaint);
        canvas.drawCircle(x, centerY, 6 * density, progressPaint);
        // Moving the baseline by half of descent plus ascent centers the labels vertically on the
        // track.
        float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(formatTime(currentDuration), 4 * density, textY, textPaint);
        canvas.drawText(formatTime(maxDuration), trackRight() + 8 * density, textY, textPaint);
    }

    /** Percent (0 to 100) of the track at x. */
    private float percentAt(float x) {
        float width = trackRight() - trackLeft();
        // A view narrower than two label widths leaves no track; every touch then reads as 0
        // percent.
        if (width <= 0) {
            return 0f;
        }
        return Math.min(Math.max((x - trackLeft()) * 100f / width, 0f), 100f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // percentAt clamps to 0..100, so dragging past either end pins the seek to the start or
        // the end.
        float percent = percentAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the gesture while the finger drags.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Example: maxDuration 200,000 and a touch at 37.5 percent set 75,000 ms.
                setCurrentDuration((long) (maxDuration * percent / 100));
                if (listener != null) {
                    listener.onSeekPercent(percent);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setCurrentDuration((long) (maxDuration * percent / 100));
                if (listener != null) {
                    // The int cast cannot overflow, since the time is at most maxDuration, itself
                    // an int.
                    listener.onSeek((int) currentDuration);
                }
                // Reports the lift as a click so accessibility click handling runs for this touch.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
