// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.home;

import android.view.View;
import com.ralnevo.privateme.browser.model.BookmarkInfo;

public class SecondCollectionClickListener implements View.OnClickListener {
    public SecondCollectionClickListener(HomeViewHolder homeViewHolder, BookmarkInfo bookmarkInfo) {
    }

    @Override
    public void onClick(View view) {
    }
}
