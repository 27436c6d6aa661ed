/*
 * A one-line tip shown in its own overlay window at the top centre. shown tracks whether the
 * window is added, so repeated show or dismiss calls do nothing instead of adding it twice or
 * removing a missing view.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnevo.privateme.R;

/** A short overlay line at the top of the screen, shown after something was copied. */
public class ClipboardTipsView extends TextView {
    private final WindowManager windowManager;
    private boolean shown;

    public ClipboardTipsView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setText(R.string.pstep_clipboard_tip);
        setTextColor(getResources().getColor(R.color.pstep_text));
        setBackgroundResource(R.drawable.pstep_panel_bg);
        // Padding is in raw pixels, not dp.
        setPadding(32, 16, 32, 16);
    }

    public void show() {
        if (!shown) {
            WindowManager.LayoutParams lp = FloatingActionButton.Builder.getDefaultLayoutParams(getContext());
            // Touches pass through to whatever lies beneath, so the tip does not block the screen.
            lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            windowManager.addView(this, lp);
            shown = true;
        }
    }

    public void dismiss() {
        if (shown) {
            windowManager.removeView(this);
            shown = false;
        }
    }
}
