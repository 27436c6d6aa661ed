/*
 * Draws the image clipped to a rounded rectangle with a 20 px corner radius, by compositing the
 * drawable onto a white rounded shape in an offscreen layer.
 */
package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private RectF rect = new RectF();
    private Paint paint = new Paint();
    private float roundPx = 20;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip rectangle always covers the view's full size and stays empty until the first
        // size change.
        rect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
//取一个圆角矩形
        int layer = canvas.saveLayer(rect, null);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setXfermode(null);
        canvas.drawRoundRect(rect, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.saveLayer(rect, paint);
        Drawable drawable = getDrawable();
        if (null != drawable) {
            drawable.setBounds(0, 0, (int) rect.right, (int) rect.bottom);
            drawable.draw(canvas);
        }
        // Restoring to the first saved count merges both layers back onto the canvas.
        canvas.restoreToCount(layer);
    }
}
