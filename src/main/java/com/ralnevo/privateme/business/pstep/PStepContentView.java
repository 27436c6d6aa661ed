/*
 * Inflates the floating button's face layout into itself and keeps its one text view, so
 * setMemoryUsed can rewrite the figure without looking the view up again.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnevo.privateme.R;

/** The floating button's face: the percent of memory in use. */
public class PStepContentView extends FrameLayout {
    private final TextView memoryText;

    public PStepContentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pstep_content_view, this, true);
        memoryText = (TextView) findViewById(R.id.pstep_memory);
    }

    /**
     * The percent goes in as the format argument of the string resource; no range check is made
     * here.
     */
    public void setMemoryUsed(int percent) {
        memoryText.setText(getContext().getString(R.string.pstep_memory_percent, percent));
    }
}
