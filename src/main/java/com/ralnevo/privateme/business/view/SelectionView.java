// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import java.util.ArrayList;
import java.util.List;

public abstract class SelectionView<T> extends RecyclerView {
    protected List<T> mSelectList;

    protected List<T> mDataList;

    protected SelectionView.SelectionListener mListener;

    public SelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(List<T> list) {
    }

    public void selectAll() {
    }

    public void deselectAll() {
    }

    public void enterSelectionMode() {
    }

    public void leaveSelectionMode() {
    }

    public boolean inselectionMode() {
        return false;
    }

    public boolean isSelected(T item) {
        return false;
    }

    public boolean isSelectedAll() {
        return false;
    }

    public List<T> getSelectedList() {
        return new ArrayList<>();
    }

    public void setSelectionListener(SelectionView.SelectionListener selectionListener) {
    }

    public interface SelectionListener {
        void onSelectionChange(int i, int i2);

        void onSelectionModeChange(int i);

        void onOneItemChange();

        void onPermissionDeny();

        void onLongClick();
    }
}
