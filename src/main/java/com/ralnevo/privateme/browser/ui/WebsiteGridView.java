/*
 * Builds a vertical stack of horizontal rows, four items to a row, from a list of FavoriteInfo.
 * Each item is a TextView that shows the site's title and is tagged with its url. A single onClick
 * serves every item and opens the tagged url in the browser's page screen. Each call to
 * setWebsiteList rebuilds the grid from scratch.
 */
package com.ralnevo.privateme.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.model.FavoriteInfo;
import com.ralnevo.privateme.browser.util.BrowserLauncher;

import java.util.List;

/** The browser home's grid of websites, four a row; a tap opens the site. */
public class WebsiteGridView extends FrameLayout implements View.OnClickListener {
    private static final int COLUMNS = 4;
    private final LinearLayout grid;

    public WebsiteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setWebsiteList(List<FavoriteInfo> list) {
        grid.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at indexes 0, 4, 8 and so on, so 6 sites give rows of 4 and 2.
            // Index 0 always makes a row, so row is never null at the add below.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                // With weights in the item layout, a weight sum of 4 keeps each item a quarter
                // wide, even in a short last row.
                row.setWeightSum(COLUMNS);
                grid.addView(row);
            }
            // Inflated with row as the parent for layout params but not attached; addView below
            // attaches it.
            TextView item = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.br_website_item, row, false);
            item.setText(list.get(i).title);
            item.setTag(list.get(i).url);
            item.setOnClickListener(this);
            row.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        // The url comes from the tag set on the item in setWebsiteList.
        BrowserLauncher.open(getContext(), (String) v.getTag());
    }
}
