// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.home;

import android.view.View;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import java.util.List;

public class FirstCollectionClickListener implements View.OnClickListener {
    public FirstCollectionClickListener(HomeViewHolder homeViewHolder, List<BookmarkInfo> list) {
    }

    @Override
    public void onClick(View view) {
    }
}
