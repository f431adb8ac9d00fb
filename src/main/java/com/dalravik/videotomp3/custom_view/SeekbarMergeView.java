/*
 * Horizontal seek bar for several audios played back to back: the track spans their summed
 * duration, dividers mark where each later audio begins, and a thumb shows a percent position.
 * setAudioList fills audioList and totalDuration for onDraw; touches go through onTouchEvent into
 * updateProgress, which turns x into progressValue. The callback hears onStartTracking on press
 * and onStopTracking on release or cancel, while setCurrentProgress moves the thumb without
 * calling it.
 */
package com.dalravik.videotomp3.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.models.AudioData;

import java.util.ArrayList;

public final class SeekbarMergeView extends View {
    public ArrayList<AudioData> audioList;
    public ProgressCallback callback;
    public Paint dividerPaint;
    public float dividerWidth;
    public float horizontalPadding;
    /**
     * True from the first touch update until release or cancel; while set, onDraw adds a halo
     * around the thumb.
     */
    public boolean isDragging;
    public Paint progressPaint;
    public float progressValue;
    public float strokeWidth;
    public Paint trackPaint;
    public float thumbRadius;
    public long totalDuration;

    public interface ProgressCallback {
        void onStartTracking();

        void onStopTracking(int progress);
    }

    public SeekbarMergeView(Context contextOrNull, AttributeSet attributeSet) {
        super(contextOrNull, attributeSet);
        this.audioList = new ArrayList<>();
        this.strokeWidth = 4.0f;
        this.thumbRadius = 8.0f;
        this.horizontalPadding = 16.0f;
        this.dividerWidth = 1.5f;
        this.trackPaint = new Paint();
        this.progressPaint = new Paint();
        this.dividerPaint = new Paint();
        // Sizes are given in dp and converted to pixels here, for example at density 2 the padding
        // becomes 32px and the stroke 8px.
        float density = getContext().getResources().getDisplayMetrics().density;
        this.strokeWidth *= density;
        this.thumbRadius *= density;
        this.horizontalPadding *= density;
        this.dividerWidth *= density;
        // These anti-aliased paints replace the plain ones created above.
        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trackPaint.setStrokeWidth(this.strokeWidth);
        this.trackPaint.setColor(getContext().getResources().getColor(R.color.black));
        this.trackPaint.setAlpha(50);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(getContext().getResources().getColor(R.color.colorAccent));
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint.setStrokeWidth(this.strokeWidth);
        this.dividerPaint.setColor(getContext().getResources().getColor(R.color.color_background));
    }

    private final int getAvailableHeight() {
        return getHeight();
    }

    private final int getAvailableWidth() {
        // Track width is the view width minus padding on both sides: 1000px wide at density 2
        // gives 1000 - 64 = 936px.
        return (int) ((getWidth() - (2 * this.horizontalPadding)) + 0.0f);
    }

    // Clamps the touch position to the track and converts it to a percentage
    public final void updateProgress(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        motionEvent.getY();
        float left = this.horizontalPadding;
        // Touches left or right of the track are pinned to its ends, so the percent stays within
        // 0..100; with the numbers above, x 500 gives (500 - 32) / 936 * 100 = 50.
        if (x < left) {
            x = left;
        } else if (x >= getAvailableWidth() + left) {
            x = getAvailableWidth() + left;
        }
        this.isDragging = true;
        this.progressValue = ((x - this.horizontalPadding) / getAvailableWidth()) * 100;
        invalidate();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        canvas.drawRoundRect(this.horizontalPadding, (getAvailableHeight() - this.strokeWidth) / 2, this.horizontalPadding + getAvailableWidth(), (getAvailableHeight() + this.strokeWidth) / 2, 6.0f, 6.0f, this.trackPaint);
        canvas.drawRoundRect(this.horizontalPadding, (getAvailableHeight() - this.strokeWidth) / 2, this.horizontalPadding + ((this.progressValue * getAvailableWidth()) / 100), (getAvailableHeight() + this.strokeWidth) / 2, 6.0f, 6.0f, this.progressPaint);
        // A divider marks where each audio after the first one starts
        int size = this.audioList.size();
        for (int i = 0; i < size; i++) {
            // The first audio starts at the track's left end and gets no divider; each later one
            // is placed at the summed durations of those before it.
            if (i > 0) {
                long elapsedMs = 0;
                for (int prev = 0; prev < i; prev++) {
                    elapsedMs += this.audioList.get(prev).duration;
                }
                // Durations 3000 and 1000 give a total of 4000, so the second audio's divider sits
                // at 3000 / 4000 * 936 + 32 = 734px and spans dividerWidth on each side.
                float dividerX = ((((float) elapsedMs) / (((float) this.totalDuration) * 1.0f)) * getAvailableWidth()) + this.horizontalPadding;
                canvas.drawRect(dividerX - this.dividerWidth, (getAvailableHeight() - this.strokeWidth) / 2, this.dividerWidth + dividerX, (getAvailableHeight() + this.strokeWidth) / 2, this.dividerPaint);
            }
        }
        canvas.drawCircle(((getAvailableWidth() * this.progressValue) / 100) + this.horizontalPadding, getAvailableHeight() / 2.0f, this.thumbRadius, this.progressPaint);
        if (this.isDragging) {
            // The drag halo uses the translucent track paint with radius horizontalPadding, so at
            // either end of the track it just reaches the view edge.
            canvas.drawCircle(((getAvailableWidth() * this.progressValue) / 100) + this.horizontalPadding, getAvailableHeight() / 2.0f, this.horizontalPadding, this.trackPaint);
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is fixed at 32dp whatever the parent asks; width takes the size from the spec.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), (int) (getContext().getResources().getDisplayMetrics().density * 32.0f));
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        Integer action = Integer.valueOf(motionEvent.getAction());
        // A press reports the start before the first progress update, so the listener hears of the
        // drag before the thumb moves.
        if (action != null && action.intValue() == MotionEvent.ACTION_DOWN) {
            ProgressCallback progressCallback = this.callback;
            if (progressCallback != null) {
                progressCallback.onStartTracking();
            }
            updateProgress(motionEvent);
        } else if (action != null && action.intValue() == MotionEvent.ACTION_MOVE) {
            updateProgress(motionEvent);
        } else if (action != null && action.intValue() == MotionEvent.ACTION_UP) {
            // Release and cancel both end the drag and report the percent truncated to an int, so
            // 49.9 gives 49.
            this.isDragging = false;
            ProgressCallback progressCallback = this.callback;
            if (progressCallback != null) {
                progressCallback.onStopTracking((int) this.progressValue);
            }
            invalidate();
        } else if (action != null && action.intValue() == MotionEvent.ACTION_CANCEL) {
            this.isDragging = false;
            ProgressCallback progressCallback = this.callback;
            if (progressCallback != null) {
                progressCallback.onStopTracking((int) this.progressValue);
            }
            invalidate();
        }
        // Every event is consumed, even unhandled actions, so the view keeps receiving the rest of
        // the gesture after a press.
        return true;
    }

    /**
     * Keeps the given list itself and sums its durations into totalDuration before redrawing; an
     * empty list leaves the total at 0 and draws no dividers.
     */
    public final void setAudioList(ArrayList<AudioData> list) {
        this.audioList = list;
        this.totalDuration = 0L;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            this.totalDuration = this.audioList.get(i).duration + this.totalDuration;
        }
        invalidate();
    }

    public final void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the thumb without calling the callback; the value is read as a percent of the track
     * width.
     */
    public final void setCurrentProgress(int progress) {
        this.progressValue = progress;
        invalidate();
    }
}
