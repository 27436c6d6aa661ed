/*
 * A plain view that paints a track over its whole size and then a progress rectangle over its left
 * part; setProgress stores the value and invalidates the view, so onDraw repaints with it.
 */
package com.ralnevo.privateme.business.optimize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralnevo.privateme.R;

/**
 * A horizontal bar filled from the left to the given progress (0..100).
 */
public final class OptimizingProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public OptimizingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(context.getResources().getColor(R.color.optimizing_track));
        progressPaint.setColor(context.getResources().getColor(R.color.optimizing_progress));
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The track is drawn first so the progress paint lies on top of it.
        canvas.drawRect(0, 0, width, height, trackPaint);
        // Dividing by 100f keeps fractions: progress 37 on a 250 px view fills to 92.5 px, while
        // integer division would give 92.
        canvas.drawRect(0, 0, width * progress / 100f, height, progressPaint);
    }
}
