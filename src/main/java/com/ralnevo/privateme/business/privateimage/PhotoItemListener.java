// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

public interface PhotoItemListener {
    void onItemClick(View view, Object o, int i);
}
