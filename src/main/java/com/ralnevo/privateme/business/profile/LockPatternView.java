/*
 * Draws a 3x3 grid of circles and turns a finger stroke into an ordered list of distinct cells.
 * pattern keeps the drawn order, and selected marks the same cells by index row * 3 + column so
 * each is taken once. clearPattern resets both at every touch-down. The listener hears the start,
 * each added cell and, on release, the whole pattern; it gets copies, so it may keep them while
 * the view goes on.
 */
package com.ralnevo.privateme.business.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern pad: the finger picks cells (each once) by passing over their circles; selected
 * circles show the bitmap given by setSelectChildViewBg and are joined by lines.
 */
public class LockPatternView extends View {
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[] selected = new boolean[9];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Bitmap selectBg;
    private OnPatternListener listener;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        invalidate();
        // Cleared is also reported on each touch-down, before onPatternStart.
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    public void setSelectChildViewBg(int resId) {
        selectBg = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setOnPatternListener(LockPatternView.OnPatternListener onPatternListener) {
        listener = onPatternListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height asks for the width, so the pad is square unless the parent fixes or caps the
        // height lower.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    private float centerX(int column) {
        // Each column is a third of the width, centred in its middle: on a 300 px wide view
        // columns 0, 1 and 2 centre at 50, 150 and 250.
        return (column + 0.5f) * getWidth() / 3;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / 3;
    }

    private float radius() {
        // A ninth of the shorter side: on a 300 px square the radius is 33.3 px, a third of the
        // 100 px cell, so circles never touch and a point between them selects nothing.
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addCellAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addCellAt(event.getX(), event.getY());
                // A stroke that touched no circle reports nothing.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addCellAt(float x, float y) {
        float r = radius();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                int index = row * 3 + column;
                // A point inside a free circle adds that cell; taken cells are skipped, so
                // crossing one again changes nothing.
                if (!selected[index] && Math.hypot(x - centerX(column), y - centerY(row)) <= r) {
                    selected[index] = true;
                    pattern.add(new Cell(row, column));
                    invalidate();
                    if (listener != null) {
                        listener.onPatternCellAdded(new ArrayList<>(pattern));
                    }
                    // At most one cell per event, since circles never overlap. Only the event's
                    // own point is tested, so a cell swept past between two events is not added.
                    return;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        // Lines are drawn first so the circles and bitmaps drawn after cover their ends.
        paint.setColor(Color.parseColor("#7C4BD8"));
        // Joins each cell to the next in drawn order, so n cells give n - 1 lines.
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = centerX(column);
                float cy = centerY(row);
                // Until a bitmap is set, selected cells still draw as plain grey rings.
                if (selected[row * 3 + column] && selectBg != null) {
                    rect.set(cx - r, cy - r, cx + r, cy + r);
                    canvas.drawBitmap(selectBg, null, rect, null);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.GRAY);
                    canvas.drawCircle(cx, cy, r, paint);
                    // Back to FILL, so each draw starts with the same paint style.
                    paint.setStyle(Paint.Style.FILL);
                }
            }
        }
    }

    public static class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<LockPatternView.Cell> list);

        void onPatternDetected(List<LockPatternView.Cell> list);
    }
}
