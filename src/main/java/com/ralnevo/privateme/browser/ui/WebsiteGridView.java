// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.ralnevo.privateme.browser.model.FavoriteInfo;
import java.util.List;

public class WebsiteGridView extends FrameLayout {
    public WebsiteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebsiteList(List<FavoriteInfo> list) {
    }
}
