/*
 * Thin rounded progress bar drawn along the bottom edge of the view: a translucent full-width
 * track with a solid fill whose length follows a 0 to 100 percent value set through either
 * setProgress overload.
 */
package com.dalravik.videotomp3.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public final class RenderingProgressBar extends View {
    public float barHeight;
    public final Paint backgroundPaint;
    public final Paint progressPaint;

    // Progress in percent, 0 to 100
    public float progress;

    public RenderingProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Bar height is 5dp in pixels, for example 10px at density 2, which also gives a corner
        // radius of 5px.
        this.barHeight = 5 * context.getResources().getDisplayMetrics().density;
        Paint backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#40396AFC"));
        this.backgroundPaint = backgroundPaint;
        Paint progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#396afc"));
        this.progressPaint = progressPaint;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        Path trackPath = new Path();
        trackPath.addRoundRect(new RectF(0.0f, getHeight() - this.barHeight, getWidth(), getHeight()), this.barHeight / 2, this.barHeight / 2, Path.Direction.CW);
        canvas.drawPath(trackPath, this.backgroundPaint);
        Path progressPath = new Path();
        // Fill width scales with the percent: progress 50 on a 400px wide view ends at x 200, and
        // at 0 the rect has zero width.
        progressPath.addRoundRect(new RectF(0.0f, getHeight() - this.barHeight, (getWidth() * this.progress) / 100, getHeight()), this.barHeight / 2, this.barHeight / 2, Path.Direction.CW);
        canvas.drawPath(progressPath, this.progressPaint);
    }

    /**
     * Clamps into 0..100 before redrawing, so setProgress(150f) stores 100 and setProgress(-5f)
     * stores 0.
     */
    public final void setProgress(float value) {
        this.progress = value;
        if (value >= 100.0f) {
            this.progress = 100.0f;
        } else if (value <= 0.0f) {
            this.progress = 0.0f;
        }
        invalidate();
    }

    /**
     * Same clamping for whole percents; the int is widened to float.
     */
    public final void setProgress(int value) {
        this.progress = value;
        if (value >= 100) {
            this.progress = 100.0f;
        } else if (value <= 0) {
            this.progress = 0.0f;
        }
        invalidate();
    }
}
