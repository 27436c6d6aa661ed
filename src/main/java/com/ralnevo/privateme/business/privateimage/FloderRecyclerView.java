// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import java.util.List;

public class FloderRecyclerView extends RecyclerView {
    public FloderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(List<AlbumInfo> list) {
    }

    public void setOnRecyclerItemListener(PhotoItemListener photoItemListener) {
    }
}
