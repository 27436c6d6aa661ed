/*
 * Checks, under Robolectric's native graphics, that a RoundedImageView holding a solid red
 * drawable draws red at its centre and leaves its top-left corner pixel transparent, and that this
 * still holds on a second draw.
 */
package com.ralnevo.privateme.business.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedImageViewTest {
    @Test
    public void imageShowsOnlyInsideTheRoundedRectOnEveryDraw() {
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 60);
        // Two passes into fresh bitmaps check that the clipping result repeats and does not hold
        // only on the first draw.
        for (int pass = 0; pass < 2; pass++) {
            Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // Pixel (0,0) sits outside the rounded corner, so it must keep the new bitmap's
            // transparent start value.
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
            assertEquals(Color.RED, bitmap.getPixel(50, 30));
        }
    }
}
